package org.objectweb.jonas.resource;

/**
 * Thrown by the resource adapter service when a module can't be added, found or removed.
 * Unchecked: the stubs pass it to the caller as it is.
 */
public class ResourceServiceException extends RuntimeException {

    /**
     * The message names the file and why it was refused.
     */
    public ResourceServiceException(String message) {
        super(message);
    }
}
