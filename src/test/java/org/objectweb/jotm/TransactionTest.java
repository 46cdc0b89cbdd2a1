/*
 * Runs transactions of one shared server's factory over IIOP. The test's own XAResources, wrapped
 * in exported SubCoordinators, are registered with each transaction's coordinator. Each Xa records
 * the completion calls it gets, so the tests can assert the exact sequence: two-phase or one-phase
 * commit, read-only votes, rollback, failed votes, synchronizations, recreated subordinates,
 * replay and timeout. Every test creates its own transactions and resources, so the tests share
 * only the server.
 */
package org.objectweb.jotm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.nio.file.Path;
import java.rmi.ServerException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.rmi.PortableRemoteObject;
import javax.transaction.Status;
import javax.transaction.TransactionRolledbackException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.jonas.server.Server;
import org.objectweb.jonas.server.Servers;

/**
 * Transactions of the factory of a started server, through the stubs of the test's client ORB,
 * with SubCoordinators of the test's XAResources exported on that ORB.
 */
class TransactionTest {

    @TempDir
    static Path dir;

    static Properties config;

    static Server server;

    static TransactionFactory factory;

    /**
     * Runs once before all tests: the tests share this server and factory, and the server is
     * stopped after the last test.
     */
    @BeforeAll
    static void start() throws Exception {
        config = Servers.config(dir);
        server = Servers.start(config);
        factory = Servers.lookup(config, Server.TRANSACTION_FACTORY, TransactionFactory.class);
    }

    @AfterAll
    static void stop() throws Exception {
        Servers.stop(server);
    }

    /** An XAResource of the test: records the calls it gets, and votes as it is told. */
    static class Xa implements XAResource {

        /** The vote that throws XAException. */
        static final int FAILS = -1;

        /**
         * Calls come in on ORB threads, so the list is a CopyOnWriteArrayList.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        final int vote;

        Xa(int vote) {
            this.vote = vote;
        }

        /**
         * The call is recorded before voting, so a failing resource still shows "prepare". Any
         * vote other than FAILS is returned as given: XA_OK (0) asks for commit, and XA_RDONLY (3)
         * asks to be left out of the commit.
         */
        public int prepare(Xid xid) throws XAException {
            calls.add("prepare");
            if (vote == FAILS) {
                throw new XAException(XAException.XA_RBROLLBACK);
            }
            return vote;
        }

        /**
         * The entry shows whether the coordinator skipped prepare and committed in one phase.
         */
        public void commit(Xid xid, boolean onePhase) {
            calls.add(onePhase ? "commit in one phase" : "commit");
        }

        public void rollback(Xid xid) {
            calls.add("rollback");
        }

        public void forget(Xid xid) {
            calls.add("forget");
        }

        /**
         * start and end are not recorded, so the lists hold only the completion calls.
         */
        public void start(Xid xid, int flags) {
        }

        public void end(Xid xid, int flags) {
        }

        public Xid[] recover(int flag) {
            return new Xid[0];
        }

        /**
         * Each Xa counts as its own resource manager.
         */
        public boolean isSameRM(XAResource resource) {
            return resource == this;
        }

        public int getTransactionTimeout() {
            return 0;
        }

        public boolean setTransactionTimeout(int seconds) {
            return false;
        }
    }

    /** A new Xa, enlisted in a SubCoordinator exported here and registered with the coordinator. */
    static Xa enlist(Coordinator coordinator, int vote) throws Exception {
        // The Xa is enlisted in a SubCoordinator named after the coordinator's transaction. The
        // SubCoordinator is exported so that it can be passed to register_resource as a remote
        // object, and the server's calls come back through it to the Xa.
        Xa xa = new Xa(vote);
        SubCoordinator sub = new SubCoordinator(coordinator.get_transaction_name());
        sub.enlist(xa);
        PortableRemoteObject.exportObject(sub);
        coordinator.register_resource(sub);
        return xa;
    }

    static void assertRolledBack(Terminator terminator) {
        // The TransactionRolledbackException from commit reaches the client wrapped in an RMI
        // ServerException, so the test checks both the wrapper and its cause.
        ServerException e = assertThrows(ServerException.class, () -> terminator.commit(false));
        assertInstanceOf(TransactionRolledbackException.class, e.getCause());
    }

    @Test
    void createsATransactionToInspect() throws Exception {
        Control tx = factory.create(0);
        Coordinator coordinator = tx.get_coordinator();
        assertEquals(Status.STATUS_ACTIVE, coordinator.get_status());
        assertTrue(coordinator.is_same_transaction(tx.get_coordinator()));
        // A second create gives a transaction that is not the same as the first.
        assertFalse(coordinator.is_same_transaction(factory.create(0).get_coordinator()));
        assertEquals(InetAddress.getLocalHost().getHostName(), factory.getHostName());
        assertEquals(Integer.parseInt(config.getProperty("iiop.port")), factory.getPortNumber());
    }

    @Test
    void commitsInTwoPhasesLeavingReadOnlyResourcesOutOfCommit() throws Exception {
        Control tx = factory.create(0);
        Xa first = enlist(tx.get_coordinator(), XAResource.XA_OK);
        Xa second = enlist(tx.get_coordinator(), XAResource.XA_OK);
        // The three resources are prepared. The one that voted XA_RDONLY gets no commit, and the
        // other two commit in two phases.
        Xa readOnly = enlist(tx.get_coordinator(), XAResource.XA_RDONLY);
        tx.get_terminator().commit(false);
        assertEquals(List.of("prepare", "commit"), first.calls);
        assertEquals(List.of("prepare", "commit"), second.calls);
        assertEquals(List.of("prepare"), readOnly.calls);
        assertEquals(Status.STATUS_COMMITTED, tx.get_coordinator().get_status());
    }

