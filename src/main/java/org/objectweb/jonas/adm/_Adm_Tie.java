/*
 * Server-side RMI-IIOP tie that receives CORBA requests as a POA servant and forwards them to an
 * Adm object. The ORB calls _invoke with an operation name, and _invoke picks one private handler
 * per name. Each handler reads its arguments from the CORBA 2.3 input stream in a fixed order,
 * calls the matching method on target, and writes any result into a reply stream obtained from the
 * ResponseHandler. setTarget must be called before requests arrive, because every handler
 * dereferences target. The static Class fields are shared by all instances and filled lazily for
 * value marshalling.
 */
package org.objectweb.jonas.adm;

import java.io.Serializable;
import java.rmi.Remote;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

/**
 * Servant supplies POA and ORB plumbing, and Tie lets the RMI-IIOP runtime attach the Remote
 * implementation through setTarget and getTarget.
 */
public class _Adm_Tie extends Servant implements Tie {
    /**
     * Holds the object every request is delegated to. It stays null until setTarget runs, and a
     * request handled in that state fails with a NullPointerException that _invoke wraps in
     * UnknownException.
     */
    private Adm target = null;
    /**
     * Single RMI repository id naming the remote interface this servant implements. It is reported
     * to the POA by _all_interfaces.
     */
    private final static String[] _type_ids = { "RMI:org.objectweb.jonas.adm.AdmInterface:0000000000000000" };

    /**
     * Returns the same repository ids whatever POA or object id is passed, so every object
     * activated with this servant claims the one interface.
     */
    public String[] _all_interfaces(final POA poa, final byte[] objectId) {
        return _type_ids;
    }

