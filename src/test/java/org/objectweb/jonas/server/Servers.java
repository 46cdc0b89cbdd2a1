package org.objectweb.jonas.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

import javax.rmi.PortableRemoteObject;

import org.objectweb.jonas.adm.AdmInterface;

import org.omg.CORBA.ORB;

/**
 * Starts servers for the tests, from the shipped configuration on free ports, and looks their
 * objects up through a client ORB of its own: with the server's ORB in the same JVM, stubs then
 * marshal their calls.
 */
public final class Servers {

    /** The client ORB of the tests. */
    public static final ORB CLIENT = ORB.init(new String[0], clientConfig());

    private Servers() {
    }

    /** conf/server.properties, with free ports and the deploy directory in dir. */
    public static Properties config(Path dir) throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("conf/server.properties")) {
            config.load(in);
        }
        // Port 0 has the system pick an unused port. The socket closes before returning, so the
        // server can bind that port afterwards.
        config.setProperty("registry.port", Integer.toString(freePort()));
        config.setProperty("iiop.port", Integer.toString(freePort()));
        config.setProperty("deploy.dir", dir.resolve("deploy").toString());
        return config;
    }

    public static Server start(Properties config) throws Exception {
        Server server = new Server(config);
        server.start();
        return server;
    }

    /** Stops the server as stopServer does, and waits for it to end. */
    public static void stop(Server server) throws Exception {
        server.stop();
        server.run();
    }

    /** The admin object bound in the server's RMI registry: Adm_Stub. */
    public static AdmInterface jrmp(Properties config) throws Exception {
        // The registry on host and registry.port, with the object bound under Server.ADM.
        return (AdmInterface) LocateRegistry.getRegistry(config.getProperty("host"),
                Integer.parseInt(config.getProperty("registry.port"))).lookup(Server.ADM);
    }

    /** The object bound under name in the server's name service, as the stub of type. */
    public static <T> T lookup(Properties config, String name, Class<T> type) {
        // With host h and iiop.port 40000, this resolves "corbaname:iiop:h:40000#" + name. narrow
        // then turns the plain CORBA reference into the stub of type.
        return type.cast(PortableRemoteObject.narrow(CLIENT.string_to_object("corbaname:iiop:"
                + config.getProperty("host") + ":" + config.getProperty("iiop.port") + "#" + name), type));
    }

    private static Properties clientConfig() {
        Properties config = new Properties();
        // The ORB implementation class is named here, so the client ORB does not depend on the ORB
        // class the JVM would pick by default.
        config.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        return config;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
