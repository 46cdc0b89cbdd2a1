package org.objectweb.jonathan.apis.kernel;

/**
 * Stand-in, written for this project, for the checked exception of the RMI runtime that hosts
 * Adm_OWSkel (no registry serves that runtime): a request or a reply could not be read or written.
 */
public class JonathanException extends Exception {

    public JonathanException(String message) {
        super(message);
    }
}