    /**
     * READ accessor for attribute <code>topics</code>.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream _get_topics(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Attribute reads take no arguments, so the input stream is left untouched.
        String[] result = target.getTopics();
        // The cast to the CORBA 2.3 stream is needed because write_value with an explicit Class
        // only exists on that subclass.
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        // The conditional assignment resolves the String[] class on the first call only and caches
        // it in stringArrayClass, and later calls reuse the cached value. cast_array supplies the
        // static type Serializable that this write_value overload takes.
        os.write_value(cast_array(result), (stringArrayClass != null ? stringArrayClass
                : (stringArrayClass = classForName("[Ljava.lang.String;"))));
        return os;
    }

    /**
     * READ accessor for attribute <code>serverState</code>.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream _get_serverState(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The int is sent with write_long because a CORBA long is 32 bits, the same width as a
        // Java int.
        int result = target.getServerState();
        OutputStream os = rh.createReply();
        os.write_long(result);
        return os;
    }

    /**
     * READ accessor for attribute <code>EJBContainer</code>. flag set to
     * <code>true</code> if there is an <code>EJBContainer</code>
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream _get_EJBContainer(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Sent as a single CORBA boolean, which the client stub reads back with read_boolean.
        boolean result = target.isEJBContainer();
        OutputStream os = rh.createReply();
        os.write_boolean(result);
        return os;
    }

    /**
     * Stop the server.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream stopServer(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Void operations still return createReply() with an empty body, so the caller gets a
        // normal reply once target.stopServer returns.
        target.stopServer();
        return rh.createReply();
    }

    /**
     * Kill the server.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream killServer(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Any exception thrown here propagates out to _invoke and becomes an UnknownException
        // instead of a normal reply.
        target.killServer();
        return rh.createReply();
    }

    /**
     * Run the Garbage Collector in the JVM where the server resides
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream runGC(final InputStream is, final ResponseHandler rh)
            throws Throwable {
        // No arguments are read and nothing is written, so the reply only signals completion.
        target.runGC();
        return rh.createReply();
    }

    /**
     * Set transaction timeout.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream setTransactionTimeout(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The 32-bit value is read as a CORBA long and passed straight to the target without any
        // range check here.
        int seconds = is.read_long();
        target.setTransactionTimeout(seconds);
        return rh.createReply();
    }

    /**
     * Deploy a file given its content.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream deployFile(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Arguments are read in the order the client wrote them: taskId, then the bytes, then
        // fileName. Changing this order would misread the stream.
        int taskId = is.read_long();
        // The byte[] class is resolved once from the array descriptor "[B" and cached in
        // byteArrayClass for later calls.
        byte[] bytes = (byte[]) is
                .read_value((byteArrayClass != null ? byteArrayClass
                        : (byteArrayClass = classForName("[B"))));
        // The file name shares the cached stringClass with every other String argument and result
        // in this class.
        String fileName = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        String result = target.deployFile(taskId, bytes, fileName);
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        // The returned String is marshalled as a value, so a null result can be sent as a null
        // value.
        os.write_value(result, (stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        return os;
    }

    /**
     * Undeploy a module of file given its filename.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream undeployFile(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The single String argument is the only thing read before delegating.
        String fileName = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        target.undeployFile(fileName);
        return rh.createReply();
    }

    /**
     * Set a flag (true or false) to synchronize all entity beans at the end of
     * a transaction or not.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream syncAllEntities(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The boolean read here is passed to the target as the passivate argument.
        boolean passivate = is.read_boolean();
        target.syncAllEntities(passivate);
        return rh.createReply();
    }

    /**
     * Is the given bean loaded?
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream isLoaded(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        String beanName = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        // The lookup result travels back as one CORBA boolean.
        boolean result = target.isLoaded(beanName);
        OutputStream os = rh.createReply();
        os.write_boolean(result);
        return os;
    }

    /**
     * List all the Ejbs.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream listBeans(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The String[] from the target is written with the same cached array class that
        // _get_topics uses.
        String[] result = target.listBeans();
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        os.write_value(cast_array(result), (stringArrayClass != null ? stringArrayClass
                : (stringArrayClass = classForName("[Ljava.lang.String;"))));
        return os;
    }

    /**
     * List the naming context.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream listContext(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The Vector is marshalled as a value using its concrete java.util.Vector class, so its
        // elements must themselves be marshallable as values.
        Vector result = target.listContext();
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        // vectorClass is filled on the first listContext call and reused afterwards.
        os.write_value(result, (vectorClass != null ? vectorClass
                : (vectorClass = classForName("java.util.Vector"))));
        return os;
    }

    /**
     * Create new Ejbs.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream addBeans(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Only the directory path string is unmarshalled before the call; no result is sent back.
        String beansDirPath = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        target.addBeans(beansDirPath);
        return rh.createReply();
    }

    /**
     * Remove Ejbs given a module.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream removeBeans(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The name is read as a String value and handed to the target unchanged.
        String name = (String) is.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        target.removeBeans(name);
        return rh.createReply();
    }

    /**
     * Dump custom information.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream dumpCustom(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The text returned by the target is the whole reply body, written as a String value.
        String result = target.dumpCustom();
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        os.write_value(result, (stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        return os;
    }

    /**
     * Add an ear given its ear file name.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream addEar(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Same one-String-in, empty-reply pattern as the other add and remove handlers.
        String earFilename = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        target.addEar(earFilename);
        return rh.createReply();
    }

    /**
     * Is the given war loaded?
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream isWarLoaded(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The war name is read, then the boolean answer is written with write_boolean.
        String warName = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        boolean result = target.isWarLoaded(warName);
        OutputStream os = rh.createReply();
        os.write_boolean(result);
        return os;
    }

    /**
     * Add a war given its war file name.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream addWar(final InputStream is, final ResponseHandler rh)
            throws Throwable {
        // The war file name is the only argument, and the reply is empty.
        String warFilename = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        target.addWar(warFilename);
        return rh.createReply();
    }

    /**
     * Remove an ear given its url.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream removeEar(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // The URL is read as a plain String value, not as a URL object.
        String earUrl = (String) is.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        target.removeEar(earUrl);
        return rh.createReply();
    }

    /**
     * Remove a war given its url.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream removeWar(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Follows removeEar: it reads one String and returns an empty reply.
        String warUrl = (String) is.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        target.removeWar(warUrl);
        return rh.createReply();
    }

    /**
     * Is the given ear loaded?
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream isEarLoaded(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Reads one String and replies with one boolean, like isLoaded and isWarLoaded.
        String earFilename = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        boolean result = target.isEarLoaded(earFilename);
        OutputStream os = rh.createReply();
        os.write_boolean(result);
        return os;
    }

    /**
     * Add a Rar given its Rar file name.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream addRar(final InputStream is, final ResponseHandler rh)
            throws Throwable {
        // Reads the rar file name and replies with an empty body after addRar returns.
        String rarFilename = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        target.addRar(rarFilename);
        return rh.createReply();
    }

    /**
     * Remove an Rar given its url.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream removeRar(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Reads one String and returns an empty reply once target.removeRar completes.
        String rarUrl = (String) is.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        target.removeRar(rarUrl);
        return rh.createReply();
    }

    /**
     * Is the given Rar loaded?
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream isRarLoaded(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Answers with a single boolean written after the target call.
        String rarFilename = (String) is
                .read_value((stringClass != null ? stringClass
                        : (stringClass = classForName("java.lang.String"))));
        boolean result = target.isRarLoaded(rarFilename);
        OutputStream os = rh.createReply();
        os.write_boolean(result);
        return os;
    }

    /**
     * Set the jonas topic level of the given topic.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream setTopicLevel(InputStream is, ResponseHandler rh)
            throws Throwable {
        // The topic is read before the level, matching the order of the two parameters in
        // setTopicLevel.
        String topic = (String) is.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        String level = (String) is.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        target.setTopicLevel(topic, level);
        return rh.createReply();
    }

    /**
     * Get the jonas topic level of the given topic.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream getTopicLevel(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Reads one String argument and writes one String result, both marshalled through
        // stringClass.
        String topic = (String) is.read_value((stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        String result = target.getTopicLevel(topic);
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        os.write_value(result, (stringClass != null ? stringClass
                : (stringClass = classForName("java.lang.String"))));
        return os;
    }

    /**
     * Lists the modules in the given index range.
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream listModules(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Both indices are read as 32-bit CORBA longs, with beginIndex first and lastIndex second.
        int beginIndex = is.read_long();
        int lastIndex = is.read_long();
        List result = target.listModules(beginIndex, lastIndex);
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        // List is an interface that does not extend Serializable, so the result is cast
        // explicitly. A returned list that is not Serializable fails here with ClassCastException,
        // which reaches the caller as UnknownException.
        os
                .write_value((Serializable) result, (listClass != null ? listClass : (listClass = classForName("java.util.List"))));
        return os;
    }

    /**
     * List the env of the container
     * 
     * @param is
     *            the org.omg.CORBA.portable.InputStream
     * @param rh
     *            the org.omg.CORBA.portable.ResponseHandler
     */
    private OutputStream listEnv(final InputStream is,
            final ResponseHandler rh) throws Throwable {
        // Properties is marshalled as a value with its concrete class, cached in propertiesClass
        // after the first call.
        Properties result = target.listEnv();
        org.omg.CORBA_2_3.portable.OutputStream os = (org.omg.CORBA_2_3.portable.OutputStream) rh
                .createReply();
        os.write_value(result, (propertiesClass != null ? propertiesClass
                : (propertiesClass = classForName("java.util.Properties"))));
        return os;
    }

