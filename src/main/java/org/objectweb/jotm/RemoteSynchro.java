package org.objectweb.jotm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Called around the completion of a transaction.
 */
public interface RemoteSynchro extends Remote {

    /**
     * Called before completion; after_completion follows with the outcome.
     */
    void before_completion(Control control) throws RemoteException;

    /** status is the outcome, a javax.transaction.Status value. */
    void after_completion(Control control, int status) throws RemoteException;
}
