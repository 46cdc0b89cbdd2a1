package org.objectweb.jotm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A participant of two-phase commit.
 */
public interface Resource extends Remote {

    /** Vote of prepare: ready to commit. */
    int VOTE_COMMIT = 0;

    /** Vote of prepare: the resource rolled back, so must the transaction. */
    int VOTE_ROLLBACK = 1;

    /** Vote of prepare: nothing to commit, the resource is left out of the second phase. */
    int VOTE_READONLY = 2;

    /**
     * Returns VOTE_COMMIT, VOTE_ROLLBACK or VOTE_READONLY.
     */
    int prepare() throws RemoteException;

    void commit() throws RemoteException;

    /**
     * Commits with no prepare before it, so there is no vote to check.
     */
    void commit_one_phase() throws RemoteException;

    void rollback() throws RemoteException;

    void forget() throws RemoteException;
}
