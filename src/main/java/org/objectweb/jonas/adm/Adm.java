package org.objectweb.jonas.adm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.objectweb.jonas.ear.EarServiceException;
import org.objectweb.jonas.resource.ResourceServiceException;
import org.objectweb.jonas.server.Server;
import org.objectweb.jonas.web.JWebContainerServiceException;

/**
 * The admin object of a server. The EJB, EAR, RAR and web containers are not part of this
 * project: Adm keeps the modules deployed on them by file name, in the order they were deployed.
 * Relative file names are taken from the server's working directory.
 */
public class Adm implements AdmInterface {

    /** The kinds of module, by the extension of their files. */
    private static final String BEANS = ".jar", EAR = ".ear", RAR = ".rar", WAR = ".war";

    /**
     * kind() tries these in this order, and a name gets the first extension it ends with.
     */
    private static final String[] KINDS = { BEANS, EAR, RAR, WAR };

    private final Server server;

    /** The deployed modules: the kind of each, by absolute file name, in deployment order. */
    private final Map<String, String> modules = new LinkedHashMap<>();

    /** What syncAllEntities did to each loaded ejb-jar: syncs, then passivations. */
    private final Map<String, int[]> entities = new LinkedHashMap<>();

    /** The loggers whose level was set here, held because the LogManager holds them weakly. */
    private final Map<String, Logger> topics = new HashMap<>();

    public Adm(Server server) {
        this.server = server;
    }

    public void addBeans(String fileName) throws RemoteException {
        add(BEANS, fileName);
    }

    public void addEar(String fileName) throws RemoteException {
        add(EAR, fileName);
    }

    public void addRar(String fileName) throws RemoteException {
        add(RAR, fileName);
    }

    public void addWar(String fileName) throws RemoteException {
        add(WAR, fileName);
    }

    public void removeBeans(String fileName) throws RemoteException {
        remove(BEANS, fileName);
    }

    public void removeEar(String fileName) throws RemoteException {
        remove(EAR, fileName);
    }

    public void removeRar(String fileName) throws RemoteException {
        remove(RAR, fileName);
    }

    public void removeWar(String fileName) throws RemoteException {
        remove(WAR, fileName);
    }

    public boolean isLoaded(String fileName) throws RemoteException {
        return isLoaded(BEANS, fileName);
    }

    public boolean isEarLoaded(String fileName) throws RemoteException {
        return isLoaded(EAR, fileName);
    }

    public boolean isRarLoaded(String fileName) throws RemoteException {
        return isLoaded(RAR, fileName);
    }

    public boolean isWarLoaded(String fileName) throws RemoteException {
        return isLoaded(WAR, fileName);
    }

    /**
     * Only ejb-jars have entries in entities, so this lists the loaded beans in deployment order.
     */
    public synchronized String[] listBeans() throws RemoteException {
        container(BEANS);
        return entities.keySet().toArray(new String[0]);
    }

    /**
     * Writes the bytes into the deploy directory under the last element of fileName, and deploys
     * that file by its extension. Returns the path of the file written.
     */
    public String deployFile(int taskId, byte[] bytes, String fileName) throws RemoteException {
        // Found before writing, so a file of no known kind is never written.
        String kind = kind(fileName);
        File file = deployed(fileName);
        try {
            // Creates deploy.dir if needed; Files.write replaces any earlier file of that name,
            // even one that add then refuses as already loaded.
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new RemoteException("can't write " + file, e);
        }
        // Returns the absolute, normalized path that add stores.
        return add(kind, file.getPath());
    }

    /** Removes the module deployed by deployFile from the file of that name. */
    public void undeployFile(String fileName) throws RemoteException {
        // The same mapping as deployFile, so the name alone finds the module; the file stays on
        // disk.
        remove(kind(fileName), deployed(fileName).getPath());
    }

    /** The deployed modules from position begin to position last, both included. */
    public synchronized List listModules(int begin, int last) {
        List<String> all = new ArrayList<>(modules.keySet());
        // Positions count from 0 and both bounds are clamped: with 3 modules, (-5, 10) gives all
        // three, (2, 1) an empty list, and no modules always gives an empty list.
        int from = Math.max(begin, 0);
        int to = Math.min(last, all.size() - 1) + 1;
        // A copy, since the subList view of ArrayList is not serializable for a remote caller.
        return from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
    }

    /** The names of the java.util.logging loggers of the server. */
    public String[] getTopics() {
        // Only loggers that exist at this moment are listed.
        List<String> names = Collections.list(LogManager.getLogManager().getLoggerNames());
        Collections.sort(names);
        return names.toArray(new String[0]);
    }

    /** The level that applies to the logger topic: its own, or its nearest ancestor's. */
    public String getTopicLevel(String topic) {
        // Logger.getLogger creates the topic if needed; null comes back only when no logger up to
        // the root has a level.
        for (Logger logger = Logger.getLogger(topic); logger != null; logger = logger.getParent()) {
            if (logger.getLevel() != null) {
                return logger.getLevel().getName();
            }
        }
        return null;
    }

