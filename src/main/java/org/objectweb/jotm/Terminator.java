package org.objectweb.jotm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Ends a transaction.
 */
public interface Terminator extends Remote {

    /**
     * Commits the transaction, or rolls it back and throws
     * javax.transaction.TransactionRolledbackException when it can't be committed.
     */
    void commit(boolean report) throws RemoteException;

    void rollback() throws RemoteException;
}
