/*
 * Starts one server for the whole class and reaches its admin object twice, once through the JRMP
 * registry and once through the IIOP name service. Each parameterized test runs once per protocol
 * against that same running server, so whatever one run leaves behind, the next run sees. The
 * tests remove the modules they add, and listModules checks are made relative to what was already
 * there. The last test starts a second server of its own, because stopping the shared one would
 * break every test after it.
 */
package org.objectweb.jonas.adm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import javax.transaction.Status;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.objectweb.jonas.ear.EarServiceException;
import org.objectweb.jonas.resource.ResourceServiceException;
import org.objectweb.jonas.server.Server;
import org.objectweb.jonas.server.Servers;
import org.objectweb.jonas.web.JWebContainerServiceException;
import org.objectweb.jotm.Coordinator;
import org.objectweb.jotm.TransactionFactory;

/**
 * The admin object of a started server, through Adm_Stub from the RMI registry (JRMP) and through
 * _AdmInterface_Stub from the name service (IIOP): each test runs against both.
 */
class AdmTest {

    /**
     * Holds the config, the module files and the deploy directory. It is static so that the one
     * server started in start can use it for the whole class.
     */
    @TempDir
    static Path dir;

    static Properties config;

    static Server server;

    static AdmInterface jrmp;

    static AdmInterface iiop;

    /**
     * Both stubs are built from the same config, so both reach the one server started here.
     */
    @BeforeAll
    static void start() throws Exception {
        config = Servers.config(dir);
        server = Servers.start(config);
        jrmp = Servers.jrmp(config);
        iiop = Servers.lookup(config, Server.ADM, AdmInterface.class);
    }

    @AfterAll
    static void stop() throws Exception {
        Servers.stop(server);
    }

    /**
     * Named gives each invocation its display name, "JRMP" or "IIOP".
     */
    static Stream<Named<AdmInterface>> adms() {
        return Stream.of(Named.of("JRMP", jrmp), Named.of("IIOP", iiop));
    }

    /** A new module file of that extension, by its absolute name. */
    static String module(String extension) throws Exception {
        // createTempFile gives a random name, so repeated runs of the same test never add the same
        // module twice.
        return Files.createTempFile(dir, "module", extension).toString();
    }

    @ParameterizedTest
    @MethodSource("adms")
    void addsQueriesListsAndRemovesEachKindOfModule(AdmInterface adm) throws Exception {
        String beans = module(".jar"), ear = module(".ear"), rar = module(".rar"), war = module(".war");
        adm.addBeans(beans);
        adm.addEar(ear);
        adm.addRar(rar);
        adm.addWar(war);
        assertTrue(adm.isLoaded(beans) && adm.isEarLoaded(ear) && adm.isRarLoaded(rar) && adm.isWarLoaded(war));
        // The war path asked as an ear isn't loaded: each kind of module is looked up on its own.
        assertFalse(adm.isEarLoaded(war));
        assertTrue(Arrays.asList(adm.listBeans()).contains(beans));
        // Asking for the range 0 to Integer.MAX_VALUE lists every deployed module.
        assertTrue(adm.listModules(0, Integer.MAX_VALUE).containsAll(List.of(beans, ear, rar, war)));
        adm.removeBeans(beans);
        adm.removeEar(ear);
        adm.removeRar(rar);
        adm.removeWar(war);
        assertFalse(adm.isLoaded(beans) || adm.isEarLoaded(ear) || adm.isRarLoaded(rar) || adm.isWarLoaded(war));
        assertFalse(adm.listModules(0, Integer.MAX_VALUE).contains(beans));
    }

