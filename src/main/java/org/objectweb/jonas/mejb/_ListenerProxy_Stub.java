/*
 * Client-side proxy for ListenerProxy. Each method first asks Util.isLocal whether the target
 * servant lives in the same ORB. If it does not, the method marshals the arguments into a CORBA
 * request, sends it and turns any failure into an RMI exception. If it does, the method gets the
 * servant through _servant_preinvoke and calls it directly with copied arguments, so the call
 * keeps the by-value behaviour of a remote call. The arguments are written in the order and
 * encoding that the server tie reads them. Class lookups are cached in static fields.
 */
package org.objectweb.jonas.mejb;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

/** 
 * Implementation of ListenerProxy
 * 
 */
public class _ListenerProxy_Stub extends Stub implements ListenerProxy {

    /**
     * Must name the same remote interface as the tie's type ids.
     */
    private static final String _type_ids[] = { "RMI:org.objectweb.jonas.mejb.ListenerProxy:0000000000000000"};

    public String[] _ids() {
        return _type_ids;
    }

    public void addNotificationListener(final javax.management.NotificationListener listener,
            final javax.management.NotificationFilter filter) throws java.rmi.RemoteException {
        // If the servant is not in this ORB, the request is marshalled and sent; otherwise the
        // else branch calls the servant directly.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // The true argument asks for a reply, so _invoke waits for the call to finish.
                    final OutputStream out = (OutputStream) this._request("addNotificationListener", true);

                    final Class cls1 = notificationListenerClass != null ? notificationListenerClass
                            : (notificationListenerClass = classForName("javax.management.NotificationListener"));
                    // NotificationListener does not extend Serializable, so the cast selects
                    // write_value(Serializable, Class). A listener that is not serializable fails
                    // here with ClassCastException.
                    out.write_value((java.io.Serializable) listener, cls1);

                    final Class cls2 = notificationFilterClass != null ? notificationFilterClass
                            : (notificationFilterClass = classForName("javax.management.NotificationFilter"));
                    // No cast is needed because NotificationFilter already extends Serializable.
                    out.write_value(filter, cls2);

                    // Throws ApplicationException if the reply holds a user exception, and
                    // RemarshalException if the ORB asks for the request to be sent again.
                    this._invoke(out);

                    return;
                } catch (final org.omg.CORBA.portable.ApplicationException e) {
                    in = e.getInputStream();
                    // The interface declares no user exceptions, so whatever the reply holds is
                    // reported as UnexpectedException carrying the exception's first string.
                    final String msg = in.read_string();
                    throw new java.rmi.UnexpectedException(msg);
                } catch (final org.omg.CORBA.portable.RemarshalException e) {
                    // Retry the call
                    this.addNotificationListener(listener, filter);
                } finally {
                    // in stays null unless an ApplicationException supplied a reply stream, which
                    // is then returned to the ORB.
                    this._releaseReply(in);
                }
            } catch (final org.omg.CORBA.SystemException e) {
                // Turns the CORBA system exception into the matching RMI exception.
                throw Util.mapSystemException(e);
            }
        } else {
            // Passes the expected interface type so the ORB can check that the local servant
            // implements it.
            final ServantObject so = this._servant_preinvoke("addNotificationListener",
                    listenerProxyClass != null ? listenerProxyClass
                            : (listenerProxyClass = classForName("org.objectweb.jonas.mejb.ListenerProxy")));
            // A null result means the servant cannot be used locally for this call, so the method
            // starts over, and that call runs the Util.isLocal check again.
            if (so == null) {
                this.addNotificationListener(listener, filter);
                return;
            }
            try {
                // Both arguments are copied in a single call, so any object they share by
                // reference is still shared in the copies.
                final Object copies[] = Util.copyObjects(new Object[] { listener, filter},
                        this._orb());

                final javax.management.NotificationListener listenerCopy = (javax.management.NotificationListener) copies[0];
                final javax.management.NotificationFilter filterCopy = (javax.management.NotificationFilter) copies[1];

                ((ListenerProxy) so.servant).addNotificationListener(listenerCopy, filterCopy);
            } catch (final Throwable ex) {
                // The exception is copied before it is rethrown, so the caller never holds the
                // servant's own instance. wrapException then converts it to the form a remote call
                // would have thrown.
                final Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Must run after every successful _servant_preinvoke, including when the servant
                // throws.
                this._servant_postinvoke(so);
            }
        }
    }

    public void handleNotification(final javax.management.Notification notification, final java.lang.Object handback)
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    final OutputStream out = (OutputStream) this._request("handleNotification", true);

                    final Class cls1 = notificationClass != null ? notificationClass
                            : (notificationClass = classForName("javax.management.Notification"));
                    out.write_value(notification, cls1);

                    // The handback may be any Object, so it is written as an any together with its
                    // runtime type. The tie reads it back with Util.readAny.
                    Util.writeAny(out, handback);

                    this._invoke(out);

                    return;
                } catch (final org.omg.CORBA.portable.ApplicationException e) {
                    in = e.getInputStream();
                    final String msg = in.read_string();
                    throw new java.rmi.UnexpectedException(msg);
                } catch (final org.omg.CORBA.portable.RemarshalException e) {
                    // Retry the call
                    this.handleNotification(notification, handback);
                } finally {
                    this._releaseReply(in);
                }
            } catch (final org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            final ServantObject so = this._servant_preinvoke("handleNotification",
                    listenerProxyClass != null ? listenerProxyClass
                            : (listenerProxyClass = classForName("org.objectweb.jonas.mejb.ListenerProxy")));
            if (so == null) {
                this.handleNotification(notification, handback);
                return;
            }
            try {
                final Object copies[] = Util.copyObjects(new Object[] { notification, handback},
                        this._orb());

                final javax.management.Notification notificationCopy = (javax.management.Notification) copies[0];
                // The handback needs no cast because it is declared as Object.
                final java.lang.Object handbackCopy = copies[1];

                ((ListenerProxy) so.servant).handleNotification(notificationCopy, handbackCopy);
            } catch (final Throwable ex) {
                final Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public void removeNotificationListener(final javax.management.NotificationListener listener)
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    final OutputStream out = (OutputStream) this._request("removeNotificationListener", true);

                    final Class cls1 = notificationListenerClass != null ? notificationListenerClass
                            : (notificationListenerClass = classForName("javax.management.NotificationListener"));
                    out.write_value((java.io.Serializable) listener, cls1);

                    this._invoke(out);

                    return;
                } catch (final org.omg.CORBA.portable.ApplicationException e) {
                    in = e.getInputStream();
                    final String msg = in.read_string();
                    throw new java.rmi.UnexpectedException(msg);
                } catch (final org.omg.CORBA.portable.RemarshalException e) {
                    // Retry the call
                    this.removeNotificationListener(listener);
                } finally {
                    this._releaseReply(in);
                }
            } catch (final org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            final ServantObject so = this._servant_preinvoke("removeNotificationListener",
                    listenerProxyClass != null ? listenerProxyClass
                            : (listenerProxyClass = classForName("org.objectweb.jonas.mejb.ListenerProxy")));
            if (so == null) {
                this.removeNotificationListener(listener);
                return;
            }
            try {
                // Only one argument is copied here, so copyObject is used instead of copyObjects.
                final javax.management.NotificationListener listenerCopy = (javax.management.NotificationListener) Util
                        .copyObject(listener, this._orb());

                ((ListenerProxy) so.servant).removeNotificationListener(listenerCopy);
            } catch (final Throwable ex) {
                final Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    /**
     * Starts as null and is filled on the first handleNotification call.
     */
    static Class notificationClass;

    /**
     * Cached type passed to _servant_preinvoke by every local-path call.
     */
    static Class listenerProxyClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can be used
     * inline in the caching expressions.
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
