package org.objectweb.jotm;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * In the JVM of a resource manager, the Resource of one transaction there: it coordinates the
 * XAResources enlisted in it, all under one Xid made from the transaction's name. Its creator
 * exports it over IIOP (_SubCoordinator_Tie) and hands it to register_resource.
 */
public class SubCoordinator implements Resource {

    /** The format of the Xids made here. */
    private static final int FORMAT_ID = 0x4a4f544d;

    /**
     * One Xid shared by every enlisted XAResource.
     */
    private final Xid xid;

    /**
     * Copy-on-write, so each two-phase call walks a snapshot even if enlist runs at the same time.
     */
    private final List<XAResource> enlisted = new CopyOnWriteArrayList<>();

    /** The XAResources that voted commit in prepare: the second phase commits them alone. */
    private final List<XAResource> prepared = new CopyOnWriteArrayList<>();

    public SubCoordinator(String transactionName) {
        // UTF-8 so the gtrid has the same bytes on every JVM, whatever its default charset: the
        // name "ab" gives {0x61, 0x62}.
        final byte[] gtrid = transactionName.getBytes(StandardCharsets.UTF_8);
        xid = new Xid() {
            public int getFormatId() {
                return FORMAT_ID;
            }

            public byte[] getGlobalTransactionId() {
                // A copy each time, so a caller that writes into the array can't change this Xid.
                return gtrid.clone();
            }

            public byte[] getBranchQualifier() {
                // The empty qualifier means every enlisted XAResource works under the very same
                // Xid.
                return new byte[0];
            }
        };
    }

    public void enlist(XAResource resource) {
        enlisted.add(resource);
    }

    /**
     * Prepares every XAResource: XA_RDONLY is a read-only vote, an XAException a rollback vote.
     */
    public int prepare() {
        // Stays read-only when nothing is enlisted or every resource answers XA_RDONLY; one XA_OK
        // turns the vote into commit.
        int vote = VOTE_READONLY;
        for (XAResource resource : enlisted) {
            try {
                // Resources that answer XA_RDONLY stay out of prepared, so commit never reaches
                // them.
                if (resource.prepare(xid) == XAResource.XA_OK) {
                    prepared.add(resource);
                    vote = VOTE_COMMIT;
                }
            } catch (XAException e) {
                // Stops at the first failure: the resources after it are not prepared.
                return VOTE_ROLLBACK;
            }
        }
        return vote;
    }

    public void commit() throws RemoteException {
        // Only the resources that answered XA_OK in prepare.
        each(prepared, resource -> resource.commit(xid, false));
    }

    public void commit_one_phase() throws RemoteException {
        // No prepare came first, so every enlisted resource is committed with onePhase true.
        each(enlisted, resource -> resource.commit(xid, true));
    }

    public void rollback() throws RemoteException {
        each(enlisted, resource -> resource.rollback(xid));
    }

    public void forget() throws RemoteException {
        each(enlisted, resource -> resource.forget(xid));
    }

    /** One call on an XAResource. */
    private interface Branch {
        void complete(XAResource resource) throws XAException;
    }

    /**
     * Stops at the first XAException, so the resources after it are not called; the XA error code
     * goes into the message.
     */
    private static void each(List<XAResource> resources, Branch branch) throws RemoteException {
        for (XAResource resource : resources) {
            try {
                branch.complete(resource);
            } catch (XAException e) {
                throw new RemoteException("XA error " + e.errorCode, e);
            }
        }
    }
}