    @Test
    void commitsASingleResourceInOnePhase() throws Exception {
        Control tx = factory.create(0);
        Xa only = enlist(tx.get_coordinator(), XAResource.XA_OK);
        tx.get_terminator().commit(false);
        assertEquals(List.of("commit in one phase"), only.calls);
    }

    @Test
    void rollsBackEveryResource() throws Exception {
        Control tx = factory.create(0);
        Xa first = enlist(tx.get_coordinator(), XAResource.XA_OK);
        Xa second = enlist(tx.get_coordinator(), XAResource.XA_OK);
        // An explicit rollback calls rollback on each resource without preparing any of them.
        tx.get_terminator().rollback();
        assertEquals(List.of("rollback"), first.calls);
        assertEquals(List.of("rollback"), second.calls);
        assertEquals(Status.STATUS_ROLLEDBACK, tx.get_coordinator().get_status());
    }

    @Test
    void rollsBackATransactionMarkedRollbackOnlyOrWithARollbackVote() throws Exception {
        Control marked = factory.create(0);
        Xa one = enlist(marked.get_coordinator(), XAResource.XA_OK);
        // Once the transaction is marked rollback-only, commit rolls back without preparing and
        // fails as rolled back.
        marked.get_coordinator().rollback_only();
        assertRolledBack(marked.get_terminator());
        assertEquals(List.of("rollback"), one.calls);

        Control voted = factory.create(0);
        Xa ready = enlist(voted.get_coordinator(), XAResource.XA_OK);
        // FAILS throws XA_RBROLLBACK during prepare. Both resources were still prepared, and both
        // are rolled back, the refusing one included.
        Xa refusing = enlist(voted.get_coordinator(), Xa.FAILS);
        assertRolledBack(voted.get_terminator());
        assertEquals(List.of("prepare", "rollback"), ready.calls);
        assertEquals(List.of("prepare", "rollback"), refusing.calls);
        assertEquals(Status.STATUS_ROLLEDBACK, voted.get_coordinator().get_status());
    }

    @Test
    void callsTheSynchronizationsBeforeAndAfterCompletion() throws Exception {
        Control tx = factory.create(0);
        Synchro synchro = new Synchro();
        PortableRemoteObject.exportObject(synchro);
        tx.get_coordinator().register_synchronization(synchro);
        enlist(tx.get_coordinator(), XAResource.XA_OK);
        tx.get_terminator().commit(false);
        // before_completion reads the status while the transaction is still active.
        // after_completion is given the committed status.
        assertEquals(List.of("before, status " + Status.STATUS_ACTIVE, "after, status " + Status.STATUS_COMMITTED),
                synchro.calls);
    }

    @Test
    void recreatesOneSubordinateThatTheSuperiorCommits() throws Exception {
        Control superior = factory.create(0);
        Xa direct = enlist(superior.get_coordinator(), XAResource.XA_OK);
        // A context built from the superior's coordinator. Recreating it twice below yields the
        // same subordinate transaction.
        TransactionContext context = new TransactionContext(superior.get_coordinator(), 0);
        Control subordinate = factory.recreate(context);
        assertTrue(subordinate.get_coordinator().is_same_transaction(superior.get_coordinator()));
        Xa remote = enlist(subordinate.get_coordinator(), XAResource.XA_OK);
        assertTrue(factory.recreate(context).get_coordinator().is_same_transaction(subordinate.get_coordinator()));
        // Committing the superior reaches the resource enlisted through the subordinate as well.
        // With two resources in all, both are prepared and then committed.
        superior.get_terminator().commit(false);
        assertEquals(List.of("prepare", "commit"), direct.calls);
        assertEquals(List.of("prepare", "commit"), remote.calls);
        assertEquals(Status.STATUS_COMMITTED, subordinate.get_coordinator().get_status());
    }

    @Test
    void replaysTheCompletionToARegisteredResource() throws Exception {
        Control tx = factory.create(0);
        SubCoordinator sub = new SubCoordinator(tx.get_coordinator().get_transaction_name());
        PortableRemoteObject.exportObject(sub);
        RecoveryCoordinator recovery = tx.get_coordinator().register_resource(sub);
        // replay_completion reports the status at that moment: active before the commit, committed
        // after it.
        assertEquals(Status.STATUS_ACTIVE, recovery.replay_completion(sub));
        tx.get_terminator().commit(false);
        assertEquals(Status.STATUS_COMMITTED, recovery.replay_completion(sub));
    }

    @Test
    void rollsBackATransactionWhoseTimeoutExpires() throws Exception {
        // Created with a timeout of 1. The loop polls every 100 ms, for at most 50 rounds or about
        // 5 seconds, until the status leaves active.
        Control tx = factory.create(1);
        Xa xa = enlist(tx.get_coordinator(), XAResource.XA_OK);
        for (int i = 0; i < 50 && tx.get_coordinator().get_status() == Status.STATUS_ACTIVE; i++) {
            Thread.sleep(100);
        }
        assertEquals(Status.STATUS_ROLLEDBACK, tx.get_coordinator().get_status());
        assertEquals(List.of("rollback"), xa.calls);
        // Once the timeout has rolled the transaction back, a later commit fails as rolled back.
        assertRolledBack(tx.get_terminator());
    }
}
