package org.objectweb.jotm;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.TransactionRolledbackException;

/**
 * One transaction, exported over IIOP through _ControlImpl_Tie. It is its own coordinator,
 * terminator and recovery coordinator. Registered as a Resource in a transaction of another
 * server, it is the subordinate coordinator of its own resources there.
 */
public class ControlImpl implements Control, Resource, Coordinator, Terminator, RecoveryCoordinator {

    /** Rolls back the transactions whose timeout expires. */
    private static final Timer TIMEOUTS = new Timer("transaction timeouts", true);

    private final String name;

    /**
     * Every registered resource in registration order; rollback and forget reach all of them.
     */
    private final List<Resource> resources = new CopyOnWriteArrayList<>();

    /** The resources that voted commit in prepare: the second phase commits them alone. */
    private final List<Resource> voters = new CopyOnWriteArrayList<>();

    private final List<RemoteSynchro> synchros = new CopyOnWriteArrayList<>();

    /**
     * volatile: get_status reads it without the lock that leave takes.
     */
    private volatile int status = Status.STATUS_ACTIVE;

    /**
     * A transaction that rolls back if it is still active after timeout seconds; 0 or less: it
     * has no timeout.
     */
    public ControlImpl(String name, int timeout) {
        this.name = name;
        // Timeout 30 schedules a rollback after 30000 ms; 0 schedules nothing.
        if (timeout > 0) {
            TIMEOUTS.schedule(new TimerTask() {
                public void run() {
                    try {
                        // Only an active or rollback-only transaction rolls back; one already
                        // preparing or completed is left as it is.
                        rollback(Status.STATUS_ACTIVE, Status.STATUS_MARKED_ROLLBACK);
                    } catch (RemoteException e) {
                        Logger.getLogger(ControlImpl.class.getName()).log(Level.WARNING,
                                "rollback of " + ControlImpl.this.name + " on its timeout failed", e);
                    }
                }
            }, timeout * 1000L);
        }
    }

    public Coordinator get_coordinator() {
        return this;
    }

    public Terminator get_terminator() {
        return this;
    }

    public int get_status() {
        return status;
    }

    public String get_transaction_name() {
        return name;
    }

    public boolean is_same_transaction(Coordinator coordinator) throws RemoteException {
        // The same name means the same transaction.
        return name.equals(coordinator.get_transaction_name());
    }

    public RecoveryCoordinator register_resource(Resource resource) {
        resources.add(resource);
        // The transaction is its own recovery coordinator.
        return this;
    }

    public void register_synchronization(RemoteSynchro synchro) {
        synchros.add(synchro);
    }

    public void rollback_only() {
        // Only an active transaction is marked; any other status stays.
        leave(Status.STATUS_MARKED_ROLLBACK, Status.STATUS_ACTIVE);
    }

    public int replay_completion(Resource resource) {
        return status;
    }

    /**
     * Calls the synchronizations before completion, then commits as commit_one_phase does.
     */
    public void commit(boolean report) throws RemoteException {
        // Synchronizations run even when the commit then rolls back; one that throws stops the
        // commit before any resource is touched.
        for (RemoteSynchro synchro : synchros) {
            synchro.before_completion(this);
        }
        commit_one_phase();
    }

    /**
     * Commits a single resource in one phase, more of them in two. A transaction marked
     * rollback-only, or whose resources don't all vote commit, is rolled back instead, and
     * TransactionRolledbackException is thrown.
     */
    public void commit_one_phase() throws RemoteException {
        // leave runs only with exactly one resource, which then commits without prepare. A
        // single-resource transaction marked rollback-only fails leave, votes rollback in prepare
        // and is rolled back.
        if (resources.size() == 1 && leave(Status.STATUS_COMMITTING, Status.STATUS_ACTIVE)) {
            resources.get(0).commit_one_phase();
            completed(Status.STATUS_COMMITTED);
        } else if (prepare() == VOTE_ROLLBACK) {
            // rollback() accepts the status prepare left: PREPARING after a rollback vote, or the
            // unchanged status when prepare asked nobody.
            rollback();
            throw new TransactionRolledbackException(name);
        } else {
            // A read-only vote also lands here; with no voters the transaction just completes as
            // committed.
            commit();
        }
    }

    /**
     * Prepares every resource. Votes rollback when the transaction is not active or a resource
     * votes rollback or fails, read-only when every resource is read-only, else commit.
     */
    public int prepare() throws RemoteException {
        if (!leave(Status.STATUS_PREPARING, Status.STATUS_ACTIVE)) {
            // Not active: no resource is asked.
            return VOTE_ROLLBACK;
        }
        int vote = VOTE_READONLY;
        for (Resource resource : resources) {
            int own;
            try {
                // A resource that fails to prepare counts as a rollback vote.
                own = resource.prepare();
            } catch (RemoteException e) {
                own = VOTE_ROLLBACK;
            }
            if (own == VOTE_ROLLBACK) {
                // Stops at the first rollback vote: later resources are not prepared and the
                // status stays PREPARING.
                return VOTE_ROLLBACK;
            }
            if (own == VOTE_COMMIT) {
                // Read-only resources are left out of the second phase.
                voters.add(resource);
                vote = VOTE_COMMIT;
            }
        }
        status = Status.STATUS_PREPARED;
        return vote;
    }

    /**
     * The second phase: commits the resources that voted commit.
     */
    public void commit() throws RemoteException {
        status = Status.STATUS_COMMITTING;
        for (Resource resource : voters) {
            resource.commit();
        }
        completed(Status.STATUS_COMMITTED);
    }

    /**
     * Rolls back every resource, unless the transaction is already completed.
     */
    public void rollback() throws RemoteException {
        // COMMITTING, COMMITTED and ROLLEDBACK are not listed, so a commit under way or a finished
        // transaction is left as it is.
        rollback(Status.STATUS_ACTIVE, Status.STATUS_MARKED_ROLLBACK, Status.STATUS_PREPARING,
                Status.STATUS_PREPARED);
    }

    public void forget() throws RemoteException {
        for (Resource resource : resources) {
            resource.forget();
        }
    }

    /**
     * Rolls back every resource if the transaction is in one of the statuses from.
     */
    private void rollback(int... from) throws RemoteException {
        // leave checks and moves the status under one lock, so a timeout and an explicit rollback
        // can't both roll back.
        if (leave(Status.STATUS_ROLLING_BACK, from)) {
            for (Resource resource : resources) {
                // A resource that throws ends the loop, and the status stays ROLLING_BACK.
                resource.rollback();
            }
            completed(Status.STATUS_ROLLEDBACK);
        }
    }

    /**
     * Moves the transaction to the status to if it is in one of the statuses from, and says
     * whether it did.
     */
    private synchronized boolean leave(int to, int... from) {
        // With status PREPARED and from (ACTIVE, PREPARED), the status becomes to and true is
        // returned.
        for (int s : from) {
            if (status == s) {
                status = to;
                return true;
            }
        }
        return false;
    }

    private void completed(int outcome) throws RemoteException {
        // Set before the synchronizations are told, so they read the outcome.
        status = outcome;
        for (RemoteSynchro synchro : synchros) {
            synchro.after_completion(this, outcome);
        }
    }
}
