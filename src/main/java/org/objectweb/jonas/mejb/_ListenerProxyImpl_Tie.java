/*
 * Receives CORBA requests for a notification listener proxy and passes them to a ListenerProxyImpl
 * target. _invoke picks a private handler from the operation name. The handler unmarshals the
 * arguments in the order the client stub wrote them, calls the target and returns an empty reply.
 * setTarget must run before any request arrives, because every handler calls methods on target.
 * The Class objects for the argument types are looked up on first use and kept in static fields
 * that all instances share.
 */
package org.objectweb.jonas.mejb;

import java.rmi.Remote;

import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

/** 
 * CORBA tie for ListenerProxyImpl
 * 
 */
public class _ListenerProxyImpl_Tie extends Servant implements Tie {

    /**
     * Set by setTarget; stays null until then, so a request that arrives earlier fails when the
     * handler calls it.
     */
    private ListenerProxyImpl target = null;
    private static final String _type_ids[] = { "RMI:org.objectweb.jonas.mejb.ListenerProxy:0000000000000000"};

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return _type_ids;
    }

    public OutputStream _invoke(final String method, final InputStream input, final ResponseHandler handler)
            throws SystemException {
        try {
            final org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) input;

            // The length is checked before the name is compared: "handleNotification" has 18
            // characters, "addNotificationListener" 23 and "removeNotificationListener" 26. A name
            // of matching length but different text breaks out of the switch and ends at
            // BAD_OPERATION.
            switch (method.length()) {
            case 18:
                if (method.equals("handleNotification")) return this
                        .handleNotification(in, handler);
                break;
            case 23:
                if (method.equals("addNotificationListener")) return this
                        .addNotificationListener(in, handler);
                break;
            case 26:
                if (method.equals("removeNotificationListener")) return this
                        .removeNotificationListener(in, handler);
                break;
            default:
                break;
            }
            // Reached for any operation name that matched none of the three cases.
            throw new BAD_OPERATION();
        } catch (final SystemException e) {
            throw e;
        } catch (final Throwable e) {
            throw new UnknownException(e);
        }
    }

    public void setTarget(final Remote targetObject) {
        // Throws ClassCastException if the object is not a ListenerProxyImpl.
        this.target = (ListenerProxyImpl) targetObject;
    }

    public Remote getTarget() {
        return this.target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this._this_object();
    }

    public void deactivate() {
        try {
            // Looks up this servant's id in its POA and deactivates it. The three POA exceptions
            // are ignored, so calling this on a servant that is not active does nothing.
            this._poa().deactivate_object(this._poa().servant_to_id(this));
        } catch (final ObjectNotActive e) {
        } catch (final WrongPolicy e) {
        } catch (final ServantNotActive e) {
        }
    }

    public ORB orb() {
        return this._orb();
    }

    /**
     * set_delegate exists only on the CORBA 2.3 ORB class, so any other ORB is reported as
     * BAD_PARAM.
     */
    public void orb(final ORB orb) {
        try {
            ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        } catch (final ClassCastException e) {
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    // Operation methods
    private OutputStream addNotificationListener(final org.omg.CORBA_2_3.portable.InputStream in,
            final ResponseHandler handler) throws Throwable {

        // The stub writes the listener first and then the filter, so they must be read in that
        // order.
        final Class cls1 = notificationListenerClass != null ? notificationListenerClass
                : (notificationListenerClass = classForName("javax.management.NotificationListener"));
        final NotificationListener listener = (NotificationListener) in.read_value(cls1);

        final Class cls2 = notificationFilterClass != null ? notificationFilterClass
                : (notificationFilterClass = classForName("javax.management.NotificationFilter"));
        final NotificationFilter filter = (NotificationFilter) in.read_value(cls2);

        this.target.addNotificationListener(listener, filter);
        // The target method returns nothing, so the reply carries no result.
        return handler.createReply();
    }

    private OutputStream handleNotification(final org.omg.CORBA_2_3.portable.InputStream in,
            final ResponseHandler handler) throws Throwable {

        final Class cls1 = notificationClass != null ? notificationClass
                : (notificationClass = classForName("javax.management.Notification"));
        final Notification notification = (Notification) in.read_value(cls1);

        // The handback was written with Util.writeAny, so it is read back as an any together with
        // its runtime type.
        final Object handback = Util.readAny(in);

        this.target.handleNotification(notification, handback);
        return handler.createReply();
    }

    private OutputStream removeNotificationListener(final org.omg.CORBA_2_3.portable.InputStream in,
            final ResponseHandler handler) throws Throwable {

        final Class cls1 = notificationListenerClass != null ? notificationListenerClass
                : (notificationListenerClass = classForName("javax.management.NotificationListener"));
        final NotificationListener listener = (NotificationListener) in.read_value(cls1);

        this.target.removeNotificationListener(listener);
        return handler.createReply();
    }

    /**
     * Starts as null and is filled by the first handleNotification request.
     */
    static Class notificationClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can be used
     * inside the caching expressions of the handlers.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class notificationListenerClass;
    static Class notificationFilterClass;
}
