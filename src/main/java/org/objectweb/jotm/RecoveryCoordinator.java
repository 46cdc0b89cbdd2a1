package org.objectweb.jotm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * What register_resource gives a resource, to ask for the outcome of its transaction.
 */
public interface RecoveryCoordinator extends Remote {

    /** Returns the status of the transaction, a javax.transaction.Status value. */
    int replay_completion(Resource resource) throws RemoteException;
}
