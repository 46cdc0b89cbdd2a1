/*
 * Client-side proxy that forwards Coordinator calls over RMI-IIOP, choosing per call between a
 * remote path and a local path. On the remote path each method writes its arguments into a request
 * stream, invokes it and reads the reply. On the local path it gets the in-process servant from
 * the ORB and calls it directly, passing arguments, results and exceptions through
 * Util.copyObject. Each method loops until it returns or throws; a RemarshalException or a null
 * servant sends control back to the top to try again. Class objects used for unmarshalling and for
 * servant lookup are resolved lazily and cached in static fields shared by all instances.
 */
package org.objectweb.jotm;

import javax.rmi.CORBA.Stub;

public class _Coordinator_Stub extends Stub implements org.objectweb.jotm.Coordinator {

    /**
     * Single repository id that the ORB uses to tell which remote interface this stub speaks for.
     */
    private static final String[] _type_ids = new String[] {
        "RMI:org.objectweb.jotm.Coordinator:0000000000000000"
    };

    /**
     * Hands out the shared static array itself, so callers must not modify it or every instance
     * would see the change.
     */
    public String[] _ids()
    {
       return _type_ids;
    }

    /**
     * Cached Class for java.lang.String, set on the first remote get_transaction_name call and
     * null until then; the lazy fill is unsynchronized, and racing threads just store the same
     * Class.
     */
    static java.lang.Class stringClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * inline lazy lookups in the methods need no try block of their own.
     */
    static java.lang.Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch(java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Passed to _servant_preinvoke on every local call so the ORB can check that the servant
     * implements Coordinator; resolved on first local use.
     */
    static java.lang.Class coordinatorClass;
    /**
     * Used only by the remote path of register_resource to read the returned reference as a
     * RecoveryCoordinator.
     */
    static java.lang.Class recoveryCoordinatorClass;

    /**
     * The wire operation name is "_get_J_status", not the Java method name, and the server side
     * has to dispatch on that exact string.
     */
    public int get_status() throws java.rmi.RemoteException
    {
        // The loop repeats only after a RemarshalException or a null servant; every other path
        // returns or throws.
        while(true) {
            // Locality is checked on every pass, so one stub can take the remote path on one call
            // and the local path on the next.
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                // Declared outside the try so the finally can release it; it stays null if _invoke
                // throws before assigning it.
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // The true flag marks the request as expecting a reply.
                    org.omg.CORBA.portable.OutputStream out = _request("_get_J_status", true);
                    in = _invoke(out);
                    // An IDL long is 32 bits and maps straight to the Java int result.
                    int $result = in.read_long();
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        // The reply carries a user exception whose repository id comes first; the
                        // method declares only RemoteException, so any such id is reported as an
                        // UnexpectedException carrying that id.
                        String $id = in.read_string();
                        throw new java.rmi.UnexpectedException($id);
                    } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                        // The ORB asks for the request to be built and sent again; continue goes
                        // back to the locality check, so a retry may take either path.
                        continue;
                    } catch(org.omg.CORBA.SystemException ex) { throw javax.rmi.CORBA.Util.mapSystemException(ex); } finally {
                        // Runs on success, on every exception and before each continue, so every
                        // pass releases its reply stream.
                        _releaseReply(in);
                    }
            } else {
                // Asks the ORB for a servant that can be called in-process for this operation.
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_J_status", coordinatorClass != null ? coordinatorClass : (coordinatorClass = classForName("org.objectweb.jotm.Coordinator")));
                // A null servant means the local call cannot go ahead now, so the loop starts
                // over.
                if(so == null) 
                    continue;
                // Any Throwable from the servant is copied through the ORB and turned by
                // Util.wrapException into the exception a remote caller would see.
                try {
                    int $result = ((org.objectweb.jotm.Coordinator)(so.servant)).get_status();
                    return $result;
                } catch(java.lang.Throwable ex) { throw javax.rmi.CORBA.Util.wrapException(
                (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
                } finally {
                    // Each successful preinvoke must be matched by a postinvoke, which is why this
                    // sits in finally.
                    _servant_postinvoke(so);
                }
            }
        }
    }

