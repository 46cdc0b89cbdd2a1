/*
 * Checks that a listener proxy in a server started in this JVM passes a notification on to each
 * registered listener whose filter enables the notification's type, or that has no filter, and
 * stops after the listener is removed. Listeners travel to the server by value, so the copies that
 * get notified are not the test's own objects. They run in this same JVM, though, so they write to
 * the static RECEIVED map, which the test then reads. Removal is done with fresh instances, so it
 * can only match through Listener's name-based equality.
 */
package org.objectweb.jonas.mejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.Serializable;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.jonas.server.Server;
import org.objectweb.jonas.server.Servers;

/**
 * The listener proxy of a started server, through _ListenerProxy_Stub of the test's client ORB.
 */
class ListenerProxyTest {

    /** What the copies of each Listener in the server received, by listener name. */
    static final Map<String, List<String>> RECEIVED = new ConcurrentHashMap<>();

    /** A listener that arrives by value: equal to any listener of the same name. */
    static class Listener implements NotificationListener, Serializable {

        final String name;

        Listener(String name) {
            this.name = name;
        }

        public void handleNotification(Notification notification, Object handback) {
            // The list is created only when a first notification arrives, so a missing key means
            // the listener was never notified. A CopyOnWriteArrayList lets calls coming from ORB
            // threads append safely. Each entry is the type and the handback, for example
            // "deployed handback".
            RECEIVED.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>())
                    .add(notification.getType() + " " + handback);
        }

        /**
         * Only the name is compared. A Listener built later with the same name therefore equals
         * the copy held by the server, and hashCode agrees with this.
         */
        public boolean equals(Object other) {
            return other instanceof Listener && ((Listener) other).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode();
        }
    }

    /**
     * A new NotificationFilterSupport enables no types. enableType adds a prefix, so
     * enabling("deployed") passes "deployed" but not "undeployed", which does not start with it.
     */
    static NotificationFilterSupport enabling(String type) {
        NotificationFilterSupport filter = new NotificationFilterSupport();
        filter.enableType(type);
        return filter;
    }

    @Test
    void handsANotificationToTheListenersThatItsFiltersEnableUntilTheyAreRemoved(@TempDir Path dir) throws Exception {
        Properties config = Servers.config(dir);
        Server server = Servers.start(config);
        try {
            ListenerProxy proxy = Servers.lookup(config, Server.LISTENER_PROXY, ListenerProxy.class);
            proxy.addNotificationListener(new Listener("enabled"), enabling("deployed"));
            proxy.addNotificationListener(new Listener("refused"), enabling("undeployed"));
            // A null filter registers the listener with no filtering, so it expects every
            // notification.
            proxy.addNotificationListener(new Listener("unfiltered"), null);
            // The arguments are the type, the source and the sequence number. Only the type is
            // matched against the filters, and the handback is recorded with it.
            proxy.handleNotification(new Notification("deployed", "adm", 1), "handback");
            assertEquals(List.of("deployed handback"), RECEIVED.get("enabled"));
            assertEquals(List.of("deployed handback"), RECEIVED.get("unfiltered"));
            // "refused" enabled only "undeployed", so it was never called and no list was created
            // for it.
            assertFalse(RECEIVED.containsKey("refused"));

            // "refused" stays registered. Its filter still rejects "deployed", so it takes no part
            // in the count below.
            proxy.removeNotificationListener(new Listener("enabled"));
            proxy.removeNotificationListener(new Listener("unfiltered"));
            proxy.handleNotification(new Notification("deployed", "adm", 2), "again");
            // A size still at 1 shows that the second notification, the one with handback "again",
            // reached neither removed listener.
            assertEquals(1, RECEIVED.get("enabled").size());
            assertEquals(1, RECEIVED.get("unfiltered").size());
        } finally {
            // Runs even when an assertion fails, so the server's ports and threads do not outlive
            // the test.
            Servers.stop(server);
        }
    }
}
