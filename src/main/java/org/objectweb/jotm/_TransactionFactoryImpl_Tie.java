/*
 * Receives CORBA requests for a TransactionFactory and forwards them to a TransactionFactoryImpl
 * target. _invoke picks a handler by the operation name's length and then by exact match. Each
 * handler reads its arguments from the request, calls the target and writes the result. The int
 * timeout and the port number travel as CORBA longs. The host name is sent and the
 * TransactionContext is read as value types. Each returned Control is written as a remote object
 * reference. Class objects needed for value marshalling are loaded on first use and kept in static
 * fields shared by every instance. setTarget must be called before dispatch.
 */
package org.objectweb.jotm;

public class _TransactionFactoryImpl_Tie extends org.omg.PortableServer.Servant
    implements javax.rmi.CORBA.Tie {

    private org.objectweb.jotm.TransactionFactoryImpl target = null;
    private static final java.lang.String[] _type_ids = {
        "RMI:org.objectweb.jotm.TransactionFactory:0000000000000000"
    };
    // Lazily loaded classes used for value (un)marshalling
    static java.lang.Class transactionContextClass;
    /**
     * Stays null until a handler first needs the class. It is then filled by loadClass and reused
     * afterwards, as is transactionContextClass.
     */
    static java.lang.Class stringClass;

    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _type_ids;
    }



    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String method,
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _input;
            // Names beginning with "_get_" are attribute reads. "_get_portNumber" (length 15) maps
            // to getPortNumber and "_get_hostName" (length 13) maps to getHostName. Each length
            // case holds only one candidate name.
            switch (method.length()) {
                case 15:
                    if (method.equals("_get_portNumber")) {
                        return _get_portNumber(in,
                                reply);
                    }
                    break;
                case 13:
                    if (method.equals("_get_hostName")) {
                        return _get_hostName(in,
                                reply);
                    }
                    break;
                case 8:
                    if (method.equals("recreate")) {
                        return recreate(in,
                                reply);
                    }
                    break;
                case 6:
                    if (method.equals("create")) {
                        return create(in,
                                reply);
                    }
                    break;
            }
            // Reached when no case matches the operation name, or when the length matches but the
            // name does not.
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException ex) {
            throw ex;
        } catch (java.lang.Throwable ex) {
            // Any non-CORBA Throwable becomes UnknownException. This includes exceptions from the
            // target and the NoClassDefFoundError that loadClass can raise.
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }



    private org.omg.CORBA.portable.OutputStream _get_hostName(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        java.lang.String result = this.target.getHostName();



        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // The host name is written as a value type, so a null String can be sent. The Class
        // argument is stringClass, which is loaded at most once while it stays non-null.
        out.write_value(result,
                org.objectweb.jotm._TransactionFactoryImpl_Tie.stringClass != null ? org.objectweb.jotm._TransactionFactoryImpl_Tie.stringClass : (org.objectweb.jotm._TransactionFactoryImpl_Tie.stringClass = org.objectweb.jotm._TransactionFactoryImpl_Tie.loadClass("java.lang.String")));
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _get_portNumber(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        int result = this.target.getPortNumber();



        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        // The int port number goes out as a 32-bit CORBA long.
        out.write_long(result);
        return out;
    }

    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            // A missing class is turned into NoClassDefFoundError, keeping its message.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    private org.omg.CORBA.portable.OutputStream create(org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // The timeout is the only argument of create and is read as a 32-bit CORBA long.
        int timeout = in.read_long();
        org.objectweb.jotm.Control result = this.target.create(timeout);



        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        // writeRemoteObject sends the Control as an object reference, so the client receives a
        // remote reference to it.
        javax.rmi.CORBA.Util.writeRemoteObject(out, result);
        return out;
    }

    public void deactivate() {
        try {



            // Deactivates this servant in its POA. The three POA exceptions are ignored, so a
            // servant that is already inactive is left as it is.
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

    public void orb(org.omg.CORBA.ORB orb) {
        try {
            ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        } catch (java.lang.ClassCastException ex) {
            // set_delegate exists only on org.omg.CORBA_2_3.ORB, so any other ORB is rejected with
            // BAD_PARAM.
            throw new org.omg.CORBA.BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    private org.omg.CORBA.portable.OutputStream recreate(
            org.omg.CORBA_2_3.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler reply) throws java.lang.Throwable {
        // Reads the context as a value of the TransactionContext class, which is loaded on first
        // use. The cast requires the value read to be a TransactionContext.
        org.objectweb.jotm.TransactionContext context = (org.objectweb.jotm.TransactionContext) in.read_value(org.objectweb.jotm._TransactionFactoryImpl_Tie.transactionContextClass != null ? org.objectweb.jotm._TransactionFactoryImpl_Tie.transactionContextClass : (org.objectweb.jotm._TransactionFactoryImpl_Tie.transactionContextClass = org.objectweb.jotm._TransactionFactoryImpl_Tie.loadClass("org.objectweb.jotm.TransactionContext")));
        org.objectweb.jotm.Control result = this.target.recreate(context);



        org.omg.CORBA.portable.OutputStream out = reply.createReply();
        javax.rmi.CORBA.Util.writeRemoteObject(out, result);
        return out;
    }

    public void setTarget(java.rmi.Remote target) {
        // The cast throws ClassCastException when the Remote passed in is not a
        // TransactionFactoryImpl.
        this.target = (org.objectweb.jotm.TransactionFactoryImpl) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }
}