    public String get_transaction_name() throws java.rmi.RemoteException
    {
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                // The CORBA_2_3 stream type is needed because read_value, used for the result, is
                // not on the base InputStream.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_J_transaction_name", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // The String comes back as a value type rather than an IDL string, so it is
                    // read with read_value against the cached String class.
                    java.lang.String $result = (java.lang.String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        String $id = in.read_string();
                        throw new java.rmi.UnexpectedException($id);
                    } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch(org.omg.CORBA.SystemException ex) { throw javax.rmi.CORBA.Util.mapSystemException(ex); } finally {
                        _releaseReply(in);
                    }
            } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_J_transaction_name", coordinatorClass != null ? coordinatorClass : (coordinatorClass = classForName("org.objectweb.jotm.Coordinator")));
                if(so == null) 
                    continue;
                try {
                    // The servant's String is returned as is, with no copyObject step.
                    java.lang.String $result = ((org.objectweb.jotm.Coordinator)(so.servant)).get_transaction_name();
                    return $result;
                } catch(java.lang.Throwable ex) { throw javax.rmi.CORBA.Util.wrapException(
                (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    public boolean is_same_transaction(org.objectweb.jotm.Coordinator coordinator) throws java.rmi.RemoteException
    {
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("is_same_transaction", true);
                    // The coordinator argument is written as an object reference, not by value.
                    javax.rmi.CORBA.Util.writeRemoteObject(out, coordinator);
                    in = _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        String $id = in.read_string();
                        throw new java.rmi.UnexpectedException($id);
                    } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch(org.omg.CORBA.SystemException ex) { throw javax.rmi.CORBA.Util.mapSystemException(ex); } finally {
                        _releaseReply(in);
                    }
            } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("is_same_transaction", coordinatorClass != null ? coordinatorClass : (coordinatorClass = classForName("org.objectweb.jotm.Coordinator")));
                if(so == null) 
                    continue;
                try {
                    // The argument goes through Util.copyObject, so the servant gets the same
                    // argument handling as on a remote call.
                    org.objectweb.jotm.Coordinator coordinatorCopy = (org.objectweb.jotm.Coordinator)javax.rmi.CORBA.Util.copyObject(coordinator, _orb());
                    boolean $result = ((org.objectweb.jotm.Coordinator)(so.servant)).is_same_transaction(coordinatorCopy);
                    return $result;
                } catch(java.lang.Throwable ex) { throw javax.rmi.CORBA.Util.wrapException(
                (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Registers a resource and returns the RecoveryCoordinator that the servant or the remote side
     * gives back.
     */
    public org.objectweb.jotm.RecoveryCoordinator register_resource(org.objectweb.jotm.Resource resource) throws java.rmi.RemoteException
    {
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("register_resource", true);
                    javax.rmi.CORBA.Util.writeRemoteObject(out, resource);
                    in = _invoke(out);
                    // read_Object gets the Class so the reply can be read as a RecoveryCoordinator
                    // reference before the cast.
                    org.objectweb.jotm.RecoveryCoordinator $result = (org.objectweb.jotm.RecoveryCoordinator)in.
                    read_Object(recoveryCoordinatorClass != null ? recoveryCoordinatorClass : (recoveryCoordinatorClass = classForName("org.objectweb.jotm.RecoveryCoordinator")));
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        String $id = in.read_string();
                        throw new java.rmi.UnexpectedException($id);
                    } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch(org.omg.CORBA.SystemException ex) { throw javax.rmi.CORBA.Util.mapSystemException(ex); } finally {
                        _releaseReply(in);
                    }
            } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("register_resource", coordinatorClass != null ? coordinatorClass : (coordinatorClass = classForName("org.objectweb.jotm.Coordinator")));
                if(so == null) 
                    continue;
                try {
                    org.objectweb.jotm.Resource resourceCopy = (org.objectweb.jotm.Resource)javax.rmi.CORBA.Util.copyObject(resource, _orb());
                    // The servant's result is also passed through copyObject before it goes back
                    // to the caller, just as the argument was on the way in.
                    org.objectweb.jotm.RecoveryCoordinator $result = (org.objectweb.jotm.RecoveryCoordinator)javax.rmi.CORBA.
                    Util.copyObject(((org.objectweb.jotm.Coordinator)(so.servant)).register_resource(resourceCopy), _orb());
                    return $result;
                } catch(java.lang.Throwable ex) { throw javax.rmi.CORBA.Util.wrapException(
                (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    public void register_synchronization(org.objectweb.jotm.RemoteSynchro synchro) throws java.rmi.RemoteException
    {
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("register_synchronization", true);
                    javax.rmi.CORBA.Util.writeRemoteObject(out, synchro);
                    // The reply stream is not kept because there is no result, so in stays null on
                    // success.
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        String $id = in.read_string();
                        throw new java.rmi.UnexpectedException($id);
                    } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch(org.omg.CORBA.SystemException ex) { throw javax.rmi.CORBA.Util.mapSystemException(ex); } finally {
                        _releaseReply(in);
                    }
            } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("register_synchronization", coordinatorClass != null ? coordinatorClass : (coordinatorClass = classForName("org.objectweb.jotm.Coordinator")));
                if(so == null) 
                    continue;
                try {
                    org.objectweb.jotm.RemoteSynchro synchroCopy = (org.objectweb.jotm.RemoteSynchro)javax.rmi.CORBA.Util.copyObject(synchro, _orb());
                    ((org.objectweb.jotm.Coordinator)(so.servant)).register_synchronization(synchroCopy);
                } catch(java.lang.Throwable ex) { throw javax.rmi.CORBA.Util.wrapException(
                (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
                } finally {
                    _servant_postinvoke(so);
                }
                // Reached only when the servant returned normally, because the catch above always
                // throws.
                return;
            }
        }
    }

    /**
     * Takes no arguments and returns nothing; the caller learns only whether the call completed or
     * threw.
     */
    public void rollback_only() throws java.rmi.RemoteException
    {
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("rollback_only", true);
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        String $id = in.read_string();
                        throw new java.rmi.UnexpectedException($id);
                    } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch(org.omg.CORBA.SystemException ex) { throw javax.rmi.CORBA.Util.mapSystemException(ex); } finally {
                        _releaseReply(in);
                    }
            } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("rollback_only", coordinatorClass != null ? coordinatorClass : (coordinatorClass = classForName("org.objectweb.jotm.Coordinator")));
                if(so == null) 
                    continue;
                try {
                    ((org.objectweb.jotm.Coordinator)(so.servant)).rollback_only();
                } catch(java.lang.Throwable ex) { throw javax.rmi.CORBA.Util.wrapException(
                (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
                } finally {
                    _servant_postinvoke(so);
                }
                // As in register_synchronization, reached only after the servant call completed
                // without throwing.
                return;
            }
        }
    }

}
