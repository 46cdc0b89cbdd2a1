package org.objectweb.jotm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Creates transactions, and the local part of a transaction begun on another server.
 */
public interface TransactionFactory extends Remote {

    /** A new transaction that rolls back after timeout seconds; 0 takes the default timeout. */
    Control create(int timeout) throws RemoteException;

    /** This server's part of the transaction that txContext carries. */
    Control recreate(TransactionContext txContext) throws RemoteException;

    String getHostName() throws RemoteException;

    int getPortNumber() throws RemoteException;
}
