package org.objectweb.jonathan.presentation.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import org.objectweb.jonathan.apis.kernel.JonathanException;

/**
 * Stand-in, written for this project, for the unmarshaller of the RMI runtime that hosts
 * Adm_OWSkel (no registry serves that runtime): reads what a Marshaller wrote. Classes resolve
 * against the context class loader, which the skeleton sets to its target's.
 */
public class UnMarshaller {

    private final ObjectInputStream in;

    public UnMarshaller(byte[] bytes) throws JonathanException {
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    try {
                        return Class.forName(desc.getName(), false,
                                Thread.currentThread().getContextClassLoader());
                    } catch (ClassNotFoundException e) {
                        return super.resolveClass(desc);
                    }
                }
            };
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }

    public int readInt() throws JonathanException {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }

    public boolean readBoolean() throws JonathanException {
        try {
            return in.readBoolean();
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }

    public Object readValue() throws JonathanException {
        try {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new JonathanException(e.toString());
        }
    }

    public void close() throws JonathanException {
        try {
            in.close();
        } catch (IOException e) {
            throw new JonathanException(e.toString());
        }
    }
}