    @ParameterizedTest
    @MethodSource("adms")
    void deploysTheBytesOfAFileAndUndeploysIt(AdmInterface adm) throws Exception {
        byte[] bytes = { 1, 2, 3 };
        // Only the last part of the name is kept. Here "build/shop.war" is written into deploy.dir
        // as shop.war, and undeployFile takes that short name.
        String path = adm.deployFile(7, bytes, "build/shop.war");
        assertEquals(Path.of(config.getProperty("deploy.dir"), "shop.war").toString(), path);
        assertArrayEquals(bytes, Files.readAllBytes(Path.of(path)));
        assertTrue(adm.isWarLoaded(path));
        adm.undeployFile("shop.war");
        assertFalse(adm.isWarLoaded(path));
    }

    @ParameterizedTest
    @MethodSource("adms")
    void listsTheModulesFromBeginToLastInDeploymentOrder(AdmInterface adm) throws Exception {
        // before counts the modules that earlier tests left, so the indexes below point at the
        // three modules added here.
        int before = adm.listModules(0, Integer.MAX_VALUE).size();
        String a = module(".ear"), b = module(".rar"), c = module(".war");
        adm.addEar(a);
        adm.addRar(b);
        adm.addWar(c);
        // The last index is inclusive. With before = 2, the range 2..3 gives the modules at
        // indexes 2 and 3, which are a and b.
        assertEquals(List.of(a, b), adm.listModules(before, before + 1));
        // A last index beyond the end is cut down to the final module, so before+9 stops at c.
        assertEquals(List.of(b, c), adm.listModules(before + 1, before + 9));
        // A begin equal to the number of modules gives an empty list rather than an error.
        assertEquals(List.of(), adm.listModules(before + 3, before + 9));
        // A negative begin behaves like 0.
        assertEquals(adm.listModules(0, 0), adm.listModules(-5, 0));
        adm.removeEar(a);
        adm.removeRar(b);
        adm.removeWar(c);
    }

    @ParameterizedTest
    @MethodSource("adms")
    void setsATopicLevelThatItsDescendantsTakeAndThatOutlivesGC(AdmInterface adm) throws Exception {
        // The two stub classes have different simple names, so each run sets its own topic and the
        // first run's level can't make the second run pass.
        String topic = "org.objectweb.test." + adm.getClass().getSimpleName();
        adm.setTopicLevel(topic, "FINE");
        // The child topic was never set, so it takes its parent's level.
        assertEquals("FINE", adm.getTopicLevel(topic + ".child"));
        // The level must stay set and the topic must stay listed after a garbage collection on the
        // server.
        adm.runGC();
        assertTrue(Arrays.asList(adm.getTopics()).contains(topic));
        assertEquals("FINE", adm.getTopicLevel(topic));
    }

    @ParameterizedTest
    @MethodSource("adms")
    void tellsTheStateTheConfigurationAndTheNamesBound(AdmInterface adm) throws Exception {
        assertEquals(AdmInterface.READY, adm.getServerState());
        assertTrue(adm.isEJBContainer());
        // listEnv returns the server's properties, which must equal the config the server was
        // started with.
        assertEquals(config, adm.listEnv());
        String iiopUrl = "corbaname:iiop:localhost:" + config.getProperty("iiop.port") + "#";
        assertTrue(adm.listContext().containsAll(List.of(
                "rmi://localhost:" + config.getProperty("registry.port") + "/" + Server.ADM, iiopUrl + Server.ADM,
                iiopUrl + Server.TRANSACTION_FACTORY, iiopUrl + Server.LISTENER_PROXY)));
    }

    @ParameterizedTest
    @MethodSource("adms")
    void syncsAndPassivatesTheEntitiesOfEachEJBContainer(AdmInterface adm) throws Exception {
        String beans = module(".jar");
        adm.addBeans(beans);
        // The dump must show 2 syncs and 1 passivation: each call syncs, and only the call with
        // true passivates.
        adm.syncAllEntities(false);
        adm.syncAllEntities(true);
        assertTrue(adm.dumpCustom().contains(beans + ": 2 syncs, 1 passivations\n"));
        adm.removeBeans(beans);
    }

