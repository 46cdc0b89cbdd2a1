package org.objectweb.jotm;

import java.rmi.RemoteException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A RemoteSynchro of the test, exported over IIOP through _Synchro_Tie: records the calls it gets,
 * with the status of the transaction.
 */
public class Synchro implements RemoteSynchro {

    final List<String> calls = new CopyOnWriteArrayList<>();

    public void before_completion(Control control) throws RemoteException {
        // The status is asked of the coordinator during the call, so the record shows the status
        // before completion.
        calls.add("before, status " + control.get_coordinator().get_status());
    }

    public void after_completion(Control control, int status) {
        calls.add("after, status " + status);
    }
}
