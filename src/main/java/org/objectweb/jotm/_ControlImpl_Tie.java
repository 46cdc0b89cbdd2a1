/*
 * Receives IIOP requests for one exported ControlImpl and turns each into a direct call on it.
 * _invoke picks a handler by operation name. The handler reads any arguments from the request
 * stream, calls the target, and writes the result into the reply that the ResponseHandler creates.
 * One tie serves the Control, Coordinator, Terminator, Resource and RecoveryCoordinator operations
 * of the same object. setTarget must be called before any request is dispatched.
 */
package org.objectweb.jotm;

/**
 * Server-side RMI-IIOP skeleton of a ControlImpl: decodes each request by the operation name that
 * _ControlImpl_Stub, _Coordinator_Stub, _Terminator_Stub and _Resource_Stub send, and forwards it
 * to the ControlImpl set through setTarget.
 */
public class _ControlImpl_Tie extends org.omg.PortableServer.Servant
    implements javax.rmi.CORBA.Tie {

    /**
     * Set only through setTarget. While it is null, any request fails with a NullPointerException,
     * which _invoke hands back wrapped in UnknownException.
     */
    private org.objectweb.jotm.ControlImpl target = null;
    /**
     * Repository ids of the implementation class and of every remote interface the target answers
     * to; _all_interfaces returns this same array, not a copy.
     */
    private static final java.lang.String[] _type_ids = {
        "RMI:org.objectweb.jotm.ControlImpl:0000000000000000",
        "RMI:org.objectweb.jotm.Control:0000000000000000",
        "RMI:org.objectweb.jotm.Resource:0000000000000000",
        "RMI:org.objectweb.jotm.Coordinator:0000000000000000",
        "RMI:org.objectweb.jotm.Terminator:0000000000000000",
        "RMI:org.objectweb.jotm.RecoveryCoordinator:0000000000000000"
    };

    /**
     * Returns the id list without looking at the POA or the object id, so every object served by
     * such a tie reports the same interfaces.
     */
    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _type_ids;
    }

    /**
     * The ORB calls this with the operation name the stub sent. Each case of the switch holds the
     * names of one length. A name that matches a case's length but none of its strings falls out
     * of the switch, like an unknown length does.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String method,
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException {
        try {
            // The cast assumes a CORBA 2.3 stream. Any other stream fails with ClassCastException,
            // which the catch below turns into UnknownException.
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _input;
            // Dispatch switches on name length first, so only names of equal length are compared.
            switch (method.length()) {
                case 6:
                    if (method.equals("forget")) {
                        return forget(in, reply);
                    }
                    break;
                case 7:
                    if (method.equals("prepare")) {
                        return prepare(in, reply);
                    }
                    break;
                case 8:
                    // "commit__" is the name sent for the no-argument commit of Resource. It is
                    // told apart from Terminator's commit(boolean), which is sent as
                    // "commit__boolean" and falls under length 15.
                    if (method.equals("commit__")) {
                        return commit(in, reply);
                    } else if (method.equals("rollback")) {
                        return rollback(in, reply);
                    }
                    break;
                case 13:
                    if (method.equals("rollback_only")) {
                        return rollback_only(in, reply);
                    } else if (method.equals("_get_J_status")) {
                        return _get_J_status(in, reply);
                    }
                    break;
                case 15:
                    if (method.equals("commit__boolean")) {
                        return commit_boolean(in, reply);
                    }
                    break;
                case 16:
                    if (method.equals("commit_one_phase")) {
                        return commit_one_phase(in, reply);
                    }
                    break;
                case 17:
                    // Three names share length 17, so they are tried in turn until one is equal.
                    if (method.equals("_get_J_terminator")) {
                        return _get_J_terminator(in, reply);
                    } else if (method.equals("register_resource")) {
                        return register_resource(in, reply);
                    } else if (method.equals("replay_completion")) {
                        return replay_completion(in, reply);
                    }
                    break;
                case 18:
                    if (method.equals("_get_J_coordinator")) {
                        return _get_J_coordinator(in, reply);
                    }
                    break;
                case 19:
                    if (method.equals("is_same_transaction")) {
                        return is_same_transaction(in, reply);
                    }
                    break;
                case 23:
                    if (method.equals("_get_J_transaction_name")) {
                        return _get_J_transaction_name(in, reply);
                    }
                    break;
                case 24:
                    if (method.equals("register_synchronization")) {
                        return register_synchronization(in, reply);
                    }
                    break;
            }
            // Reached by every name that no case matched, for example "commit", whose 6 letters
            // enter case 6 but fail equals("forget").
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException ex) {
            // System exceptions, including the BAD_OPERATION above, pass to the ORB unchanged.
            throw ex;
        } catch (java.lang.Throwable ex) {
            // Every other Throwable ends up here: a RemoteException or application exception from
            // the target, or a failure while reading arguments. The caller receives it wrapped in
            // UnknownException.
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

    private org.omg.CORBA.portable.OutputStream commit(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // Nothing is read from the request. The reply has no body, so an empty reply tells the
        // caller the call returned.
        this.target.commit();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream commit_boolean(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The one boolean argument of Terminator.commit is the only thing read from the request.
        this.target.commit(in.read_boolean());
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream commit_one_phase(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        this.target.commit_one_phase();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream forget(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        this.target.forget();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream prepare(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The vote, one of the Resource VOTE_ constants, is written as a CORBA long, a 32-bit int.
        int result = this.target.prepare();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        out.write_long(result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream rollback(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        this.target.rollback();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream rollback_only(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        this.target.rollback_only();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_J_coordinator(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // writeRemoteObject writes the Coordinator as an object reference, so the caller receives
        // a remote reference to it.
        org.objectweb.jotm.Coordinator result = this.target.get_coordinator();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        javax.rmi.CORBA.Util.writeRemoteObject(out, result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_J_terminator(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // Written as an object reference, like the coordinator above.
        org.objectweb.jotm.Terminator result = this.target.get_terminator();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        javax.rmi.CORBA.Util.writeRemoteObject(out, result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_J_status(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The javax.transaction.Status value is written as a CORBA long.
        int result = this.target.get_status();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        out.write_long(result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_J_transaction_name(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The name is written as a value type with write_value and String.class, which needs the
        // CORBA 2.3 output stream that the cast below assumes.
        java.lang.String result = this.target.get_transaction_name();
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(result, java.lang.String.class);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream is_same_transaction(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The argument arrives as an object reference and is narrowed to Coordinator by
        // read_Object(Class) before the target compares it.
        boolean result = this.target.is_same_transaction((org.objectweb.jotm.Coordinator) in.read_Object(org.objectweb.jotm.Coordinator.class));
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        out.write_boolean(result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream register_resource(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The resource is read as a reference, and the RecoveryCoordinator that the target returns
        // is written back as a reference too.
        org.objectweb.jotm.RecoveryCoordinator result = this.target.register_resource((org.objectweb.jotm.Resource) in.read_Object(org.objectweb.jotm.Resource.class));
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        javax.rmi.CORBA.Util.writeRemoteObject(out, result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream register_synchronization(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The call returns nothing, so the reply stays empty once the synchronization is read and
        // handed over.
        this.target.register_synchronization((org.objectweb.jotm.RemoteSynchro) in.read_Object(org.objectweb.jotm.RemoteSynchro.class));
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream replay_completion(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The resource is read as a reference, and the status that comes back is written as a
        // CORBA long.
        int result = this.target.replay_completion((org.objectweb.jotm.Resource) in.read_Object(org.objectweb.jotm.Resource.class));
        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        out.write_long(result);
        return out;
    }

    public void deactivate() {
        try {
            // Each of the three POA exceptions is ignored. Deactivating a tie that isn't active,
            // or one under a POA without the needed policy, returns quietly.
            _poa().deactivate_object(_poa().servant_to_id(this));
        } catch (org.omg.PortableServer.POAPackage.WrongPolicy ex) {
        } catch (org.omg.PortableServer.POAPackage.ObjectNotActive ex) {
        } catch (org.omg.PortableServer.POAPackage.ServantNotActive ex) {
        }
    }

    /**
     * Returns null until setTarget has been called.
     */
    public java.rmi.Remote getTarget() {
        return this.target;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    public void orb(org.omg.CORBA.ORB orb) {
        // The tie sets itself as the ORB's delegate through the 2.3 ORB API. An ORB of another
        // kind fails the cast and is reported as BAD_PARAM.
        try {
            ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        } catch (java.lang.ClassCastException ex) {
            throw new org.omg.CORBA.BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    public void setTarget(java.rmi.Remote target) {
        // The cast means that any Remote other than a ControlImpl fails here with
        // ClassCastException, before any request is served.
        this.target = (org.objectweb.jotm.ControlImpl) target;
    }

    /**
     * The CORBA reference of this servant as activated in its POA.
     */
    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }
}