    @ParameterizedTest
    @MethodSource("adms")
    void setsTheTimeoutOfTransactionsCreatedWithTimeout0(AdmInterface adm) throws Exception {
        // The server keeps this one-second default for every later transaction created with
        // timeout 0.
        adm.setTransactionTimeout(1);
        TransactionFactory factory = Servers.lookup(config, Server.TRANSACTION_FACTORY, TransactionFactory.class);
        Coordinator tx = factory.create(0).get_coordinator();
        // Polls at most 50 times, 100 ms apart (about 5 seconds), and stops as soon as the status
        // leaves active.
        for (int i = 0; i < 50 && tx.get_status() == Status.STATUS_ACTIVE; i++) {
            Thread.sleep(100);
        }
        assertEquals(Status.STATUS_ROLLEDBACK, tx.get_status());
    }

    @ParameterizedTest
    @MethodSource("adms")
    void refusesAMissingOrLoadedFileWithTheExceptionOfItsService(AdmInterface adm) throws Exception {
        String missing = dir.resolve("missing").toString();
        // The missing beans jar reaches the client as a ServerException whose message names the
        // file. The other services' exceptions arrive as their own types.
        ServerException refused = assertThrows(ServerException.class, () -> adm.addBeans(missing + ".jar"));
        assertTrue(refused.getMessage().contains("no file " + missing + ".jar"));
        assertThrows(EarServiceException.class, () -> adm.addEar(missing + ".ear"));
        assertThrows(ResourceServiceException.class, () -> adm.addRar(missing + ".rar"));
        assertThrows(JWebContainerServiceException.class, () -> adm.addWar(missing + ".war"));
        // Removing a war that was never added is refused in the same way.
        assertThrows(JWebContainerServiceException.class, () -> adm.removeWar(missing + ".war"));
        String ear = module(".ear");
        adm.addEar(ear);
        // Adding an ear that is already loaded is refused.
        assertThrows(EarServiceException.class, () -> adm.addEar(ear));
        adm.removeEar(ear);
    }

    @ParameterizedTest
    @MethodSource("adms")
    void refusesToDeployAFileOfAnUnknownExtension(AdmInterface adm) {
        assertThrows(ServerException.class, () -> adm.deployFile(1, new byte[] { 1 }, "notes.txt"));
        // The refusal comes before any writing, so no file of that name is left in deploy.dir.
        assertFalse(Files.exists(Path.of(config.getProperty("deploy.dir"), "notes.txt")));
    }

    @ParameterizedTest
    @MethodSource("adms")
    void refusesALevelThatIsNotOne(AdmInterface adm) {
        assertThrows(IllegalArgumentException.class, () -> adm.setTopicLevel("org.objectweb.test", "LOUD"));
    }

    @ParameterizedTest
    @MethodSource("protocols")
    void stopServerUnexportsTheObjectsAndEndsTheServer(String protocol) throws Exception {
        // A fresh config in the same directory, for a second server, so the shared one stays up.
        Properties other = Servers.config(dir);
        Server stopped = Servers.start(other);
        AdmInterface adm = protocol.equals("JRMP") ? Servers.jrmp(other) : Servers.lookup(other, Server.ADM, AdmInterface.class);
        // The test expects run to return once stopServer is called. An exception from run becomes
        // an IllegalStateException on that thread, and only the thread's end is checked.
        Thread running = new Thread(() -> {
            try {
                stopped.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        running.start();
        adm.stopServer();
        // Waits at most 20 seconds for run to return.
        running.join(20000);
        assertFalse(running.isAlive());
        assertEquals(AdmInterface.STOPPED, stopped.getState());
        // After the stop, the admin object no longer answers, so a call through the same stub
        // fails with RemoteException.
        assertThrows(RemoteException.class, adm::getServerState);
    }

    /**
     * Plain protocol names rather than stubs: each run has to start its own server inside the
     * test.
     */
    static Stream<String> protocols() {
        return Stream.of("JRMP", "IIOP");
    }
}
