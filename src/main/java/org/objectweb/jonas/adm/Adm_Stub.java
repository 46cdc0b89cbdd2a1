/*
 * Client-side proxy for AdmInterface that forwards every administrative call over Java RMI through
 * the RemoteRef held in the inherited ref field. Class initialization checks whether RemoteRef
 * offers the four-argument invoke(Remote, Method, Object[], long). If it does, each call passes a
 * cached reflective Method, the boxed arguments and a per-method hash. Otherwise each call falls
 * back to the older newCall, invoke and done sequence, which writes arguments to the call stream
 * by hand and names the method by its index in the operations table. Both paths share the same
 * exception handling: runtime and remote exceptions pass through unchanged, and any other
 * exception is wrapped in UnexpectedException. The static initializer fills the static class
 * caches and Method fields, and every instance then reads them.
 */
package org.objectweb.jonas.adm;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import org.objectweb.jonas.ear.EarServiceException;
import org.objectweb.jonas.resource.ResourceServiceException;
import org.objectweb.jonas.web.JWebContainerServiceException;

/**
 * Extending RemoteStub makes each instance a serializable remote reference that carries its
 * RemoteRef in the protected ref field; every AdmInterface method below delegates to that field
 * and keeps no other instance state.
 */
public final class Adm_Stub extends RemoteStub implements AdmInterface {

  /**
   * Signature table for the older call protocol. newCall receives this array plus an index, so
   * position i must remain the signature of the method that passes i. For example, removeEar
   * passes 20, which is the entry "void removeEar(java.lang.String)". Inserting, removing or
   * reordering an entry shifts every later index, so calls would then address a different remote
   * method without any error here.
   */
  private static final Operation[] operations = {
    new Operation("void addBeans(java.lang.String)"),
    new Operation("void addEar(java.lang.String)"),
    new Operation("void addRar(java.lang.String)"),
    new Operation("void addWar(java.lang.String)"),
    new Operation("java.lang.String deployFile(int, byte[], java.lang.String)"),
    new Operation("java.lang.String dumpCustom()"),
    new Operation("int getServerState()"),
    new Operation("java.lang.String getTopicLevel(java.lang.String)"),
    new Operation("java.lang.String getTopics()[]"),
    new Operation("boolean isEJBContainer()"),
    new Operation("boolean isEarLoaded(java.lang.String)"),
    new Operation("boolean isLoaded(java.lang.String)"),
    new Operation("boolean isRarLoaded(java.lang.String)"),
    new Operation("boolean isWarLoaded(java.lang.String)"),
    new Operation("void killServer()"),
    new Operation("java.lang.String listBeans()[]"),
    new Operation("java.util.Vector listContext()"),
    new Operation("java.util.Properties listEnv()"),
    new Operation("java.util.List listModules(int, int)"),
    new Operation("void removeBeans(java.lang.String)"),
    new Operation("void removeEar(java.lang.String)"),
    new Operation("void removeRar(java.lang.String)"),
    new Operation("void removeWar(java.lang.String)"),
    new Operation("void runGC()"),
    new Operation("void setTopicLevel(java.lang.String, java.lang.String)"),
    new Operation("void setTransactionTimeout(int)"),
    new Operation("void stopServer()"),
    new Operation("void syncAllEntities(boolean)"),
    new Operation("void undeployFile(java.lang.String)")
  };
  
  /**
   * Passed to newCall on the older path to identify the interface as a whole; when useNewInvoke is
   * true it is not used, and each method supplies its own hash instead.
   */
  private static final long interfaceHash = 1139394410135510286L;
  
  /**
   * Fixed serialization version for this stub class, which matters because RMI stubs are
   * serialized whenever they are passed or looked up remotely.
   */
  private static final long serialVersionUID = 2;
  
