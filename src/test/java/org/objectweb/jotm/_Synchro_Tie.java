/*
 * Dispatches the IIOP requests for the test's Synchro by operation name. For each one it reads the
 * arguments in order, a Control and then a long status for after_completion, and calls the target
 * set by setTarget. Both operations return nothing, so the reply is empty. An unknown name gives
 * BAD_OPERATION. CORBA system exceptions pass through unchanged, and anything else thrown, such as
 * a RemoteException from before_completion, is wrapped in UnknownException.
 */
package org.objectweb.jotm;

/**
 * Server-side RMI-IIOP skeleton of the test's Synchro: decodes the requests that
 * _RemoteSynchro_Stub sends.
 */
public class _Synchro_Tie extends org.omg.PortableServer.Servant
    implements javax.rmi.CORBA.Tie {

    /**
     * The target is null until setTarget runs. A request arriving before then throws a
     * NullPointerException, which goes back as an UnknownException.
     */
    private org.objectweb.jotm.Synchro target = null;
    /**
     * The repository ids that _all_interfaces reports for this servant, one id for the
     * RemoteSynchro interface.
     */
    private static final java.lang.String[] _type_ids = {
        "RMI:org.objectweb.jotm.RemoteSynchro:0000000000000000"
    };

    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _type_ids;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String method,
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException {
        try {
            if (method.equals("before_completion")) {
                // The Control is read as an object reference typed to Control.
                this.target.before_completion((org.objectweb.jotm.Control) in.read_Object(org.objectweb.jotm.Control.class));
            } else if (method.equals("after_completion")) {
                this.target.after_completion((org.objectweb.jotm.Control) in.read_Object(org.objectweb.jotm.Control.class),
                        in.read_long());
            } else {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
            return reply.createReply();
        } catch (org.omg.CORBA.SystemException ex) {
            throw ex;
        } catch (java.lang.Throwable ex) {
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    /**
     * If the servant is not active, or the POA's policy does not allow the lookup, the POA
     * exception is swallowed and nothing is deactivated.
     */
    public void deactivate() {
        try {
            _poa().deactivate_object(_poa().servant_to_id(this));
        } catch (org.omg.PortableServer.POAPackage.WrongPolicy ex) {
        } catch (org.omg.PortableServer.POAPackage.ObjectNotActive ex) {
        } catch (org.omg.PortableServer.POAPackage.ServantNotActive ex) {
        }
    }

    public java.rmi.Remote getTarget() {
        return this.target;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    /**
     * Makes this servant the ORB's delegate, which connects it to that ORB.
     */
    public void orb(org.omg.CORBA.ORB orb) {
        ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
    }

    public void setTarget(java.rmi.Remote target) {
        // Only a Synchro is accepted: any other Remote fails with a ClassCastException.
        this.target = (org.objectweb.jotm.Synchro) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }
}
