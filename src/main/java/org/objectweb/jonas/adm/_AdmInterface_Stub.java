/*
 * Acts as the client-side RMI-IIOP proxy for the AdmInterface administration interface, forwarding
 * each call to the server object either directly in the same ORB or as a CORBA request. Every
 * method uses one pattern. Util.isLocal picks the path. The local path brackets the servant call
 * with _servant_preinvoke and _servant_postinvoke, and copies arrays, collections and thrown
 * exceptions through the ORB. The remote path opens a request with _request, writes the arguments
 * in declaration order, calls _invoke, reads the typed result and releases the reply. A null
 * servant or a RemarshalException makes a method call itself again, and CORBA system exceptions
 * are turned into java.rmi exceptions. The static Class fields are lazily filled caches shared by
 * all methods as value types for write_value and read_value.
 */
package org.objectweb.jonas.adm;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, which supplies the delegate operations used throughout (_request,
 * _invoke, _releaseReply, _servant_preinvoke, _servant_postinvoke, _orb), and implements
 * AdmInterface so callers can use it as an ordinary remote reference.
 */
public class _AdmInterface_Stub
  extends Stub
  implements AdmInterface
{

  /**
   * Returns the repository id list the ORB uses to check this reference's type. It hands out the
   * shared static array itself rather than a copy, so a caller that changed it would change it for
   * every stub instance.
   */
  public String[] _ids()
  {
    return _type_ids;
  }

  public void addBeans(String fileName)
    throws RemoteException
  {
    // Util.isLocal is true when the target object lives in this ORB and can be invoked without
    // marshalling; otherwise the else branch builds and sends a real IIOP request.
    if (Util.isLocal(this))
    {
      // Asks the delegate for the local servant of operation addBeans, typed as AdmInterface. The
      // interface class is loaded on first use and cached in admInterfaceClass, which every method
      // here shares.
      ServantObject servantobject = _servant_preinvoke("addBeans", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      // A null ServantObject means the delegate will not dispatch this call locally, so the method
      // restarts from the top and Util.isLocal decides the path again.
      if (servantobject == null)
      {
        addBeans(fileName);
        return;
      }
      // The String argument is handed over without copying. Because String is immutable, the
      // servant cannot change what the caller holds.
      try
      {
        ((AdmInterface)servantobject.servant).addBeans(fileName);
      }
      catch (Throwable throwable)
      {
        // The thrown object is copied through the ORB so the caller gets an exception independent
        // of the servant's, as it would after crossing the wire.
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        // Util.wrapException converts the copy into the client-side RemoteException a remote call
        // would have produced, and that exception is thrown here.
        throw Util.wrapException(copied);
      }
      finally
      {
        // Runs in finally so every successful _servant_preinvoke is paired with a postinvoke,
        // whether the servant returned or threw.
        _servant_postinvoke(servantobject);
      }
    } else
    {
        // The outer try spans both request building and reply handling, so a CORBA SystemException
        // raised by any step reaches the mapping at the bottom.
        try
        {
          // Stays null unless an ApplicationException supplies a reply stream. The finally
          // releases whatever it holds at that point.
          InputStream inputstream = null;
          try
          {
            // Opens an output stream for operation addBeans. The true flag asks for a response, so
            // _invoke waits for the reply instead of sending one-way. The cast to the CORBA_2_3
            // stream type gives access to write_value.
            OutputStream _os = (OutputStream)_request("addBeans", true);
// Marshals fileName as an RMI-IIOP value typed by java.lang.String, not as an IDL string via
// write_string. The server must read it the same way.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            // The method returns void, so the reply stream from _invoke is not kept and
            // inputstream stays null for the finally.
            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            // An ApplicationException carries a user exception in the reply. Every AdmInterface
            // method here declares only RemoteException, so any such exception is treated as
            // unexpected.
            inputstream = _ex.getInputStream();
            // The exception body starts with its repository id, which becomes the message of the
            // UnexpectedException.
            String _id = inputstream.read_string();
            // UnexpectedException is a RemoteException, so it fits the throws clause of this
            // method.
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // RemarshalException means the ORB wants the request sent again, for example after a
            // location forward. The whole method runs again, including the locality check.
            addBeans(fileName);
            return;
          }
          finally
          {
            // Hands the reply stream back to the ORB on every exit from the inner try: after a
            // normal return, an application exception or a retry.
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          // Util.mapSystemException turns the CORBA system exception into the matching java.rmi
          // exception, for example OBJECT_NOT_EXIST into NoSuchObjectException.
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void addEar(String fileName)
    throws RemoteException
  {
    // Follows the same local or remote pattern as addBeans, under the operation name addEar.
    if (Util.isLocal(this))
    {
      // The operation name passed to the delegate must match the name the server dispatches on,
      // here addEar.
      ServantObject servantobject = _servant_preinvoke("addEar", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        // Restarts the call when no local servant is available.
        addEar(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).addEar(fileName);
      }
      catch (Throwable throwable)
      {
        // Copies the servant's exception so the caller never holds the servant's own instance.
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("addEar", true);
// Sends the single fileName argument as a String value; addEar has no other arguments.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Resends addEar from scratch after a remarshal request.
            addEar(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          // CORBA failures reach the caller only as RemoteException subtypes, which is what the
          // throws clause allows.
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void addRar(String fileName)
    throws RemoteException
  {
    // Same pattern again, for operation addRar with one String argument.
    if (Util.isLocal(this))
    {
      // Shares the cached admInterfaceClass with every other method, so the interface class is
      // loaded at most once per assignment race.
      ServantObject servantobject = _servant_preinvoke("addRar", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        addRar(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).addRar(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("addRar", true);
// The fileName is written as a String value, matching the other add and remove operations.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // A remarshal repeats the full call, so the locality check runs again too.
            addRar(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void addWar(String fileName)
    throws RemoteException
  {
    // Same pattern, for operation addWar with one String argument.
    if (Util.isLocal(this))
    {
      // The servant returned here must be paired with the _servant_postinvoke in the finally
      // below.
      ServantObject servantobject = _servant_preinvoke("addWar", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        addWar(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).addWar(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("addWar", true);
// Writes the single String argument for addWar.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Repeats the request after a RemarshalException.
            addWar(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  /**
   * Casting to Serializable makes the compiler choose the write_value(Serializable, Class)
   * overload for an array argument. deployFile is its only caller in this class.
   */
  private Serializable cast_array(Object obj)
  {
    return (Serializable)obj;
  }

  /**
   * Resolves a class by name for the lazily filled Class caches. It is called inside
   * field-assignment expressions, so it cannot throw a checked exception.
   */
  static Class loadClass(String className)
  {
    try
    {
      // Uses Class.forName, which loads through the class loader of this class.
      return Class.forName(className);
    }
    catch (ClassNotFoundException classnotfoundexception)
    {
      // Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError and
      // keeps its message, so a missing class fails the call at once.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  public String deployFile(int taskId, byte bytes[], String fileName)
    throws RemoteException
  {
    // The only method that copies its arguments before a local call, because it is the only one
    // that takes an array.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation deployFile.
      ServantObject servantobject = _servant_preinvoke("deployFile", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      // Without a local servant the call restarts and returns the result of the new attempt.
      if (servantobject == null)
        return deployFile(taskId, bytes, fileName);
      try
      {
        // Copies bytes and fileName in one copyObjects call, so the servant gets its own byte
        // array. A change it makes to the array does not reach the caller's array, which matches
        // by-value remote semantics. taskId is a primitive and needs no copy.
        Object copies[] = Util.copyObjects(new Object[] {
          bytes, fileName
        }, _orb());
        // Reassigning the parameters makes the servant call below receive the copies rather than
        // the caller's objects.
        bytes = (byte[])copies[0];
        fileName = (String)copies[1];
        // The returned String is passed back without a copy, since it cannot be changed.
        return ((AdmInterface)servantobject.servant).deployFile(taskId, bytes, fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("deployFile", true);
// taskId goes first as a CORBA long, which is 32 bits like a Java int. A value such as 42 or
// Integer.MIN_VALUE arrives unchanged.
_os.write_long(taskId);
// "[B" is the JVM binary name of byte[]. The array is cast through cast_array to reach the
// Serializable overload, and the class is cached in byteArrayClass.
_os.write_value(cast_array(bytes), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
// fileName is written last. The order taskId, bytes, fileName must match the order in which the
// server reads the arguments.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            // The reply is cast to the CORBA_2_3 input stream because read_value for value types
            // is defined there.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
            // Reads the String result as a value typed by java.lang.String, mirroring how the
            // arguments were written.
            String path = (String)inputstream.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
            return path;
          }
          catch(ApplicationException _ex)
          {
            // The cast keeps the variable's CORBA_2_3 type; only read_string is used on it here.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // After a remarshal, the three original arguments are sent again in a fresh request.
            return deployFile(taskId, bytes, fileName);
          }
          finally
          {
            // Releases the reply stream after the result has been read, or after an exception left
            // the inner try.
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public String dumpCustom()
    throws RemoteException
  {
    // Takes no arguments and returns a String, following the same local or remote pattern.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("dumpCustom", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      // Retries and returns the new attempt's result when no local servant is available.
      if (servantobject == null)
        return dumpCustom();
      try
      {
        // The String result needs no copy because it is immutable.
        return ((AdmInterface)servantobject.servant).dumpCustom();
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            // No value is written, so the plain portable OutputStream from _request is used
            // without the CORBA_2_3 cast.
            org.omg.CORBA.portable.OutputStream _os = _request("dumpCustom", true);

            // _invoke sends the empty request and returns the reply stream, which must be released
            // in the finally.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
            // Reads the String result as a value, so the server must write it with write_value as
            // well.
            String dump = (String)inputstream.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
            return dump;
          }
          catch(ApplicationException _ex)
          {
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Returns whatever the repeated call returns after a remarshal.
            return dumpCustom();
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public int getServerState()
    throws RemoteException
  {
    // Same pattern, returning an int.
    if (Util.isLocal(this))
    {
      // The operation name is _get_serverState, not getServerState. Under the Java-to-IDL mapping
      // a getter becomes the read accessor of an IDL attribute, here serverState, and the server
      // dispatches on that name.
      ServantObject servantobject = _servant_preinvoke("_get_serverState", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return getServerState();
      try
      {
        // The int result is primitive, so there is nothing to copy.
        return ((AdmInterface)servantobject.servant).getServerState();
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            // With no arguments, the request is created and invoked in one expression.
            inputstream = _invoke(_request("_get_serverState", true));
// The int comes back as a CORBA long read with read_long, so all 32 bits of the server's value are
// kept.
int state = inputstream.read_long();
            return state;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return getServerState();
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public String getTopicLevel(String topic)
    throws RemoteException
  {
    // Takes one String and returns a String.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation getTopicLevel; unlike the getters it is a plain
      // operation, not an attribute accessor, because it takes an argument.
      ServantObject servantobject = _servant_preinvoke("getTopicLevel", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return getTopicLevel(topic);
      try
      {
        // Both the argument and the result are Strings, so neither is copied.
        return ((AdmInterface)servantobject.servant).getTopicLevel(topic);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("getTopicLevel", true);
// Writes the topic name as a String value.
_os.write_value(topic, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            // Sends the request and keeps the CORBA_2_3 reply stream for read_value.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
            // The result is read as a String value; the server writes it the same way.
            String level = (String)inputstream.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
            return level;
          }
          catch(ApplicationException _ex)
          {
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Repeats the call with the same topic after a remarshal.
            return getTopicLevel(topic);
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public String[] getTopics()
    throws RemoteException
  {
    // Returns a String array, so the local path copies the result.
    if (Util.isLocal(this))
    {
      // _get_topics is the attribute accessor name the Java-to-IDL mapping gives getTopics.
      ServantObject servantobject = _servant_preinvoke("_get_topics", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return getTopics();
      try
      {
        // The servant's array is copied through the ORB before it is returned, so changes the
        // caller makes to the returned array do not reach the servant's array.
        return (String[])Util.copyObject(((AdmInterface)servantobject.servant).getTopics(), _orb());
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            // The request has no arguments; the reply stream is cast so that read_value can be
            // used.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("_get_topics", true));
            // "[Ljava.lang.String;" is the JVM binary name of String[]. The class is cached in
            // stringArrayClass, which listBeans shares.
            String topics[] = (String[])inputstream.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
            return topics;
          }
          catch(ApplicationException _ex)
          {
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return getTopics();
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public boolean isEJBContainer()
    throws RemoteException
  {
    // Returns a boolean, so no copying is needed on either path.
    if (Util.isLocal(this))
    {
      // An is-prefixed boolean getter maps to an IDL attribute. The attribute name EJBContainer
      // keeps its capitals because its first two letters are upper case, so the accessor is
      // _get_EJBContainer.
      ServantObject servantobject = _servant_preinvoke("_get_EJBContainer", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return isEJBContainer();
      try
      {
        return ((AdmInterface)servantobject.servant).isEJBContainer();
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            // Sends the argument-free request and waits for the reply.
            inputstream = _invoke(_request("_get_EJBContainer", true));
// The boolean comes back as one CORBA boolean, read with read_boolean.
boolean ejbContainer = inputstream.read_boolean();
            return ejbContainer;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return isEJBContainer();
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public boolean isEarLoaded(String fileName)
    throws RemoteException
  {
    // Takes a String and returns a boolean, following the same pattern.
    if (Util.isLocal(this))
    {
      // The local servant is looked up for operation isEarLoaded.
      ServantObject servantobject = _servant_preinvoke("isEarLoaded", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return isEarLoaded(fileName);
      try
      {
        // Neither the String argument nor the boolean result needs copying.
        return ((AdmInterface)servantobject.servant).isEarLoaded(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("isEarLoaded", true);
// Writes fileName as a String value, so the server must read it as a value too.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            // The reply stays a base InputStream because read_boolean needs no CORBA_2_3 methods.
            inputstream = _invoke(_os);
boolean loaded = inputstream.read_boolean();
            return loaded;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Returns the result of the repeated call after a remarshal.
            return isEarLoaded(fileName);
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public boolean isLoaded(String fileName)
    throws RemoteException
  {
    // Same shape as isEarLoaded, under operation isLoaded.
    if (Util.isLocal(this))
    {
      // The delegate is asked for the servant of operation isLoaded.
      ServantObject servantobject = _servant_preinvoke("isLoaded", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return isLoaded(fileName);
      try
      {
        return ((AdmInterface)servantobject.servant).isLoaded(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("isLoaded", true);
// Sends the file name as a String value.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            inputstream = _invoke(_os);
// Reads the boolean reply.
boolean loaded = inputstream.read_boolean();
            return loaded;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return isLoaded(fileName);
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public boolean isRarLoaded(String fileName)
    throws RemoteException
  {
    // Same shape as isEarLoaded, under operation isRarLoaded.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("isRarLoaded", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return isRarLoaded(fileName);
      try
      {
        return ((AdmInterface)servantobject.servant).isRarLoaded(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("isRarLoaded", true);
// Writes the single String argument.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            inputstream = _invoke(_os);
// The boolean answer is read directly from the reply.
boolean loaded = inputstream.read_boolean();
            return loaded;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return isRarLoaded(fileName);
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public boolean isWarLoaded(String fileName)
    throws RemoteException
  {
    // Same shape as isEarLoaded, under operation isWarLoaded.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("isWarLoaded", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return isWarLoaded(fileName);
      try
      {
        return ((AdmInterface)servantobject.servant).isWarLoaded(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("isWarLoaded", true);
// Writes the file name as a String value.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            inputstream = _invoke(_os);
// Reads the boolean answer from the reply.
boolean loaded = inputstream.read_boolean();
            return loaded;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return isWarLoaded(fileName);
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void killServer()
    throws RemoteException
  {
    // Takes no arguments and returns nothing, so only the request itself and error handling
    // remain.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation killServer.
      ServantObject servantobject = _servant_preinvoke("killServer", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        killServer();
        return;
      }
      // The local call has no arguments or result to copy; only a thrown exception is copied.
      try
      {
        ((AdmInterface)servantobject.servant).killServer();
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            // A request with no arguments is sent, and its empty reply stream is discarded.
            _invoke(_request("killServer", true));

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Each RemarshalException triggers one more complete call of killServer.
            killServer();
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public String[] listBeans()
    throws RemoteException
  {
    // Returns a String array, so the local result is copied.
    if (Util.isLocal(this))
    {
      // The delegate is asked for the servant of operation listBeans; as a plain list operation it
      // is not an attribute accessor.
      ServantObject servantobject = _servant_preinvoke("listBeans", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return listBeans();
      try
      {
        // The servant's array is copied through the ORB so the caller and the servant do not share
        // it.
        return (String[])Util.copyObject(((AdmInterface)servantobject.servant).listBeans(), _orb());
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            // Sends the argument-free request and keeps the CORBA_2_3 reply for read_value.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("listBeans", true));
            // Reads a String array value, using the class cached in stringArrayClass.
            String beans[] = (String[])inputstream.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
            return beans;
          }
          catch(ApplicationException _ex)
          {
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return listBeans();
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public Vector listContext()
    throws RemoteException
  {
    // Returns a Vector, which the local path copies.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("listContext", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return listContext();
      try
      {
        // The Vector from the servant is copied through the ORB, so the caller gets its own Vector
        // and its own copies of the elements.
        return (Vector)Util.copyObject(((AdmInterface)servantobject.servant).listContext(), _orb());
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            // The request carries no arguments.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("listContext", true));
            // Reads the reply as a value typed by java.util.Vector, with the class cached in
            // vectorClass.
            Vector vector = (Vector)inputstream.read_value(vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector")));
            return vector;
          }
          catch(ApplicationException _ex)
          {
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return listContext();
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public Properties listEnv()
    throws RemoteException
  {
    // Returns a Properties object, which the local path copies.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("listEnv", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return listEnv();
      try
      {
        // Copies the servant's Properties so that changes the caller makes do not reach the
        // servant's object.
        return (Properties)Util.copyObject(((AdmInterface)servantobject.servant).listEnv(), _orb());
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            // Sends the argument-free listEnv request.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("listEnv", true));
            // Reads a Properties value from the reply, using the class cached in propertiesClass.
            Properties properties = (Properties)inputstream.read_value(propertiesClass != null ? propertiesClass : (propertiesClass = loadClass("java.util.Properties")));
            return properties;
          }
          catch(ApplicationException _ex)
          {
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            return listEnv();
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  /**
   * Two int arguments are written in the order begin, then last. The order must match what the receiving
   * side reads.
   */
  public List listModules(int begin, int last)
    throws RemoteException
  {
    // Returns a List and takes two ints, following the same pattern.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation listModules.
      ServantObject servantobject = _servant_preinvoke("listModules", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
        return listModules(begin, last);
      try
      {
        // begin and last are primitives passed directly; only the returned List is copied through
        // the ORB.
        return (List)Util.copyObject(((AdmInterface)servantobject.servant).listModules(begin, last), _orb());
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          org.omg.CORBA_2_3.portable.InputStream inputstream = null;
          try
          {
            // No value is written, only primitives, so the plain portable OutputStream is used
            // without a cast.
            org.omg.CORBA.portable.OutputStream _os = _request("listModules", true);
// Each int is sent as a 32-bit CORBA long; for begin 0 and last 9, the two values follow one
// another in that order.
_os.write_long(begin);
_os.write_long(last);

            // The reply is cast so that read_value can be used for the List result.
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
            // Reads the result as a value expected to be a java.util.List. The concrete class of
            // the list is taken from the type information in the stream.
            List list = (List)inputstream.read_value(listClass != null ? listClass : (listClass = loadClass("java.util.List")));
            return list;
          }
          catch(ApplicationException _ex)
          {
            inputstream = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // A remarshal repeats the call with the same begin and last values.
            return listModules(begin, last);
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void removeBeans(String fileName)
    throws RemoteException
  {
    // Takes one String and returns nothing, like the add operations.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation removeBeans.
      ServantObject servantobject = _servant_preinvoke("removeBeans", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        removeBeans(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).removeBeans(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("removeBeans", true);
// Writes the file name as a String value.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Repeats removeBeans after a remarshal.
            removeBeans(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void removeEar(String fileName)
    throws RemoteException
  {
    // Same shape as removeBeans, under operation removeEar.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("removeEar", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        removeEar(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).removeEar(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("removeEar", true);
// Writes the single String argument.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Sends removeEar again after a remarshal.
            removeEar(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void removeRar(String fileName)
    throws RemoteException
  {
    // Same shape as removeBeans, under operation removeRar.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("removeRar", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        removeRar(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).removeRar(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("removeRar", true);
// Writes the file name as a String value.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Repeats the call after a remarshal request.
            removeRar(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void removeWar(String fileName)
    throws RemoteException
  {
    // Same shape as removeBeans, under operation removeWar.
    if (Util.isLocal(this))
    {
      ServantObject servantobject = _servant_preinvoke("removeWar", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        removeWar(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).removeWar(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("removeWar", true);
// Writes the single String argument.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Sends removeWar again after a remarshal.
            removeWar(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void runGC()
    throws RemoteException
  {
    // Takes no arguments and returns nothing.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation runGC.
      ServantObject servantobject = _servant_preinvoke("runGC", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        runGC();
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).runGC();
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            // Sends the empty request; the reply has no content to read.
            _invoke(_request("runGC", true));

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Repeats runGC after a remarshal.
            runGC();
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  /**
   * Two String values are written in argument order, topic then level. Swapping these writes would swap
   * the parameters on the receiving side.
   */
  public void setTopicLevel(String topic, String level)
    throws RemoteException
  {
    // Takes two Strings and returns nothing.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation setTopicLevel.
      ServantObject servantobject = _servant_preinvoke("setTopicLevel", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        setTopicLevel(topic, level);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).setTopicLevel(topic, level);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("setTopicLevel", true);
// Both arguments are written as String values with the same cached stringClass.
_os.write_value(topic, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
_os.write_value(level, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            // The void reply is not read.
            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // A remarshal resends both Strings in the same order.
            setTopicLevel(topic, level);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void setTransactionTimeout(int seconds)
    throws RemoteException
  {
    // Takes one int and returns nothing.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation setTransactionTimeout.
      ServantObject servantobject = _servant_preinvoke("setTransactionTimeout", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        setTransactionTimeout(seconds);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).setTransactionTimeout(seconds);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            // Only a primitive is written, so no CORBA_2_3 cast is needed.
            org.omg.CORBA.portable.OutputStream _os = _request("setTransactionTimeout", true);
// The value goes out as a 32-bit CORBA long, so a value such as 300 arrives as 300; no range check
// is made here.
_os.write_long(seconds);

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Repeats the call with the same value after a remarshal.
            setTransactionTimeout(seconds);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void stopServer()
    throws RemoteException
  {
    // Takes no arguments and returns nothing, like killServer.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation stopServer.
      ServantObject servantobject = _servant_preinvoke("stopServer", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        stopServer();
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).stopServer();
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            // Sends the empty stopServer request and waits for its empty reply.
            _invoke(_request("stopServer", true));

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Each remarshal triggers one more complete stopServer call.
            stopServer();
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void syncAllEntities(boolean passivate)
    throws RemoteException
  {
    // Takes one boolean and returns nothing.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation syncAllEntities.
      ServantObject servantobject = _servant_preinvoke("syncAllEntities", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        syncAllEntities(passivate);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).syncAllEntities(passivate);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            org.omg.CORBA.portable.OutputStream _os = _request("syncAllEntities", true);
// The flag is written as a single CORBA boolean with write_boolean.
_os.write_boolean(passivate);

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Resends the same flag after a remarshal.
            syncAllEntities(passivate);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  public void undeployFile(String fileName)
    throws RemoteException
  {
    // Takes one String and returns nothing, like the remove operations.
    if (Util.isLocal(this))
    {
      // Looks up the local servant for operation undeployFile.
      ServantObject servantobject = _servant_preinvoke("undeployFile", admInterfaceClass != null ? admInterfaceClass : (admInterfaceClass = loadClass("org.objectweb.jonas.adm.AdmInterface")));
      if (servantobject == null)
      {
        undeployFile(fileName);
        return;
      }
      try
      {
        ((AdmInterface)servantobject.servant).undeployFile(fileName);
      }
      catch (Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } else
    {
        try
        {
          InputStream inputstream = null;
          try
          {
            OutputStream _os = (OutputStream)_request("undeployFile", true);
// Writes the file name as a String value.
_os.write_value(fileName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

            _invoke(_os);

            return;
          }
          catch(ApplicationException _ex)
          {
            inputstream = _ex.getInputStream();
            String _id = inputstream.read_string();
            throw new UnexpectedException(_id);
          }
          catch(RemarshalException _rx)
          {
            // Repeats undeployFile after a remarshal.
            undeployFile(fileName);
            return;
          }
          finally
          {
            _releaseReply(inputstream);
          }

        }
        catch(SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }

    }
  }

  /**
   * Holds the single repository id returned by _ids. It must name the same interface the server
   * object reports, or the ORB's type checks on this reference fail.
   */
  private static final String _type_ids[] = {
    "RMI:org.objectweb.jonas.adm.AdmInterface:0000000000000000"
  };
  /**
   * Cached Class for java.lang.String. It starts null, is filled on first use by the inline null
   * checks, and is shared by every String argument and result.
   */
  static Class stringClass;
  /**
   * Cached AdmInterface class, passed to _servant_preinvoke by every method as the expected
   * servant type.
   */
  static Class admInterfaceClass;
  /**
   * Cached Class for String[], used when reading the getTopics and listBeans results.
   */
  static Class stringArrayClass;
  /**
   * Cached Vector class for reading the listContext result.
   */
  static Class vectorClass;
  /**
   * Cached Properties class for reading the listEnv result.
   */
  static Class propertiesClass;
  /**
   * Cached byte[] class, used only when deployFile writes its bytes argument.
   */
  static Class byteArrayClass;
  /**
   * Cached List class for reading the listModules result.
   */
  static Class listClass;

}