    /** Throws IllegalArgumentException for a level that java.util.logging can't parse. */
    public synchronized void setTopicLevel(String topic, String level) {
        // Parsed before the logger is touched, so a bad level changes nothing; a number is
        // accepted too.
        Level parsed = Level.parse(level);
        Logger logger = Logger.getLogger(topic);
        logger.setLevel(parsed);
        // Without this strong reference the logger could be collected and its level lost.
        topics.put(topic, logger);
    }

    public int getServerState() {
        return server.getState();
    }

    public boolean isEJBContainer() {
        // A missing property parses as false, so the EJB container counts as off.
        return Boolean.parseBoolean(server.getConfig().getProperty("ejb.container"));
    }

    public Properties listEnv() {
        // The server's own Properties; a remote caller receives a serialized copy.
        return server.getConfig();
    }

    public Vector listContext() throws RemoteException {
        return server.listNames();
    }

    /** Each loaded EJB container synchronizes its entity beans, and passivates them if asked. */
    public synchronized void syncAllEntities(boolean passivate) {
        // Only ejb-jars added while the container ran have entries; with none this does nothing.
        for (int[] counts : entities.values()) {
            counts[0]++;
            if (passivate) {
                counts[1]++;
            }
        }
    }

    /** A line for each loaded ejb-jar, with what syncAllEntities did to it. */
    public synchronized String dumpCustom() {
        StringBuilder dump = new StringBuilder();
        for (Map.Entry<String, int[]> entry : entities.entrySet()) {
            dump.append(entry.getKey()).append(": ").append(entry.getValue()[0]).append(" syncs, ")
                    .append(entry.getValue()[1]).append(" passivations\n");
        }
        return dump.toString();
    }

    /** Transactions created after this with timeout 0 get this timeout. */
    public void setTransactionTimeout(int seconds) {
        server.getTransactionFactory().setDefaultTimeout(seconds);
    }

    public void runGC() {
        System.gc();
    }

    /** The server unexports its objects and ends once this call's reply is sent. */
    public void stopServer() {
        server.stop();
    }

    public void killServer() {
        // halt skips shutdown hooks and never returns, so the call gets no reply.
        Runtime.getRuntime().halt(1);
    }

    /**
     * Every change to modules and entities happens under this object's lock.
     */
    private synchronized String add(String kind, String fileName) throws RemoteException {
        // Without the EJB container an ejb-jar is refused with RemoteException before its file is
        // looked at.
        container(kind);
        // One key per file: ./a.war and a.war give the same path.
        String path = path(fileName);
        if (!new File(path).exists()) {
            // refuse always throws, so the lines below run only for an existing file not yet
            // loaded.
            refuse(kind, "no file " + path);
        }
        // A path is loaded at most once, whatever its kind.
        if (modules.containsKey(path)) {
            refuse(kind, path + " is already loaded");
        }
        modules.put(path, kind);
        if (kind.equals(BEANS)) {
            // Counts start at 0 syncs and 0 passivations.
            entities.put(path, new int[2]);
        }
        return path;
    }

    private synchronized void remove(String kind, String fileName) throws RemoteException {
        container(kind);
        String path = path(fileName);
        // The path must be loaded as this kind: removeWar of a path loaded as .ear is refused.
        if (!kind.equals(modules.get(path))) {
            refuse(kind, path + " is not loaded");
        }
        modules.remove(path);
        // Does nothing for modules that are not ejb-jars.
        entities.remove(path);
    }

    private synchronized boolean isLoaded(String kind, String fileName) throws RemoteException {
        container(kind);
        return kind.equals(modules.get(path(fileName)));
    }

    /** Refuses the bean operations when the configuration doesn't run the EJB container. */
    private void container(String kind) throws RemoteException {
        if (kind.equals(BEANS) && !isEJBContainer()) {
            throw new RemoteException("the EJB container is not running");
        }
    }

    /** Throws the exception of the service that deploys that kind of module. */
    private static void refuse(String kind, String message) throws RemoteException {
        // An ejb-jar gets a plain RemoteException; the other kinds get the unchecked exception of
        // their service.
        switch (kind) {
            case EAR:
                throw new EarServiceException(message);
            case RAR:
                throw new ResourceServiceException(message);
            case WAR:
                throw new JWebContainerServiceException(message);
            default:
                throw new RemoteException(message);
        }
    }

    private static String kind(String fileName) throws RemoteException {
        for (String kind : KINDS) {
            // Case-sensitive: x.WAR is not a module.
            if (fileName.endsWith(kind)) {
                return kind;
            }
        }
        throw new RemoteException("not a module: " + fileName);
    }

    private static String path(String fileName) {
        // Relative names resolve against the working directory; normalize drops . and .. without
        // needing the file to exist.
        return new File(fileName).getAbsoluteFile().toPath().normalize().toString();
    }

    /** The file of the deploy directory under the last element of fileName. */
    private File deployed(String fileName) {
        // getName drops any directories, so ../x.war and a/x.war both become deploy.dir/x.war.
        return new File(server.getConfig().getProperty("deploy.dir"), new File(fileName).getName());
    }
}