  /**
   * Set once by the static initializer and read on every call. It ends up true only when RemoteRef
   * has the four-argument invoke and every AdmInterface lookup in the block succeeded; otherwise
   * it is false, including its default when the block never assigns it.
   */
  private static boolean useNewInvoke;
  /**
   * Reflective handles for AdmInterface methods, one per operations entry, with the numeric suffix
   * equal to that entry's index. Only the new-invoke path reads them, so after a failed lookup
   * some may still be null while the older path runs without them.
   */
  private static java.lang.reflect.Method $method_addBeans_0;
  private static java.lang.reflect.Method $method_addEar_1;
  private static java.lang.reflect.Method $method_addRar_2;
  private static java.lang.reflect.Method $method_addWar_3;
  private static java.lang.reflect.Method $method_deployFile_4;
  private static java.lang.reflect.Method $method_dumpCustom_5;
  private static java.lang.reflect.Method $method_getServerState_6;
  private static java.lang.reflect.Method $method_getTopicLevel_7;
  private static java.lang.reflect.Method $method_getTopics_8;
  private static java.lang.reflect.Method $method_isEJBContainer_9;
  private static java.lang.reflect.Method $method_isEarLoaded_10;
  private static java.lang.reflect.Method $method_isLoaded_11;
  private static java.lang.reflect.Method $method_isRarLoaded_12;
  private static java.lang.reflect.Method $method_isWarLoaded_13;
  private static java.lang.reflect.Method $method_killServer_14;
  private static java.lang.reflect.Method $method_listBeans_15;
  private static java.lang.reflect.Method $method_listContext_16;
  private static java.lang.reflect.Method $method_listEnv_17;
  private static java.lang.reflect.Method $method_listModules_18;
  private static java.lang.reflect.Method $method_removeBeans_19;
  private static java.lang.reflect.Method $method_removeEar_20;
  private static java.lang.reflect.Method $method_removeRar_21;
  private static java.lang.reflect.Method $method_removeWar_22;
  private static java.lang.reflect.Method $method_runGC_23;
  private static java.lang.reflect.Method $method_setTopicLevel_24;
  private static java.lang.reflect.Method $method_setTransactionTimeout_25;
  private static java.lang.reflect.Method $method_stopServer_26;
  private static java.lang.reflect.Method $method_syncAllEntities_27;
  private static java.lang.reflect.Method $method_undeployFile_28;

  /* Classes resolved lazily by name and cached. */
  static Class remoteRefClass;
  /**
   * These caches let each class be resolved only once by classForName. The static block assigns
   * each on first use, into a local that every later step then uses.
   */
  static Class remoteClass;
  static Class methodClass;
  static Class objectArrayClass;
  static Class admInterfaceClass;
  static Class stringClass;
  static Class byteArrayClass;

