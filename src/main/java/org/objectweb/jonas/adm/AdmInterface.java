/*
 * Declares the remote operations of the server's admin object. They deploy, remove and query
 * modules of four kinds, read and set logger levels, report the server's state and environment,
 * sync entities, set the transaction timeout, and stop or kill the server. The three constants are
 * the values getServerState returns. The unchecked service exceptions declared on the EAR, RAR and
 * WAR operations are the ones Adm throws when it refuses such a module.
 */
package org.objectweb.jonas.adm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.objectweb.jonas.ear.EarServiceException;
import org.objectweb.jonas.resource.ResourceServiceException;
import org.objectweb.jonas.web.JWebContainerServiceException;

/**
 * Administration of one server, over JRMP (Adm_Stub), IIOP (_AdmInterface_Stub and _Adm_Tie) and
 * the runtime of Adm_OWSkel. Adm_Stub calls each method by the hash of its signature, so the
 * signatures stay exactly as its operations table writes them.
 */
public interface AdmInterface extends Remote {

    /** getServerState: the server is starting. */
    int NOT_READY = 0;

    /** getServerState: the server serves its objects. */
    int READY = 1;

    /** getServerState: stopServer was called. */
    int STOPPED = 2;

    void addBeans(String fileName) throws RemoteException;

    void addEar(String fileName) throws RemoteException, EarServiceException;

    void addRar(String fileName) throws RemoteException, ResourceServiceException;

    void addWar(String fileName) throws RemoteException, JWebContainerServiceException;

    /**
     * The exception depends on the file's extension: .ear, .rar and .war give their service's
     * exception. Any other name gets RemoteException, and a name with no module extension is
     * refused before anything is written.
     */
    String deployFile(int taskId, byte[] bytes, String fileName) throws RemoteException,
            EarServiceException, ResourceServiceException, JWebContainerServiceException;

    String dumpCustom() throws RemoteException;

    int getServerState() throws RemoteException;

    String getTopicLevel(String topic) throws RemoteException;

    String[] getTopics() throws RemoteException;

    boolean isEJBContainer() throws RemoteException;

    boolean isEarLoaded(String fileName) throws RemoteException, EarServiceException;

    boolean isLoaded(String fileName) throws RemoteException;

    boolean isRarLoaded(String fileName) throws RemoteException, ResourceServiceException;

    boolean isWarLoaded(String fileName) throws RemoteException, JWebContainerServiceException;

    void killServer() throws RemoteException;

    String[] listBeans() throws RemoteException;

    Vector listContext() throws RemoteException;

    Properties listEnv() throws RemoteException;

    /**
     * Both bounds are positions in deployment order and are included. Out-of-range bounds are
     * clipped, so listModules(0, Integer.MAX_VALUE) returns every module, and begin after last
     * returns an empty list.
     */
    List listModules(int begin, int last) throws RemoteException;

    void removeBeans(String fileName) throws RemoteException;

    void removeEar(String fileName) throws RemoteException, EarServiceException;

    void removeRar(String fileName) throws RemoteException, ResourceServiceException;

    void removeWar(String fileName) throws RemoteException, JWebContainerServiceException;

    void runGC() throws RemoteException;

    void setTopicLevel(String topic, String level) throws RemoteException;

    void setTransactionTimeout(int seconds) throws RemoteException;

    void stopServer() throws RemoteException;

    void syncAllEntities(boolean passivate) throws RemoteException;

    void undeployFile(String fileName) throws RemoteException;
}
