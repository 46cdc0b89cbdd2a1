/*
 * Client-side proxy for Terminator that sends commit and rollback to a servant, either in the same
 * process or across the ORB. Each method first asks Util.isLocal. On the local path it gets a
 * ServantObject from _servant_preinvoke and calls the servant directly. It copies any thrown
 * exception through the ORB before wrapping it, and always ends with _servant_postinvoke. On the
 * remote path it opens a request by wire name, writes the arguments and invokes it. An
 * ApplicationException becomes an UnexpectedException and a SystemException becomes a
 * RemoteException. A RemarshalException leads to a new call of the same method.
 */
package org.objectweb.jotm;

public class _Terminator_Stub extends javax.rmi.CORBA.Stub
    implements org.objectweb.jotm.Terminator {

    private static final java.lang.String[] _type_ids = {
        "RMI:org.objectweb.jotm.Terminator:0000000000000000"
    };



    public java.lang.String[] _ids() {
        return _type_ids;
    }

    public void commit(boolean report) throws java.rmi.RemoteException {
        if (javax.rmi.CORBA.Util.isLocal(this)) {
// ServantObject(org.omg.CORBA.portable.ServantObject) signifie si cet objet est local ou distant. 
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("commit__boolean",
                    org.objectweb.jotm.Terminator.class);
            // A null ServantObject means the direct call cannot be made. The method starts again,
            // which repeats the isLocal check.
            if (so == null) {
                commit(report);
                return;
            }



            try {




                ((org.objectweb.jotm.Terminator) so.servant).commit(report);
            } catch (java.lang.Throwable ex) {
                // The exception is copied through the ORB before it is wrapped. The caller then
                // gets its own copy, as it would from a remote call, instead of the servant's
                // object.
                java.lang.Throwable exception = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex,
                        _orb());
                throw javax.rmi.CORBA.Util.wrapException(exception);
            } finally {


                // Runs in finally so every preinvoke is paired with a postinvoke, whether the
                // servant returned or threw.
                _servant_postinvoke(so);
            }
            return;
        } else {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // "commit__boolean" is the wire name for commit with a boolean argument. The
                    // true flag asks for a reply.
                    org.omg.CORBA.portable.OutputStream out = _request("commit__boolean", true);

                    out.write_boolean(report);
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = ex.getInputStream();
                    // The stream of an ApplicationException begins with the exception's repository
                    // id. That id becomes the message of an UnexpectedException.
                    java.lang.String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // The whole call is repeated by recursion. When it returns, this call returns
                    // too.
                    commit(report);
                } finally {
                    // Runs on every outcome. in is still null unless an ApplicationException
                    // provided a reply stream.
                    _releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                // Util.mapSystemException turns the CORBA system exception into the matching
                // RemoteException.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
    }

    public void rollback() throws java.rmi.RemoteException {
        if (javax.rmi.CORBA.Util.isLocal(this)) {
// ServantObject(org.omg.CORBA.portable.ServantObject) signifie si cet objet est local ou distant. 
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("rollback",
                    org.objectweb.jotm.Terminator.class);
            if (so == null) {
                rollback();
                return;
            }



            try {




                ((org.objectweb.jotm.Terminator) so.servant).rollback();
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exception = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex,
                        _orb());
                throw javax.rmi.CORBA.Util.wrapException(exception);
            } finally {


                _servant_postinvoke(so);
            }
            return;
        } else {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // rollback takes no arguments, so nothing is written between _request and
                    // _invoke.
                    org.omg.CORBA.portable.OutputStream out = _request("rollback", true);

                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = ex.getInputStream();
                    java.lang.String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    rollback();
                } finally {
                    _releaseReply(in);
                }
            } catch(org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
    }

}
