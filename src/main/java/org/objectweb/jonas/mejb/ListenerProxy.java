package org.objectweb.jonas.mejb;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;

/**
 * A remote proxy that hands the notifications it receives on to the listeners added to it.
 */
public interface ListenerProxy extends Remote {

    /**
     * A null filter passes every notification on to the listener.
     */
    void addNotificationListener(NotificationListener listener, NotificationFilter filter)
            throws RemoteException;

    /**
     * Removes every registration of an equal listener, whatever its filter.
     */
    void removeNotificationListener(NotificationListener listener) throws RemoteException;

    void handleNotification(Notification notification, Object handback) throws RemoteException;
}
