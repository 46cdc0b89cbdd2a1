package org.objectweb.jonas.server;

import java.io.FileInputStream;
import java.io.InputStream;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.rmi.PortableRemoteObject;

import org.objectweb.jonas.adm.Adm;
import org.objectweb.jonas.adm.AdmInterface;
import org.objectweb.jonas.mejb.ListenerProxyImpl;
import org.objectweb.jotm.TransactionFactoryImpl;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

/**
 * The start: reads the configuration file named by its argument, creates the admin object, the
 * transaction factory and the listener proxy, exports the admin object over JRMP, bound in an RMI
 * registry, and all three over IIOP, bound in a CosNaming name service, then runs until
 * stopServer.
 */
public class Server {

    /** The names of the objects, in the RMI registry and in the name service. */
    public static final String ADM = "adm";
    public static final String TRANSACTION_FACTORY = "TransactionFactory";
    public static final String LISTENER_PROXY = "ListenerProxy";

    private final Properties config;

    private final TransactionFactoryImpl transactionFactory;

    /**
     * Adm's constructor only stores the server, so config being unset at this point doesn't
     * matter.
     */
    private final Adm adm = new Adm(this);

    private final ListenerProxyImpl listenerProxy = new ListenerProxyImpl();

    /**
     * Counted down once by stop; run waits on it.
     */
    private final CountDownLatch stopped = new CountDownLatch(1);

    /**
     * volatile: written by the stopServer call's thread and read by other callers.
     */
    private volatile int state = AdmInterface.NOT_READY;

    private NamingContextExt nameService;

    private Registry registry;

    /**
     * config names the host that every protocol listens on (host), the RMI registry port
     * (registry.port), the IIOP port (iiop.port), the deploy directory (deploy.dir) and whether
     * the EJB container runs (ejb.container).
     */
    public Server(Properties config) {
        this.config = config;
        // A missing or non-numeric iiop.port fails here with NumberFormatException.
        transactionFactory = new TransactionFactoryImpl(Integer.parseInt(config.getProperty("iiop.port")));
    }

    public static void main(String[] args) throws Exception {
        // Before any ORB class loads: the ORB then uses the project's _X_Stub and _X_Tie classes.
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        Properties config = new Properties();
        // args[0] is required: the configuration file.
        try (InputStream in = new FileInputStream(args[0])) {
            config.load(in);
        }
        Server server = new Server(config);
        server.start();
        System.out.println("Server ready: " + server.listNames());
        server.run();
    }

    /**
     * Starts the ORB with its name service and the RMI registry, and exports the objects.
     */
    public void start() throws Exception {
        String host = config.getProperty("host");
        String iiopPort = config.getProperty("iiop.port");
        // Set before any export, so the JRMP stubs carry this host name.
        System.setProperty("java.rmi.server.hostname", host);
        Properties orbConfig = new Properties();
        orbConfig.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        // The port that the corbaname URLs of listNames name.
        orbConfig.setProperty("com.sun.corba.ee.POA.ORBPersistentServerPort", iiopPort);
        orbConfig.setProperty("com.sun.corba.ee.ORBServerHost", host);
        ORB orb = ORB.init(new String[0], orbConfig);
        // The name service lives in this ORB and must exist before NameService is resolved.
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
        nameService = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        registry = LocateRegistry.createRegistry(Integer.parseInt(config.getProperty("registry.port")));
        // Exported on an anonymous port; only the registry's port is fixed. The IIOP export of the
        // same object follows.
        registry.rebind(ADM, UnicastRemoteObject.exportObject(adm, 0));
        bind(ADM, adm);
        bind(TRANSACTION_FACTORY, transactionFactory);
        bind(LISTENER_PROXY, listenerProxy);
        // READY only once every object is bound; an exception above leaves NOT_READY.
        state = AdmInterface.READY;
    }

    /**
     * Waits for stopServer, then unexports the objects, the transactions and the RMI registry. The
     * ORB is left running, as its threads don't keep the JVM alive once nothing is exported: it
     * sends a reply after the call has returned, and shutting it down can cut off the reply of
     * stopServer.
     */
    public void run() throws Exception {
        stopped.await();
        // false: not while a call is in progress, such as the stopServer that has to reply.
        while (!UnicastRemoteObject.unexportObject(adm, false)) {
            // Retries every 10 ms until no call is in progress.
            Thread.sleep(10);
        }
        // true: the registry goes even if a call is in progress.
        UnicastRemoteObject.unexportObject(registry, true);
        for (Remote object : new Remote[] { adm, transactionFactory, listenerProxy }) {
            PortableRemoteObject.unexportObject(object);
        }
        transactionFactory.unexportTransactions();
    }

    public void stop() {
        // Set before the count-down, so once run proceeds every caller reads STOPPED.
        state = AdmInterface.STOPPED;
        stopped.countDown();
    }

    public int getState() {
        return state;
    }

    public Properties getConfig() {
        return config;
    }

    public TransactionFactoryImpl getTransactionFactory() {
        return transactionFactory;
    }

    /**
     * What a client can look up: an rmi URL for each name of the RMI registry, a corbaname URL for
     * each name of the name service.
     */
    public Vector<String> listNames() throws RemoteException {
        String host = config.getProperty("host");
        Vector<String> names = new Vector<>();
        for (String name : registry.list()) {
            names.add("rmi://" + host + ":" + config.getProperty("registry.port") + "/" + name);
        }
        BindingListHolder bindings = new BindingListHolder();
        // Integer.MAX_VALUE returns every binding in the list, so the iterator is not needed.
        nameService.list(Integer.MAX_VALUE, bindings, new BindingIteratorHolder());
        for (Binding binding : bindings.value) {
            names.add("corbaname:iiop:" + host + ":" + config.getProperty("iiop.port") + "#"
                    + binding.binding_name[0].id);
        }
        return names;
    }

    /** Exports the object over IIOP, through its tie, and binds it in the name service. */
    private void bind(String name, Remote object) throws Exception {
        PortableRemoteObject.exportObject(object);
        // rebind replaces any earlier binding of the name.
        nameService.rebind(nameService.to_name(name), (org.omg.CORBA.Object) PortableRemoteObject.toStub(object));
    }
}
