package org.objectweb.jonathan.presentation.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.objectweb.jonathan.apis.kernel.JonathanException;

/**
 * Stand-in, written for this project, for the marshaller of the RMI runtime that hosts
 * Adm_OWSkel (no registry serves that runtime): writes a request or a reply as a Java object
 * stream.
 */
public class Marshaller {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private final ObjectOutputStream out;

    public Marshaller() throws JonathanException {
        try {
            out = new ObjectOutputStream(bytes);
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }

    public void writeInt(int i) throws JonathanException {
        try {
            out.writeInt(i);
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }

    public void writeBoolean(boolean b) throws JonathanException {
        try {
            out.writeBoolean(b);
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }

    public void writeValue(Object value) throws JonathanException {
        try {
            out.writeObject(value);
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }

    /** What was written, to be read by an UnMarshaller. */
    public byte[] toByteArray() throws JonathanException {
        try {
            out.flush();
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
        return bytes.toByteArray();
    }
}
