/*
 * Serves remote calls on an administration object by dispatching each incoming request to an
 * AdmInterface method. send reads an operation index, then that operation's arguments in the order
 * the caller wrote them, closes the unmarshaller, and invokes the method on the target inherited
 * from OptSkeleton. Any return value goes into a reply built and sent through the ReplySession,
 * which is then closed. The index numbers and argument order must match the caller's side exactly.
 * Any exception is sent back to the caller as an exception reply.
 */
package org.objectweb.jonas.adm;

import java.rmi.MarshalException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.objectweb.jeremie.stub_factories.std.OptSkeleton;
import org.objectweb.jonathan.apis.kernel.JonathanException;
import org.objectweb.jonathan.presentation.api.Marshaller;
import org.objectweb.jonathan.presentation.api.UnMarshaller;
import org.objectweb.jonathan.protocols.api.ReplySession;

public class Adm_OWSkel extends OptSkeleton {

  public Adm_OWSkel() { super();  }

  public Adm_OWSkel(Object implObject ) { super( implObject ); }

  /**
   * The unmarshaller is read to the end of its arguments and closed before the target runs, so a
   * slow target call does not hold the request open. On the normal path each case closes the reply
   * session itself. Errors are handled in the catch at the bottom.
   */
  public void send(final UnMarshaller unm, final ReplySession rs) throws JonathanException {
    try {
      // The inherited class_loader is installed as the thread's context loader before any value is
      // read, so class lookups made through that loader while reading arguments and running the
      // target use it. The setting is left in place after the call returns.
      Thread.currentThread().setContextClassLoader(class_loader);
      // The first int of every request is the operation index. The cases 0 to 28 follow the
      // AdmInterface methods in alphabetical order, so adding or renaming a method shifts the
      // numbers the caller must send.
      switch(unm.readInt()) {
        case 0:// addBeans(String)
        {
          String fileName = (String)unm.readValue();
          // Closing here, once every argument has been read, is what lets the target call run
          // without the request still being consumed.
          unm.close();
          ((AdmInterface)target).addBeans(fileName);
          // A void operation still sends an empty reply, since that reply is the caller's only
          // sign that the call finished. If the target throws, this reply is skipped and the catch
          // sends an exception reply instead.
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 1:// addEar(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).addEar(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 2:// addRar(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).addRar(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 3:// addWar(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).addWar(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 4:// deployFile(int, byte[], String)
        {
          // Arguments come off the stream in declaration order: the int task id first, then the
          // byte array, then the file name. Reading the name before the bytes would cast the wrong
          // value and throw ClassCastException, which the catch returns to the caller.
          int taskId = unm.readInt();
          byte[] bytes = (byte[])unm.readValue();
          String fileName = (String)unm.readValue();
          unm.close();
          String result = ((AdmInterface)target).deployFile(taskId, bytes, fileName);
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 5:// dumpCustom()
        {
          unm.close();
          String result = ((AdmInterface)target).dumpCustom();
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 6:// getServerState()
        {
          unm.close();
          // A primitive result is written with writeInt or writeBoolean instead of writeValue, so
          // the caller must read it with the matching primitive call.
          int result = ((AdmInterface)target).getServerState();
          final Marshaller msh = rs.prepareReply();
          msh.writeInt(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 7:// getTopicLevel(String)
        {
          String topic = (String)unm.readValue();
          unm.close();
          String result = ((AdmInterface)target).getTopicLevel(topic);
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 8:// getTopics()
        {
          unm.close();
          // Arrays, collections and Properties results all go through writeValue, so the caller
          // receives them as a single object value.
          String[] result = ((AdmInterface)target).getTopics();
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 9:// isEJBContainer()
        {
          unm.close();
          boolean result = ((AdmInterface)target).isEJBContainer();
          final Marshaller msh = rs.prepareReply();
          msh.writeBoolean(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 10:// isEarLoaded(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          boolean result = ((AdmInterface)target).isEarLoaded(fileName);
          final Marshaller msh = rs.prepareReply();
          msh.writeBoolean(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 11:// isLoaded(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          boolean result = ((AdmInterface)target).isLoaded(fileName);
          final Marshaller msh = rs.prepareReply();
          msh.writeBoolean(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 12:// isRarLoaded(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          boolean result = ((AdmInterface)target).isRarLoaded(fileName);
          final Marshaller msh = rs.prepareReply();
          msh.writeBoolean(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 13:// isWarLoaded(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          boolean result = ((AdmInterface)target).isWarLoaded(fileName);
          final Marshaller msh = rs.prepareReply();
          msh.writeBoolean(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 14:// killServer()
        {
          unm.close();
          ((AdmInterface)target).killServer();
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 15:// listBeans()
        {
          unm.close();
          String[] result = ((AdmInterface)target).listBeans();
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 16:// listContext()
        {
          unm.close();
          Vector result = ((AdmInterface)target).listContext();
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 17:// listEnv()
        {
          unm.close();
          Properties result = ((AdmInterface)target).listEnv();
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 18:// listModules(int, int)
        {
          // The two ints are read as begin and then last, and passed to listModules in that same
          // order.
          int begin = unm.readInt();
          int last = unm.readInt();
          unm.close();
          List result = ((AdmInterface)target).listModules(begin, last);
          final Marshaller msh = rs.prepareReply();
          msh.writeValue(result);
          rs.send(msh);
          rs.close();
        }
        break;
        case 19:// removeBeans(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).removeBeans(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 20:// removeEar(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).removeEar(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 21:// removeRar(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).removeRar(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 22:// removeWar(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).removeWar(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 23:// runGC()
        {
          unm.close();
          ((AdmInterface)target).runGC();
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 24:// setTopicLevel(String, String)
        {
          String topic = (String)unm.readValue();
          String level = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).setTopicLevel(topic, level);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 25:// setTransactionTimeout(int)
        {
          int seconds = unm.readInt();
          unm.close();
          ((AdmInterface)target).setTransactionTimeout(seconds);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 26:// stopServer()
        {
          unm.close();
          ((AdmInterface)target).stopServer();
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 27:// syncAllEntities(boolean)
        {
          // The boolean flag is read with readBoolean, so the caller must have written a primitive
          // boolean, not a boxed value.
          boolean passivate = unm.readBoolean();
          unm.close();
          ((AdmInterface)target).syncAllEntities(passivate);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        case 28:// undeployFile(String)
        {
          String fileName = (String)unm.readValue();
          unm.close();
          ((AdmInterface)target).undeployFile(fileName);
          final Marshaller msh = rs.prepareReply();
          rs.send(msh);
          rs.close();
        }
        break;
        // An unknown index matches no case. No reply is sent, and neither the unmarshaller nor the
        // session is closed here.
        default:
          break;
      }
    } catch(Exception ex) {
        // This path covers three kinds of failure: reading arguments, the target method throwing,
        // and writing the normal reply.
        Marshaller msh = null;
        Object unex = null;
        // A JonathanException comes from the marshalling layer, so it is wrapped in
        // java.rmi.MarshalException with the original as its cause. Any other exception, including
        // an application exception thrown by the target, is sent unchanged.
        if(ex instanceof JonathanException) {
          unex=new MarshalException("error during marshalling/unmarshalling by skeleton", ex);
        } else unex=ex;
        // If the exception itself cannot be marshalled or sent, the session is closed and a new
        // JonathanException is thrown with that failure as its cause.
        try {
          // The exception reply is built on the same session as a normal reply would have been.
          // The caller then finds the exception object where it expected a result.
          msh=rs.prepareExceptionReply();
          msh.writeValue(unex);
          rs.send(msh);
        }catch(Exception ex2) {
          rs.close();
          throw (JonathanException) new JonathanException(
              "error during marshalling of exception by skeleton").initCause(ex2);
        }
      // This close runs only after an exception reply was sent successfully. Every normal case
      // closes the session inside its own block.
      rs.close();
    }
  }
}
