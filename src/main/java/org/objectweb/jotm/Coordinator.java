package org.objectweb.jotm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The side of a transaction that resources and synchronizations join. Statuses are
 * javax.transaction.Status values.
 */
public interface Coordinator extends Remote {

    int get_status() throws RemoteException;

    /**
     * The key under which recreate keeps subordinates, and the source of the global transaction id
     * in SubCoordinator.
     */
    String get_transaction_name() throws RemoteException;

    boolean is_same_transaction(Coordinator coordinator) throws RemoteException;

    /**
     * The returned RecoveryCoordinator is how the resource later asks for the outcome.
     */
    RecoveryCoordinator register_resource(Resource resource) throws RemoteException;

    void register_synchronization(RemoteSynchro synchro) throws RemoteException;

    /** Marks the transaction so that it can only be rolled back. */
    void rollback_only() throws RemoteException;
}
