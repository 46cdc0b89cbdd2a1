package org.objectweb.jeremie.stub_factories.std;

import org.objectweb.jonathan.apis.kernel.JonathanException;
import org.objectweb.jonathan.presentation.api.UnMarshaller;
import org.objectweb.jonathan.protocols.api.ReplySession;

/**
 * Stand-in, written for this project, for the skeleton base class of the RMI runtime that hosts
 * Adm_OWSkel (no registry serves that runtime). The runtime hands each request of the object
 * served to send, with the session that carries the reply back.
 */
public abstract class OptSkeleton {

    /** The object served. */
    protected Object target;

    /** The loader of the target's classes, that the objects of a request resolve against. */
    protected ClassLoader class_loader;

    protected OptSkeleton() {
        class_loader = getClass().getClassLoader();
    }

    protected OptSkeleton(Object target) {
        this.target = target;
        class_loader = target.getClass().getClassLoader();
    }

    /** Reads one request from unm, calls the target and sends its reply through rs. */
    public abstract void send(UnMarshaller unm, ReplySession rs) throws JonathanException;
}
