package org.objectweb.jonathan.protocols.api;

import org.objectweb.jonathan.apis.kernel.JonathanException;
import org.objectweb.jonathan.presentation.api.Marshaller;
import org.objectweb.jonathan.presentation.api.UnMarshaller;

/**
 * Stand-in, written for this project, for the reply session of the RMI runtime that hosts
 * Adm_OWSkel (no registry serves that runtime): it keeps the reply that the skeleton sends, so
 * that the caller reads whether it is a normal or an exception reply, and its value.
 */
public class ReplySession {

    private boolean exceptionReply;

    private byte[] reply;

    public Marshaller prepareReply() throws JonathanException {
        exceptionReply = false;
        return new Marshaller();
    }

    public Marshaller prepareExceptionReply() throws JonathanException {
        exceptionReply = true;
        return new Marshaller();
    }

    public void send(Marshaller msh) throws JonathanException {
        reply = msh.toByteArray();
    }

    /** Nothing is held open here: the reply stays readable. */
    public void close() {
    }

    public boolean isExceptionReply() {
        return exceptionReply;
    }

    /** The reply sent, or null when none was. */
    public UnMarshaller getReply() throws JonathanException {
        return reply == null ? null : new UnMarshaller(reply);
    }
}