    /**
     * The no-argument constructor leaves target null. The runtime is expected to call setTarget
     * and orb or POA activation afterwards.
     */
    public _Adm_Tie() {
    }

    /**
     * Delegates to the Servant's _orb, which only works once the servant is associated with an
     * ORB.
     */
    public ORB orb() {
        return _orb();
    }

    /**
     * Binding needs the CORBA 2.3 ORB's set_delegate, so any other ORB type is rejected with
     * BAD_PARAM instead of a ClassCastException.
     */
    public void orb(ORB orb) {
        try {
            ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        } catch (ClassCastException e) {
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    /**
     * Returns the object reference produced by the Servant's _this_object, which depends on the
     * current POA association.
     */
    public org.omg.CORBA.Object thisObject() {
        return this._this_object();
    }

    /**
     * Finds this servant's object id in its POA and deactivates it.
     */
    public void deactivate() {
        try {
            // The three POA exceptions are swallowed below, so deactivating a servant that is not
            // active, or a POA whose policies forbid the lookup, silently does nothing.
            _poa().deactivate_object(_poa().servant_to_id(this));
        } catch (ServantNotActive e) {
        } catch (WrongPolicy e) {
        } catch (ObjectNotActive e) {
        }
    }

    /**
     * Returns the current target, which is null before setTarget is called.
     */
    public Remote getTarget() {
        return target;
    }

    /**
     * The argument must implement Adm. Any other Remote makes this cast throw ClassCastException
     * at set time.
     */
    public void setTarget(Remote target) {
        this.target = (Adm) target;
    }

    /**
     * Entry point the ORB calls for every request on this servant. It returns the reply stream
     * built by the chosen handler.
     */
    public OutputStream _invoke(final String method,
            final org.omg.CORBA.portable.InputStream in,
            final ResponseHandler rh) throws SystemException {
        try {

            // The ORB's stream is narrowed to the CORBA 2.3 InputStream because the handlers need
            // read_value with a Class. A name shorter than five characters makes the charAt below
            // throw, which _invoke reports as UnknownException rather than BAD_OPERATION.
            InputStream is = (InputStream) in;
            // dispatch on the fifth character of the operation name
            switch (method.charAt(4)) {
            // For example, "addBeans" has 'e' at index 4 (a,d,d,B,e). Within each case the full
            // name is still compared, so another name with the same fifth character falls through
            // to BAD_OPERATION.
            case 'e': {
                if (method.equals("addBeans"))
                    return addBeans(is, rh);
                break;
            }
            // All four remove operations share 'v' at index 4, as in r,e,m,o,v, so each is told
            // apart by the full equals check.
            case 'v': {
                if (method.equals("removeEar"))
                    return removeEar(is, rh);
                if (method.equals("removeRar"))
                    return removeRar(is, rh);
                if (method.equals("removeWar"))
                    return removeWar(is, rh);
                if (method.equals("removeBeans"))
                    return removeBeans(is, rh);
                break;
            }
            // "getTopicLevel", "setTopicLevel" and "deployFile" all have 'o' at index 4, for
            // example d,e,p,l,o.
            case 'o': {
                if (method.equals("getTopicLevel"))
                    return getTopicLevel(is, rh);
                if (method.equals("setTopicLevel"))
                    return setTopicLevel(is, rh);
                if (method.equals("deployFile"))
                    return deployFile(is, rh);
                break;
            }
            // The three attribute getters begin with "_get_", whose fifth character is the
            // underscore.
            case '_': {
                if (method.equals("_get_EJBContainer"))
                    return _get_EJBContainer(is, rh);
                if (method.equals("_get_serverState"))
                    return _get_serverState(is, rh);
                if (method.equals("_get_topics"))
                    return _get_topics(is, rh);
                break;
            }
            // Both "stopServer" and "killServer" have the capital S of "Server" at index 4.
            case 'S': {
                if (method.equals("stopServer"))
                    return stopServer(is, rh);
                if (method.equals("killServer"))
                    return killServer(is, rh);
                break;
            }
            // "addRar", "addWar", "addEar" and "isLoaded" all have 'a' at index 4, for example
            // i,s,L,o,a.
            case 'a': {
                if (method.equals("addRar"))
                    return addRar(is, rh);
                if (method.equals("addWar"))
                    return addWar(is, rh);
                if (method.equals("isLoaded"))
                    return isLoaded(is, rh);
                if (method.equals("addEar"))
                    return addEar(is, rh);
                break;
            }
            // "listBeans" is the only name whose fifth character is 'B'.
            case 'B': {
                if (method.equals("listBeans"))
                    return listBeans(is, rh);
                break;
            }
            // "listEnv" is the only name whose fifth character is 'E'.
            case 'E': {
                if (method.equals("listEnv"))
                    return listEnv(is, rh);
                break;
            }
            // "dumpCustom", "listContext" and "runGC" all have 'C' at index 4, for example
            // r,u,n,G,C.
            case 'C': {
                if (method.equals("dumpCustom"))
                    return dumpCustom(is, rh);
                if (method.equals("listContext"))
                    return listContext(is, rh);
                if (method.equals("runGC"))
                    return runGC(is, rh);
                break;
            }
            // "listModules" is the only name with 'M' at index 4.
            case 'M': {
                if (method.equals("listModules"))
                    return listModules(is, rh);
                break;
            }
            // The three is...Loaded names and "setTransactionTimeout" all have 'r' at index 4, for
            // example s,e,t,T,r.
            case 'r': {
                if (method.equals("isEarLoaded"))
                    return isEarLoaded(is, rh);
                if (method.equals("isRarLoaded"))
                    return isRarLoaded(is, rh);
                if (method.equals("isWarLoaded"))
                    return isWarLoaded(is, rh);
                if (method.equals("setTransactionTimeout"))
                    return setTransactionTimeout(is, rh);
                break;
            }
            // "syncAllEntities" has the capital A of "All" at index 4.
            case 'A': {
                if (method.equals("syncAllEntities"))
                    return syncAllEntities(is, rh);
                break;
            }
            // "undeployFile" is the only name with 'p' at index 4 (u,n,d,e,p).
            case 'p': {
                if (method.equals("undeployFile"))
                    return undeployFile(is, rh);
                break;
            }
            }
            // Reached when no case matches, or when a case matches but none of its equals checks
            // do.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            // CORBA system exceptions, including the BAD_OPERATION above, are rethrown unchanged
            // so the ORB reports them with their own type.
            throw ex;
        } catch (Throwable ex) {
            // Every other throwable, such as exceptions from the target or a NullPointerException
            // from an unset target, is wrapped so the ORB can return it as an unknown-exception
            // reply.
            throw new UnknownException(ex);
        }
    }

    /**
     * Only a cast that gives an array the static type Serializable, selecting the
     * write_value(Serializable, Class) overload. Java arrays implement Serializable, so it
     * succeeds for the String[] results.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable) obj;
    }

    /**
     * Each of these caches starts null and is filled on first use through classForName. They are
     * static, so all instances share them.
     */
    static Class stringClass;

    static Class stringArrayClass;

    static Class vectorClass;

    static Class propertiesClass;

    static Class byteArrayClass;

    static Class listClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy lookups can
     * sit inside expressions. That Error is caught by _invoke's Throwable clause and wrapped in
     * UnknownException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
