package org.objectweb.jotm;

import java.io.Serializable;

/**
 * What a transaction carries to another server, by value: its coordinator and its timeout.
 */
public class TransactionContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Coordinator coordinator;

    private final int timeout;

    public TransactionContext(Coordinator coordinator, int timeout) {
        this.coordinator = coordinator;
        this.timeout = timeout;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }

    public int getTimeout() {
        return timeout;
    }
}
