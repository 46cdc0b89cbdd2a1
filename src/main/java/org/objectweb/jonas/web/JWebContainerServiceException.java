package org.objectweb.jonas.web;

/**
 * Thrown by the web container service when a module can't be added, found or removed.
 * Unchecked: the stubs pass it to the caller as it is.
 */
public class JWebContainerServiceException extends RuntimeException {

    /**
     * The message names the file and why it was refused.
     */
    public JWebContainerServiceException(String message) {
        super(message);
    }
}
