package org.objectweb.jotm;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.rmi.PortableRemoteObject;

/**
 * The transaction factory of a server, served over IIOP by _TransactionFactoryImpl_Tie. The
 * transactions it makes are exported over IIOP too.
 */
public class TransactionFactoryImpl implements TransactionFactory {

    private final int portNumber;

    /** Seconds: the timeout of the transactions created with timeout 0. */
    private volatile int defaultTimeout = 60;

    /** This server's part of the transactions begun elsewhere, by transaction name. */
    private final Map<String, ControlImpl> subordinates = new HashMap<>();

    /** Every transaction exported here: they stay reachable after completion, for recovery. */
    private final List<ControlImpl> exported = new CopyOnWriteArrayList<>();

    /**
     * portNumber: the IIOP port that the server listens on.
     */
    public TransactionFactoryImpl(int portNumber) {
        this.portNumber = portNumber;
    }

    public void setDefaultTimeout(int seconds) {
        defaultTimeout = seconds;
    }

    public Control create(int timeout) throws RemoteException {
        // Each new transaction is named by a random UUID; timeout 0 takes defaultTimeout as read
        // now, 60 unless it was set.
        return export(new ControlImpl(UUID.randomUUID().toString(), timeout == 0 ? defaultTimeout : timeout));
    }

    /**
     * The first time, makes the subordinate of the transaction that txContext carries and
     * registers it as a resource with that transaction's coordinator; then returns the same one.
     */
    public synchronized Control recreate(TransactionContext txContext) throws RemoteException {
        // The method is synchronized so that two calls for one transaction make and register a
        // single subordinate.
        Coordinator superior = txContext.getCoordinator();
        String name = superior.get_transaction_name();
        ControlImpl control = subordinates.get(name);
        if (control == null) {
            // Exported first, so that register_resource can pass it as a remote reference.
            control = export(new ControlImpl(name, txContext.getTimeout()));
            subordinates.put(name, control);
            superior.register_resource(control);
        }
        return control;
    }

    public String getHostName() throws RemoteException {
        try {
            // The name as the local resolver gives it; failing to resolve it becomes a
            // RemoteException.
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new RemoteException("no host name", e);
        }
    }

    public int getPortNumber() {
        return portNumber;
    }

    /** Unexports the transactions made here, when the server stops. */
    public void unexportTransactions() throws NoSuchObjectException {
        for (ControlImpl control : exported) {
            PortableRemoteObject.unexportObject(control);
        }
    }

    private ControlImpl export(ControlImpl control) throws RemoteException {
        PortableRemoteObject.exportObject(control);
        exported.add(control);
        return control;
    }
}
