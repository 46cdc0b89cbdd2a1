/*
 * Drives Adm_OWSkel directly, with no network. Each test marshals a method index and its
 * arguments, and the skeleton reads them and calls an Adm around a server that was built but never
 * started. The skeleton then writes either the result or the thrown exception into a ReplySession,
 * which the test reads. Each test gets its own directory and config.
 */
package org.objectweb.jonas.adm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.jonas.ear.EarServiceException;
import org.objectweb.jonas.server.Server;
import org.objectweb.jonas.server.Servers;
import org.objectweb.jonathan.presentation.api.Marshaller;
import org.objectweb.jonathan.presentation.api.UnMarshaller;
import org.objectweb.jonathan.protocols.api.ReplySession;

/**
 * Adm_OWSkel on a real Adm, called as its runtime calls it: a marshalled request and a reply
 * session, whose reply is read back.
 */
class Adm_OWSkelTest {

    @TempDir
    Path dir;

    Properties config;

    Adm adm;

    @BeforeEach
    void configure() throws Exception {
        config = Servers.config(dir);
        adm = new Adm(new Server(config));
    }

    /** Hands the request to a skeleton around the Adm and returns the session of the reply. */
    ReplySession send(Marshaller request) throws Exception {
        ReplySession session = new ReplySession();
        // A new skeleton for each request. The request bytes are read back through an
        // UnMarshaller, as the runtime would deliver them.
        new Adm_OWSkel(adm).send(new UnMarshaller(request.toByteArray()), session);
        return session;
    }

    /** A request of the method at index in the skeleton, to which the arguments are added. */
    static Marshaller request(int index) throws Exception {
        Marshaller request = new Marshaller();
        // The index comes first, before any argument.
        request.writeInt(index);
        return request;
    }

    @Test
    void deployFileTakesItsArgumentsAndRepliesWithThePath() throws Exception {
        // Index 4 takes an int, the bytes and a name. The two bytes written here must give a file
        // of size 2.
        Marshaller request = request(4);
        request.writeInt(1);
        request.writeValue(new byte[] { 4, 2 });
        request.writeValue("app.ear");
        ReplySession session = send(request);
        assertFalse(session.isExceptionReply());
        Path written = Path.of(config.getProperty("deploy.dir"), "app.ear");
        assertEquals(written.toString(), session.getReply().readValue());
        assertEquals(2, Files.size(written));
    }

    @Test
    void repliesWithABooleanAndWithAnInt() throws Exception {
        String ear = Files.createFile(dir.resolve("app.ear")).toString();
        adm.addEar(ear);
        Marshaller request = request(10);
        request.writeValue(ear);
        assertTrue(send(request).getReply().readBoolean());
        // Index 6 takes no argument. The server was never started, so the state reported is
        // NOT_READY.
        assertEquals(AdmInterface.NOT_READY, send(request(6)).getReply().readInt());
    }

    @Test
    void repliesWithTheExceptionThatTheTargetThrows() throws Exception {
        Marshaller request = request(1);
        request.writeValue(dir.resolve("missing.ear").toString());
        ReplySession session = send(request);
        assertTrue(session.isExceptionReply());
        assertInstanceOf(EarServiceException.class, session.getReply().readValue());
    }

    @Test
    void repliesWithMarshalExceptionToARequestThatCantBeRead() throws Exception {
        // Index 1 expects a path, but none is written. Reading the argument fails, and the reply
        // is a MarshalException instead of a call on the Adm.
        ReplySession session = send(request(1));
        assertTrue(session.isExceptionReply());
        assertInstanceOf(MarshalException.class, session.getReply().readValue());
    }

    @Test
    void refusesTheBeanOperationsWithoutEJBContainer() throws Exception {
        // The property is changed after the Adm was made, and the refusal is still expected.
        config.setProperty("ejb.container", "false");
        Marshaller request = request(0);
        request.writeValue(Files.createFile(dir.resolve("beans.jar")).toString());
        ReplySession session = send(request);
        assertTrue(session.isExceptionReply());
        // Comparing classes demands exactly RemoteException, not a subclass of it.
        assertEquals(RemoteException.class, session.getReply().readValue().getClass());
    }
}
