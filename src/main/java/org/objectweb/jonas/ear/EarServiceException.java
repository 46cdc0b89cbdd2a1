package org.objectweb.jonas.ear;

/**
 * Thrown by the EAR service when a module can't be added, found or removed. Unchecked: the
 * stubs pass it to the caller as it is.
 */
public class EarServiceException extends RuntimeException {

    /**
     * The message names the file and why it was refused.
     */
    public EarServiceException(String message) {
        super(message);
    }
}