  static {
    try {
      // Locals let each class be used right after it is cached, without reading the static field a
      // second time.
      Class remoteRef, remote, method, objectArray;
      if ((remoteRef = remoteRefClass) == null) {
        remoteRef = remoteRefClass = classForName("java.rmi.server.RemoteRef");
      }
      if ((remote = remoteClass) == null) {
        remote = remoteClass = classForName("java.rmi.Remote");
      }
      if ((method = methodClass) == null) {
        method = methodClass = classForName("java.lang.reflect.Method");
      }
      if ((objectArray = objectArrayClass) == null) {
        objectArray = objectArrayClass = classForName("[Ljava.lang.Object;");
      }
      // This call only probes for the method; the returned Method is discarded. If RemoteRef lacks
      // it, getMethod throws NoSuchMethodException and control jumps straight to the catch,
      // leaving useNewInvoke false.
      remoteRef.getMethod("invoke", new Class[] { remote, method, objectArray, long.class });
      // Set before the AdmInterface lookups, so if any later getMethod throws, the catch resets it
      // to false. The flag is therefore never left true with part of the Method fields unresolved.
      useNewInvoke = true;
      // Resolved only after the probe succeeds; on the older path admInterfaceClass is not looked
      // up by this block at all.
      Class admInterface = (admInterfaceClass != null) ? admInterfaceClass : (admInterfaceClass = classForName("org.objectweb.jonas.adm.AdmInterface"));
      Class string = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
      $method_addBeans_0 = admInterface.getMethod("addBeans", new Class[] { string });
      $method_addEar_1 = admInterface.getMethod("addEar", new Class[] { string });
      $method_addRar_2 = admInterface.getMethod("addRar", new Class[] { string });
      $method_addWar_3 = admInterface.getMethod("addWar", new Class[] { string });
      // Primitive parameter types such as int.class need no lookup, but array types are named by
      // their JVM descriptor, here "[B" for byte[].
      Class bytes = (byteArrayClass != null) ? byteArrayClass : (byteArrayClass = classForName("[B"));
      // Parameter classes must match the declared signature exactly and in order (int, byte[],
      // String); any mismatch makes getMethod throw NoSuchMethodException and switches the whole
      // stub to the older path.
      $method_deployFile_4 = admInterface.getMethod("deployFile", new Class[] { int.class, bytes, string });
      // An empty Class array selects the overload that takes no arguments.
      $method_dumpCustom_5 = admInterface.getMethod("dumpCustom", new Class[] {  });
      $method_getServerState_6 = admInterface.getMethod("getServerState", new Class[] {  });
      $method_getTopicLevel_7 = admInterface.getMethod("getTopicLevel", new Class[] { string });
      $method_getTopics_8 = admInterface.getMethod("getTopics", new Class[] {  });
      $method_isEJBContainer_9 = admInterface.getMethod("isEJBContainer", new Class[] {  });
      $method_isEarLoaded_10 = admInterface.getMethod("isEarLoaded", new Class[] { string });
      $method_isLoaded_11 = admInterface.getMethod("isLoaded", new Class[] { string });
      $method_isRarLoaded_12 = admInterface.getMethod("isRarLoaded", new Class[] { string });
      $method_isWarLoaded_13 = admInterface.getMethod("isWarLoaded", new Class[] { string });
      $method_killServer_14 = admInterface.getMethod("killServer", new Class[] {  });
      $method_listBeans_15 = admInterface.getMethod("listBeans", new Class[] {  });
      $method_listContext_16 = admInterface.getMethod("listContext", new Class[] {  });
      $method_listEnv_17 = admInterface.getMethod("listEnv", new Class[] {  });
      $method_listModules_18 = admInterface.getMethod("listModules", new Class[] { int.class, int.class });
      $method_removeBeans_19 = admInterface.getMethod("removeBeans", new Class[] { string });
      $method_removeEar_20 = admInterface.getMethod("removeEar", new Class[] { string });
      $method_removeRar_21 = admInterface.getMethod("removeRar", new Class[] { string });
      $method_removeWar_22 = admInterface.getMethod("removeWar", new Class[] { string });
      $method_runGC_23 = admInterface.getMethod("runGC", new Class[] {  });
      $method_setTopicLevel_24 = admInterface.getMethod("setTopicLevel", new Class[] { string, string });
      $method_setTransactionTimeout_25 = admInterface.getMethod("setTransactionTimeout", new Class[] { int.class });
      $method_stopServer_26 = admInterface.getMethod("stopServer", new Class[] {  });
      $method_syncAllEntities_27 = admInterface.getMethod("syncAllEntities", new Class[] { boolean.class });
      $method_undeployFile_28 = admInterface.getMethod("undeployFile", new Class[] { string });
    } catch (java.lang.NoSuchMethodException e) {
      useNewInvoke = false;
    }
  }

  /**
   * Leaves ref null, as RemoteObject's no-argument constructor does, until it is set, for example
   * when the stub is deserialized. Calling a remote method before then dereferences null and
   * throws NullPointerException.
   */
  public Adm_Stub() {
  }

  /**
   * Stores the reference through which every method below reaches the remote object.
   */
  public Adm_Stub(RemoteRef ref) {
    super(ref);
  }

