/*
 * Client-side RMI-IIOP stub for Resource, carrying the commit-protocol calls commit,
 * commit_one_phase, prepare, rollback and forget. Every method makes the same split: a remote
 * target gets a named request sent through _request and _invoke with no arguments, and a colocated
 * target is called directly on the servant from _servant_preinvoke. Only prepare returns data, an
 * int read from the reply or taken from the servant. All five methods share the Class cached in
 * resourceClass for the colocation check.
 */
package org.objectweb.jotm;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _Resource_Stub extends Stub implements Resource{
  public _Resource_Stub() {
  }

  /**
   * Repository id the ORB matches against the target object's type when narrowing or dispatching.
   */
  private static final String[] _type_ids =
  {
    "RMI:org.objectweb.jotm.Resource:0000000000000000"
  };

  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Loaded once by the first method to run its local path, then reused by the others.
   */
  static Class resourceClass;

  static Class loadClass(String className){
    try {
      return Class.forName(className);
    }
    catch ( java.lang.ClassNotFoundException e ) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  public void commit() throws java.rmi.RemoteException
  {
    if (!Util.isLocal(this)){
      try {
      InputStream in = null;
      try {
        // The wire operation name is "commit__", not the Java method name; the receiving side must
        // dispatch on this exact string.
        OutputStream out = _request("commit__",true);
        _invoke(out);
      }
      catch(ApplicationException ex){
        in = ex.getInputStream();
        // The reply begins with the exception's repository id; Resource declares no user
        // exceptions, so it is only passed on inside UnexpectedException.
        String id = in.read_string();
        throw new UnexpectedException(id);
      }
      catch(RemarshalException e){
        // the request has to be sent again
        this.commit();
      }
      finally{
        // Always runs; in is null here unless an application exception supplied a reply stream.
        _releaseReply(in);
      }
      }
      catch(SystemException ex){
        // Maps CORBA system exceptions to the corresponding RemoteException subclass.
        throw Util.mapSystemException(ex);
      }
    }
    else{
      ServantObject servantobject = 
_servant_preinvoke("commit__",(resourceClass
        == null? (resourceClass = loadClass("org.objectweb.jotm.Resource"))
:
resourceClass));
      // With no usable servant the call restarts from the top, which may now go remote.
      if(servantobject == null) {
        this.commit();return ;
      }


      try{
        ((Resource)
servantobject.servant).commit();
}





catch(Throwable throwable){
// Copying the thrown exception through the ORB gives the caller its own instance, as a remote call
// would.
Throwable throwable1 = (Throwable)Util.copyObject(throwable,_orb());
throw Util.wrapException(throwable1);
}
finally{
// Releases the servant from _servant_preinvoke on every exit, including after an exception.
_servant_postinvoke(servantobject);
}
}
}

public void commit_one_phase()throws java.rmi.RemoteException
{
if(!Util.isLocal(this)){
try{
InputStream in = null;
try{
// Same pattern as commit: no arguments, reply waited for, nothing read back on success.
OutputStream out = _request("commit_one_phase",true);
_invoke(out);
}
catch(ApplicationException ex){
in = ex.getInputStream();
String id = in.read_string();
throw new UnexpectedException(id);
}
catch(RemarshalException e){
// the request has to be sent again
this.commit_one_phase();
}
finally{
_releaseReply(in);
}
}
catch(SystemException ex){
throw Util.mapSystemException(ex);
}
}
else{
ServantObject servantobject = 
_servant_preinvoke("commit_one_phase",(resourceClass
== null? (resourceClass = loadClass("org.objectweb.jotm.Resource"))
:
resourceClass));
if(servantobject == null) {
this.commit_one_phase();return ;
}


try{
((Resource)
servantobject.servant).commit_one_phase();
}





catch(Throwable throwable){
Throwable throwable1 = (Throwable)Util.copyObject(throwable,_orb());
throw Util.wrapException(throwable1);
}
finally{
_servant_postinvoke(servantobject);
}
}
}

public void forget()throws java.rmi.RemoteException
{
if(!Util.isLocal(this)){
try{
InputStream in = null;
try{
// forget sends no arguments; a normal reply carries nothing to read.
OutputStream out = _request("forget",true);
_invoke(out);
}
catch(ApplicationException ex){
in = ex.getInputStream();
String id = in.read_string();
throw new UnexpectedException(id);
}
catch(RemarshalException e){
// the request has to be sent again
this.forget();
}
finally{
_releaseReply(in);
}
}
catch(SystemException ex){
throw Util.mapSystemException(ex);
}
}
else{
ServantObject servantobject = _servant_preinvoke(
"forget",(resourceClass
== null? (resourceClass = loadClass("org.objectweb.jotm.Resource")):
resourceClass));
if(servantobject == null) {
this.forget();return ;
}



try{
((Resource)servantobject.servant).forget();
}





catch(Throwable throwable){
Throwable throwable1 = (Throwable)Util.copyObject(throwable,_orb());
throw Util.wrapException(throwable1);
}
finally{
_servant_postinvoke(servantobject);
}
}
}

public int prepare()throws java.rmi.RemoteException
{
if(!Util.isLocal(this)){
try{
InputStream in = null;
try{
OutputStream out = _request("prepare",true);
in = _invoke(out);
// The reply body holds a single IDL long. in keeps the reply stream, so finally releases it after
// the read.
int $result = in.read_long();
return $result;
}
catch(ApplicationException ex){
in = ex.getInputStream();
String id = in.read_string();
throw new UnexpectedException(id);
}
catch(RemarshalException e){
// the request has to be sent again
return prepare();
}
finally{
// Also releases the normal reply stream here, unlike the void methods, which leave in null on
// success.
_releaseReply(in);
}
}
catch(SystemException ex){
throw Util.mapSystemException(ex);
}
}
else{
ServantObject servantobject = _servant_preinvoke("prepare",(resourceClass
== null? (resourceClass = 
loadClass("org.objectweb.jotm.Resource"))
:
resourceClass));
// The result of the restarted call is returned directly, so the caller gets the vote from
// whichever path succeeds.
if(servantobject == null) return prepare();

try{
// No copying is needed on this path: prepare takes no arguments and its int result is a plain
// value.
int $result = ((Resource)servantobject.servant).prepare();
return $result;
}


catch(Throwable throwable){
Throwable throwable1 = (Throwable)Util.copyObject(throwable,_orb());
throw Util.wrapException(throwable1);
}
finally{
_servant_postinvoke(servantobject);
}
}
}

public void rollback()throws java.rmi.RemoteException
{
if(!Util.isLocal(this)){
try{
InputStream in = null;
try{
OutputStream out = _request("rollback",true);
// rollback, like commit, reads nothing from a successful reply.
_invoke(out);
}
catch(ApplicationException ex){
in = ex.getInputStream();
String id = in.read_string();
throw new UnexpectedException(id);
}
catch(RemarshalException e){
// the request has to be sent again
this.rollback();
}
finally{
_releaseReply(in);
}
}
catch(SystemException ex){
throw Util.mapSystemException(ex);
}
}
else{
ServantObject servantobject = 
_servant_preinvoke("rollback",(resourceClass
== null? (resourceClass = loadClass("org.objectweb.jotm.Resource"))
:
resourceClass));
if(servantobject == null) {
// Restart on a null servant, as in the other methods.
this.rollback();return ;
}


try{
((Resource)
servantobject.servant).rollback();
}





catch(Throwable throwable){
Throwable throwable1 = (Throwable)Util.copyObject(throwable,_orb());
throw Util.wrapException(throwable1);
}
finally{
// Paired with the _servant_preinvoke above, whatever the servant call did.
_servant_postinvoke(servantobject);
}
}
}

}
