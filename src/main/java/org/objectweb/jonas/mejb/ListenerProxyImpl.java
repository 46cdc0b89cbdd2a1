package org.objectweb.jonas.mejb;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;

/**
 * The listener proxy of a server, served over IIOP by _ListenerProxyImpl_Tie. Listeners arrive by
 * value, so removal finds them by equals.
 */
public class ListenerProxyImpl implements ListenerProxy {

    /** Each listener added, with its filter; a null filter enables every notification. */
    private final List<Entry<NotificationListener, NotificationFilter>> listeners =
            new CopyOnWriteArrayList<>();

    public void addNotificationListener(NotificationListener listener, NotificationFilter filter) {
        // Duplicates are kept: an equal listener added twice gets each notification twice.
        listeners.add(new SimpleImmutableEntry<>(listener, filter));
    }

    public void removeNotificationListener(NotificationListener listener) {
        // Drops every entry of the listener, including ones added with other filters.
        listeners.removeIf(entry -> entry.getKey().equals(listener));
    }

    public void handleNotification(Notification notification, Object handback) {
        // The loop sees the list as it was when delivery began; a listener that throws ends
        // delivery and the exception reaches the caller.
        for (Entry<NotificationListener, NotificationFilter> entry : listeners) {
            NotificationFilter filter = entry.getValue();
            if (filter == null || filter.isNotificationEnabled(notification)) {
                entry.getKey().handleNotification(notification, handback);
            }
        }
    }
}
