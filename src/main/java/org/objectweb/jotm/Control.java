package org.objectweb.jotm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * One transaction, as its creator holds it: the coordinator for the resources and the terminator
 * that ends it.
 */
public interface Control extends Remote {

    /**
     * ControlImpl returns itself for both roles.
     */
    Coordinator get_coordinator() throws RemoteException;

    Terminator get_terminator() throws RemoteException;
}
