/*
 * Client-side proxy for the TransactionFactory remote interface over RMI-IIOP: each method either
 * marshals its arguments into a CORBA request and unmarshals the reply, or, when the servant lives
 * in the same ORB, calls it directly. Remote calls share one pattern: build the request with
 * _request, send it with _invoke, read the result, and release the reply stream in finally. Local
 * calls bracket the servant call with _servant_preinvoke and _servant_postinvoke, and copy
 * arguments, results and exceptions through the ORB so callers get pass-by-value behaviour as if
 * the call had gone over the wire.
 */
package org.objectweb.jotm;

import java.rmi.RemoteException;

import javax.rmi.CORBA.Stub;

public class _TransactionFactory_Stub extends Stub implements TransactionFactory {

     /**
      * Repository id that _ids reports as the only interface type this stub supports.
      */
     private static final String[] _type_ids = { "RMI:org.objectweb.jotm.TransactionFactory:0000000000000000" };

     @Override
     public String[] _ids() {
         return _type_ids;
     }


     @Override
     public Control create(int timeout) throws RemoteException {
         // Util.isLocal tells whether the target servant is colocated; if not, the call goes out
         // as a marshalled request.
         if (!javax.rmi.CORBA.Util.isLocal(this)) {
             try {
                 org.omg.CORBA.portable.InputStream $in = null;
                 try {
                     // The true flag asks for a reply, so _invoke waits until the result or an
                     // exception comes back.
                     org.omg.CORBA.portable.OutputStream $out = _request("create", true);
                     // The int timeout travels as an IDL long, which is 32 bits, so no range is
                     // lost.
                     $out.write_long(timeout);
                     $in = _invoke($out);
                     // read_Object with the Control class yields a stub for the returned remote
                     // Control reference.
                     Control $result = (org.objectweb.jotm.Control)$in.read_Object(org.objectweb.jotm.Control.class);
                     return $result;
                 } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                     // An application exception reply begins with the exception's repository id;
                     // create declares no such exception, so the id is wrapped in
                     // UnexpectedException.
                     $in = $ex.getInputStream();
                     String id = $in.read_string();
                     throw new java.rmi.UnexpectedException(id);
                 } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                     // RemarshalException means the ORB wants the request sent again, so the whole
                     // call is repeated by recursion with the same argument.
                     return create(timeout);
                 } finally {
                     // Frees the reply stream on every path; $in may still be null here if _invoke
                     // threw before a reply arrived.
                     _releaseReply($in);
                 }
             } catch (org.omg.CORBA.SystemException ex) {
                 // CORBA system exceptions are mapped by mapSystemException into the exception an
                 // RMI caller expects.
                 throw javax.rmi.CORBA.Util.mapSystemException(ex);
             }
         } else {
             org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create", org.objectweb.jotm.TransactionFactory.class);
             // A null ServantObject means the local servant cannot serve this call, so the method
             // recurses, which rechecks isLocal and may take the remote path.
             if (so == null) {
                 return create(timeout);
             }
             try {
                 org.objectweb.jotm.Control result = ((org.objectweb.jotm.TransactionFactory)so.servant).create(timeout);
                 // Copying the result through the ORB keeps call-by-value, so the caller does not
                 // share the object the servant returned.
                 return (org.objectweb.jotm.Control)javax.rmi.CORBA.Util.copyObject(result, _orb());
             } catch (Throwable ex) {
                 // Exceptions are copied for the same reason, then wrapException turns the copy
                 // into what the stub throws.
                 Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                 throw javax.rmi.CORBA.Util.wrapException(exCopy);
             } finally {
                 // Pairs with the successful _servant_preinvoke so the ORB can release the servant
                 // after the call.
                 _servant_postinvoke(so);
             }
         }
    }

     @Override
     public String getHostName() throws RemoteException {
         if (!javax.rmi.CORBA.Util.isLocal(this)) {
             try {
                 // CORBA 2.3 streams are needed here because the String result is read as a value
                 // type with read_value.
                 org.omg.CORBA_2_3.portable.InputStream $in = null;
                 try {
                     // _get_hostName is the IDL attribute getter name for hostName.
                     org.omg.CORBA.portable.OutputStream $out = _request("_get_hostName", true);
                     $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                     String $result = (String) $in.read_value(java.lang.String.class);
                     return $result;
                 } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                     $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                     String id = $in.read_string();
                     throw new java.rmi.UnexpectedException(id);
                 } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                     return getHostName();
                 } finally {
                     _releaseReply($in);
                 }
             } catch (org.omg.CORBA.SystemException ex) {
                 throw javax.rmi.CORBA.Util.mapSystemException(ex);
             }
         } else {
             org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_hostName", org.objectweb.jotm.TransactionFactory.class);
             if (so == null) {
                 return getHostName();
             }
             try {
                 java.lang.String result = ((org.objectweb.jotm.TransactionFactory)so.servant).getHostName();
                 // Unlike create, the String result is returned without a copy, since a String
                 // cannot be changed.
                 return result;
             } catch (Throwable ex) {
                 Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                 throw javax.rmi.CORBA.Util.wrapException(exCopy);
             } finally {
                 _servant_postinvoke(so);
             }
         }
    }

     @Override
     public int getPortNumber() throws RemoteException {
         if (!javax.rmi.CORBA.Util.isLocal(this)) {
             try {
                 org.omg.CORBA.portable.InputStream $in = null;
                 try {
                     // _get_portNumber is the IDL attribute getter name for portNumber.
                     org.omg.CORBA.portable.OutputStream $out = _request("_get_portNumber", true);
                     $in = _invoke($out);
                     // The port arrives as an IDL long and is read straight into an int.
                     int $result = $in.read_long();
                     return $result;
                 } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                     $in = $ex.getInputStream();
                     String id = $in.read_string();
                     throw new java.rmi.UnexpectedException(id);
                 } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                     return getPortNumber();
                 } finally {
                     _releaseReply($in);
                 }
             } catch (org.omg.CORBA.SystemException ex) {
                 throw javax.rmi.CORBA.Util.mapSystemException(ex);
             }
         } else {
             org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_portNumber", org.objectweb.jotm.TransactionFactory.class);
             if (so == null) {
                 return getPortNumber();
             }
             try {
                 // A primitive result needs no copy.
                 int result = ((org.objectweb.jotm.TransactionFactory)so.servant).getPortNumber();
                 return result;
             } catch (Throwable ex) {
                 Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                 throw javax.rmi.CORBA.Util.wrapException(exCopy);
             } finally {
                 _servant_postinvoke(so);
             }
         }
    }

     @Override
     public Control recreate(TransactionContext txContext) throws RemoteException {
         if (!javax.rmi.CORBA.Util.isLocal(this)) {
             try {
                 org.omg.CORBA_2_3.portable.InputStream $in = null;
                 try {
                     org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("recreate", true);
                     // TransactionContext is written by value, so its state is serialized into the
                     // request rather than sent as a reference.
                     $out.write_value(txContext, org.objectweb.jotm.TransactionContext.class);
                     $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                     Control $result = (org.objectweb.jotm.Control)$in.read_Object(org.objectweb.jotm.Control.class);
                     return $result;
                 } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                     $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                     String id = $in.read_string();
                     throw new java.rmi.UnexpectedException(id);
                 } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                     return recreate(txContext);
                 } finally {
                     _releaseReply($in);
                 }
             } catch (org.omg.CORBA.SystemException ex) {
                 throw javax.rmi.CORBA.Util.mapSystemException(ex);
             }
         } else {
             org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("recreate", org.objectweb.jotm.TransactionFactory.class);
             if (so == null) {
                 return recreate(txContext);
             }
             try {
                 // The argument is copied before the servant sees it, so changes the servant makes
                 // do not reach the caller's txContext.
                 org.objectweb.jotm.TransactionContext txContextCopy = (org.objectweb.jotm.TransactionContext)javax.rmi.CORBA.Util.copyObject(txContext, _orb());
                 org.objectweb.jotm.Control result = ((org.objectweb.jotm.TransactionFactory)so.servant).recreate(txContextCopy);
                 return (org.objectweb.jotm.Control)javax.rmi.CORBA.Util.copyObject(result, _orb());
             } catch (Throwable ex) {
                 Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                 throw javax.rmi.CORBA.Util.wrapException(exCopy);
             } finally {
                 _servant_postinvoke(so);
             }
         }
    }
 }
