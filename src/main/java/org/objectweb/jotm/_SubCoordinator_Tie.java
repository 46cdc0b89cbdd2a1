/*
 * Receives CORBA requests for a SubCoordinator object and forwards them to the Java target held in
 * the target field. The ORB calls _invoke with an operation name. It picks a private handler by
 * name length and then by exact match. Each handler calls the matching target method and builds
 * the reply through the ResponseHandler. setTarget must run before any request arrives, because
 * every handler uses target. orb(ORB) must be given a CORBA 2.3 ORB so this servant can be
 * registered as its delegate.
 */
package org.objectweb.jotm;

public class _SubCoordinator_Tie extends org.omg.PortableServer.Servant
    implements javax.rmi.CORBA.Tie {

    private org.objectweb.jotm.SubCoordinator target = null;
    /**
     * The only repository id that _all_interfaces reports, whatever POA or object id it is asked
     * about.
     */
    private static final java.lang.String[] _type_ids = {
        "RMI:org.objectweb.jotm.Resource:0000000000000000"
    };

    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _type_ids;
    }



    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String method,
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _input;
            // Switching on the name length first leaves each case with one or two string
            // comparisons. For example, "prepare" has length 7 and is compared only with
            // "prepare". A name that matches no case ends at the BAD_OPERATION throw below.
            switch (method.length()) {
                case 16:
                    if (method.equals("commit_one_phase")) {
                        return commit_one_phase(in,
                                reply);
                    }
                    break;
                case 6:
                    if (method.equals("forget")) {
                        return forget(in,
                                reply);
                    }
                    break;
                case 7:
                    if (method.equals("prepare")) {
                        return prepare(in,
                                reply);
                    }
                    break;
                case 8:
                    if (method.equals("rollback")) {
                        return rollback(in,
                                reply);
                    } else if (method.equals("commit__")) {
                        return commit(in,
                                reply);
                    }
                    break;
            }
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException ex) {
            // CORBA system exceptions pass through unchanged. Any other Throwable, including one
            // thrown by the target, is wrapped in UnknownException.
            throw ex;
        } catch (java.lang.Throwable ex) {
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }



    private org.omg.CORBA.portable.OutputStream commit(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The target is called before createReply. If it throws, no reply has been started and the
        // exception reaches the catch blocks in _invoke.
        this.target.commit();



        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream commit_one_phase(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        this.target.commit_one_phase();



        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    public void deactivate() {
        try {



            // Finds this servant's object id in its POA and deactivates it. The three POA
            // exceptions are ignored, so calling this on an inactive servant does nothing.
            _poa().deactivate_object(_poa().servant_to_id(this));
        } catch (org.omg.PortableServer.POAPackage.WrongPolicy ex) {
        } catch (org.omg.PortableServer.POAPackage.ObjectNotActive ex) {
        } catch (org.omg.PortableServer.POAPackage.ServantNotActive ex) {
        }
    }

    private org.omg.CORBA.portable.OutputStream forget(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        this.target.forget();



        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        return out;
    }

    public java.rmi.Remote getTarget() {
        return this.target;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    public void orb(org.omg.CORBA.ORB orb) {
        try {
            ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        } catch (java.lang.ClassCastException ex) {
            // Only an org.omg.CORBA_2_3.ORB offers set_delegate, so any other ORB type is rejected
            // with BAD_PARAM.
            throw new org.omg.CORBA.BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    private org.omg.CORBA.portable.OutputStream prepare(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // prepare is the only operation that sends a value back. The target's int result goes out
        // as a CORBA long, and every other handler returns an empty reply.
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

    public void setTarget(java.rmi.Remote target) {
        // The cast throws ClassCastException when the Remote passed in is not a SubCoordinator.
        this.target = (org.objectweb.jotm.SubCoordinator) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }
}
