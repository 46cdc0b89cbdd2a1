/*
 * Starts the server's main class in a child JVM, using the shipped configuration with free ports
 * written to a temporary file. The test waits for the child's "Server ready" line, then drives the
 * admin object over JRMP and IIOP. It checks the child's exit code after stopServer, which gives
 * 0, and after killServer, which gives 1.
 */
package org.objectweb.jonas.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.jonas.adm.AdmInterface;
import org.objectweb.jotm.TransactionFactory;

/**
 * The start, in a JVM of its own as its users run it, from a copy of conf/server.properties on
 * free ports.
 */
class ServerTest {

    @TempDir
    Path dir;

    /** Starts the server on config and waits for it to say that it is ready. */
    Process start(Properties config) throws Exception {
        // The stored file is the child's only command-line argument.
        Path file = dir.resolve("server.properties");
        try (OutputStream out = new FileOutputStream(file.toFile())) {
            config.store(out, null);
        }
        // The child uses the same java binary and class path as the test JVM. Merging stderr into
        // stdout lets one reader see all of its output.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Server.class.getName(), file.toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line;
        // Lines are read until one starts with "Server ready". A null line means the stream ended,
        // so the child exited before it was ready.
        do {
            line = out.readLine();
        } while (line != null && !line.startsWith("Server ready"));
        assertTrue(line != null, "the server ended before it was ready");
        return server;
    }

    @Test
    void servesOverJrmpAndIiopUntilStopServer() throws Exception {
        Properties config = Servers.config(dir);
        Process server = start(config);
        AdmInterface jrmp = Servers.jrmp(config);
        AdmInterface iiop = Servers.lookup(config, Server.ADM, AdmInterface.class);
        assertEquals(AdmInterface.READY, jrmp.getServerState());
        assertEquals(AdmInterface.READY, iiop.getServerState());
        // Creating a transaction checks that the transaction factory is also reachable over IIOP.
        Servers.lookup(config, Server.TRANSACTION_FACTORY, TransactionFactory.class).create(0);
        jrmp.stopServer();
        // waitFor returns false if the child has not ended within 30 seconds.
        assertTrue(server.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, server.exitValue());
    }

    @Test
    void killServerEndsTheJvmAtOnce() throws Exception {
        Properties config = Servers.config(dir);
        Process server = start(config);
        AdmInterface iiop = Servers.lookup(config, Server.ADM, AdmInterface.class);
        // The reply never arrives because the JVM ends first, so the call fails with a
        // RemoteException and the exit code is 1 rather than 0.
        assertThrows(RemoteException.class, iiop::killServer);
        assertTrue(server.waitFor(30, TimeUnit.SECONDS));
        assertEquals(1, server.exitValue());
    }
}