  /**
   * Sends one String and expects no result. On the new path the argument travels in an Object
   * array, and the long literal is the method hash that the four-argument invoke takes together
   * with the Method.
   */
  public void addBeans(String fileName) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_addBeans_0, paramValues, -2650194136255671396L);
      } else {
        // Index 0 selects "void addBeans(java.lang.String)" in operations; the remote side learns
        // which method is meant only from this index and interfaceHash.
        RemoteCall rc = this.ref.newCall(this, operations, 0, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          // Reference arguments go through writeObject, so a null fileName is transmitted as null
          // rather than rejected here. A stream failure becomes MarshalException, which marks that
          // sending the arguments failed.
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        // invoke sends the call and waits for the reply; with no return value to read, done
        // releases the call right after.
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      // Unchecked and remote exceptions are rethrown untouched so callers see the original type
      // and stack trace.
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      // Any other exception reaching this point, such as a checked one declared by ref.invoke, is
      // wrapped with the original as cause. Java requires the two narrower catches to come before
      // this broader one.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same sequence as addBeans; only the Method field, the hash and the operations index 1 differ.
   */
  public void addEar(String fileName) throws RemoteException, EarServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_addEar_1, paramValues, 8758480263462579915L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 1, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same sequence as addBeans with its own Method field, hash and operations index 2.
   */
  public void addRar(String fileName) throws RemoteException, ResourceServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_addRar_2, paramValues, 4956926297502448956L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 2, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same sequence as addBeans with its own Method field, hash and operations index 3.
   */
  public void addWar(String fileName) throws RemoteException, JWebContainerServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_addWar_3, paramValues, 2504016870114815029L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 3, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the lazy
   * cache assignments in the static initializer can call it inline without their own try block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message is carried over; the original exception is not attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * The only method whose parameters mix a primitive, an array and a String, and the first that
   * returns a value, which adds a read step to the older path.
   */
  public java.lang.String deployFile(int taskId, byte[] bytes, java.lang.String fileName) throws RemoteException, EarServiceException, ResourceServiceException, JWebContainerServiceException {
    try {
      if (useNewInvoke) {
        // taskId is boxed because invoke takes Object[]; the byte array and the String are passed
        // as references. For deployFile(5, data, "app.ear") the array is {Integer 5, data,
        // "app.ear"}.
        Object paramValues[] = new Object[] { new Integer(taskId), bytes, fileName };
        Object result = this.ref.invoke(this, $method_deployFile_4, paramValues, -1598908819107459343L);
        // The result arrives as Object and is cast; a null reply returns null, and a reply of
        // another type throws ClassCastException, which passes through the RuntimeException
        // handler.
        return (java.lang.String) result;
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 4, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          // Arguments are written in declared parameter order: 5 as a raw int, then the array and
          // the name as objects. The stream carries no parameter names, so only this order tells
          // the values apart.
          out.writeInt(taskId);
          out.writeObject(bytes);
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        // The reply becomes readable only after invoke returns, so the input stream is opened
        // afterwards on the same call.
        this.ref.invoke(rc);
        java.lang.String result;
        try {
          ObjectInput in = rc.getInputStream();
          result = (java.lang.String) in.readObject();
        } catch (IOException e) {
          // A read failure is reported as UnmarshalException, as opposed to MarshalException on
          // the write side, so a caller can tell whether the request or the reply failed.
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          // done runs in finally, so the call is released whether reading the reply succeeds,
          // fails to parse, or fails to resolve a class.
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.lang.String dumpCustom() throws RemoteException {
    try {
      if (useNewInvoke) {
        // With no arguments, null is passed in place of a parameter array.
        Object result = this.ref.invoke(this, $method_dumpCustom_5, null, 3173515843297391131L);
        return (java.lang.String) result;
      } else {
        // With no arguments the older path never opens the output stream; it goes straight from
        // newCall to invoke.
        RemoteCall rc = this.ref.newCall(this, operations, 5, interfaceHash);
        this.ref.invoke(rc);
        java.lang.String result;
        try {
          ObjectInput in = rc.getInputStream();
          result = (java.lang.String) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public int getServerState() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object result = this.ref.invoke(this, $method_getServerState_6, null, -6819896343492695156L);
        // The primitive int comes back boxed as an Integer; a null reply would throw
        // NullPointerException at the unboxing step.
        return ((Integer) result).intValue();
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 6, interfaceHash);
        this.ref.invoke(rc);
        int result;
        try {
          ObjectInput in = rc.getInputStream();
          // readInt cannot throw ClassNotFoundException, so only IOException is mapped here,
          // unlike the readObject methods.
          result = in.readInt();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Combines one String argument with a String result; write and read failures map to
   * MarshalException and UnmarshalException respectively.
   */
  public java.lang.String getTopicLevel(java.lang.String topic) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { topic };
        Object result = this.ref.invoke(this, $method_getTopicLevel_7, paramValues, 9095893515970390430L);
        return (java.lang.String) result;
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 7, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(topic);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        java.lang.String result;
        try {
          ObjectInput in = rc.getInputStream();
          result = (java.lang.String) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.lang.String[] getTopics() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object result = this.ref.invoke(this, $method_getTopics_8, null, 110800514237937173L);
        // The String array arrives as Object and is cast as a whole; its element type is checked
        // by the cast, not element by element.
        return (java.lang.String[]) result;
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 8, interfaceHash);
        this.ref.invoke(rc);
        java.lang.String[] result;
        try {
          ObjectInput in = rc.getInputStream();
          result = (java.lang.String[]) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public boolean isEJBContainer() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object result = this.ref.invoke(this, $method_isEJBContainer_9, null, -4780660806380761618L);
        // The boolean reply is boxed as Boolean on this path and must be unboxed; a null reply
        // would throw NullPointerException.
        return ((Boolean) result).booleanValue();
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 9, interfaceHash);
        this.ref.invoke(rc);
        boolean result;
        try {
          ObjectInput in = rc.getInputStream();
          // Read as a raw boolean, with no object wrapper on this path.
          result = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same pattern as isLoaded, using index 10 and its own hash and Method field.
   */
  public boolean isEarLoaded(java.lang.String fileName) throws RemoteException, EarServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        Object result = this.ref.invoke(this, $method_isEarLoaded_10, paramValues, 7042559048436050523L);
        return ((Boolean) result).booleanValue();
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 10, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        boolean result;
        try {
          ObjectInput in = rc.getInputStream();
          result = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Sends the file name and reads back a raw boolean. Index 11 and its hash identify the method on
   * the two paths.
   */
  public boolean isLoaded(java.lang.String fileName) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        Object result = this.ref.invoke(this, $method_isLoaded_11, paramValues, -6465812799596681727L);
        return ((Boolean) result).booleanValue();
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 11, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        boolean result;
        try {
          ObjectInput in = rc.getInputStream();
          result = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same pattern as isLoaded, using index 12.
   */
  public boolean isRarLoaded(java.lang.String fileName) throws RemoteException, ResourceServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        Object result = this.ref.invoke(this, $method_isRarLoaded_12, paramValues, 6756677577579850601L);
        return ((Boolean) result).booleanValue();
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 12, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        boolean result;
        try {
          ObjectInput in = rc.getInputStream();
          result = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same pattern as isLoaded, using index 13.
   */
  public boolean isWarLoaded(java.lang.String fileName) throws RemoteException, JWebContainerServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        Object result = this.ref.invoke(this, $method_isWarLoaded_13, paramValues, 6536542471013983157L);
        return ((Boolean) result).booleanValue();
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 13, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        boolean result;
        try {
          ObjectInput in = rc.getInputStream();
          result = in.readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * No arguments and no result: the new path passes null parameters, and the older path opens
   * neither stream and only runs newCall, invoke and done.
   */
  public void killServer() throws RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_killServer_14, null, -2387114708468040704L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 14, interfaceHash);
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.lang.String[] listBeans() throws RemoteException {
    try {
      if (useNewInvoke) {
        // The String array result is cast from Object; a null reply is returned as null.
        Object result = this.ref.invoke(this, $method_listBeans_15, null, 2071424244098803386L);
        return (java.lang.String[]) result;
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 15, interfaceHash);
        this.ref.invoke(rc);
        java.lang.String[] result;
        try {
          ObjectInput in = rc.getInputStream();
          result = (java.lang.String[]) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.util.Vector listContext() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object result = this.ref.invoke(this, $method_listContext_16, null, 4937337414343762395L);
        // The result is cast to the raw Vector type, so element types are not checked at this
        // point.
        return (java.util.Vector) result;
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 16, interfaceHash);
        this.ref.invoke(rc);
        java.util.Vector result;
        try {
          ObjectInput in = rc.getInputStream();
          result = (java.util.Vector) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.util.Properties listEnv() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object result = this.ref.invoke(this, $method_listEnv_17, null, 8283266623506969446L);
        // Properties is cast from the deserialized reply.
        return (java.util.Properties) result;
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 17, interfaceHash);
        this.ref.invoke(rc);
        java.util.Properties result;
        try {
          ObjectInput in = rc.getInputStream();
          result = (java.util.Properties) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Two int parameters travel as boxed Integers on the new path and as raw ints on the older one.
   */
  public java.util.List listModules(int begin, int last) throws RemoteException {
    try {
      if (useNewInvoke) {
        // For listModules(3, 7) the array is {Integer 3, Integer 7}; argument position, not name,
        // decides which is begin and which is last.
        Object paramValues[] = new Object[] { new Integer(begin), new Integer(last) };
        Object result = this.ref.invoke(this, $method_listModules_18, paramValues, 7426854927508895755L);
        return (java.util.List) result;
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 18, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          // Written as two primitive ints, first begin and then last. Swapping these
          // lines silently swaps the arguments on the receiving side.
          out.writeInt(begin);
          out.writeInt(last);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        java.util.List result;
        try {
          ObjectInput in = rc.getInputStream();
          // Cast to the List interface, so any serializable List implementation the reply holds is
          // accepted.
          result = (java.util.List) in.readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          this.ref.done(rc);
        }
        return result;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same single-String, no-result sequence as addBeans, using index 19.
   */
  public void removeBeans(java.lang.String fileName) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_removeBeans_19, paramValues, 1924409605404611779L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 19, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same sequence as addBeans, using index 20.
   */
  public void removeEar(java.lang.String fileName) throws RemoteException, EarServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_removeEar_20, paramValues, 4831837715299533017L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 20, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same sequence as addBeans, using index 21.
   */
  public void removeRar(java.lang.String fileName) throws RemoteException, ResourceServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_removeRar_21, paramValues, 7158404260574334463L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 21, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same sequence as addBeans, using index 22.
   */
  public void removeWar(java.lang.String fileName) throws RemoteException, JWebContainerServiceException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_removeWar_22, paramValues, 4860501030743271334L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 22, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same shape as killServer, no arguments and no result, using index 23.
   */
  public void runGC() throws RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_runGC_23, null, 3573748569533255049L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 23, interfaceHash);
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setTopicLevel(java.lang.String topic, java.lang.String level) throws RemoteException {
    try {
      if (useNewInvoke) {
        // Order in this array must match the declared parameters, topic first and level second,
        // since the Method is invoked positionally.
        Object paramValues[] = new Object[] { topic, level };
        this.ref.invoke(this, $method_setTopicLevel_24, paramValues, 4995070525393049968L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 24, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          // topic is written before level, the same order as the parameter array on the new path.
          out.writeObject(topic);
          out.writeObject(level);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setTransactionTimeout(int seconds) throws RemoteException {
    try {
      if (useNewInvoke) {
        // seconds is boxed for the new path and written as a raw int on the older one. No range
        // check is made here, so zero or negative values are sent as given.
        Object paramValues[] = new Object[] { new Integer(seconds) };
        this.ref.invoke(this, $method_setTransactionTimeout_25, paramValues, 4224649676415310948L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 25, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeInt(seconds);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void stopServer() throws RemoteException {
    try {
      if (useNewInvoke) {
        // Same shape as killServer, using index 26.
        this.ref.invoke(this, $method_stopServer_26, null, -7285159952680643823L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 26, interfaceHash);
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void syncAllEntities(boolean passivate) throws RemoteException {
    try {
      if (useNewInvoke) {
        // The value is wrapped in a newly allocated Boolean on each call; only its boolean value
        // matters once marshalled.
        Object paramValues[] = new Object[] { new Boolean(passivate) };
        this.ref.invoke(this, $method_syncAllEntities_27, paramValues, 3199333309491045819L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 27, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          // Written as a raw boolean, matching the primitive parameter type.
          out.writeBoolean(passivate);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * The last operations entry: index 28 equals operations.length - 1, so adding a method means
   * appending or re-indexing the table and every call site together.
   */
  public void undeployFile(java.lang.String fileName) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object paramValues[] = new Object[] { fileName };
        this.ref.invoke(this, $method_undeployFile_28, paramValues, 1426246444970957689L);
      } else {
        RemoteCall rc = this.ref.newCall(this, operations, 28, interfaceHash);
        try {
          ObjectOutput out = rc.getOutputStream();
          out.writeObject(fileName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(rc);
        this.ref.done(rc);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

}
