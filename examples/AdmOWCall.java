import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.objectweb.jonas.adm.Adm;
import org.objectweb.jonas.adm.Adm_OWSkel;
import org.objectweb.jonas.server.Server;
import org.objectweb.jonathan.presentation.api.Marshaller;
import org.objectweb.jonathan.presentation.api.UnMarshaller;
import org.objectweb.jonathan.protocols.api.ReplySession;

/**
 * Does the part of the runtime that calls Adm_OWSkel, whose classes stand in stubs/: marshals the
 * index of deployFile and its arguments, hands them with a reply session to the skeleton around
 * an Adm of the shipped configuration, and reads the reply back.
 */
public class AdmOWCall {

    public static void main(String[] args) throws Exception {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("conf/server.properties")) {
            config.load(in);
        }
        // The Server is only constructed, not started, so no registry or ORB runs and the skeleton
        // calls this Adm directly.
        Adm_OWSkel skeleton = new Adm_OWSkel(new Adm(new Server(config)));

        Marshaller request = new Marshaller();
        request.writeInt(4); // deployFile(int, byte[], String)
        // The taskId argument.
        request.writeInt(1);
        request.writeValue("<web-app/>".getBytes());
        // The .war extension picks the kind; only the last name element is kept, under deploy.dir.
        request.writeValue("hello.war");
        ReplySession session = new ReplySession();
        skeleton.send(new UnMarshaller(request.toByteArray()), session);
        // deployFile returns the absolute path it wrote; a thrown exception comes back as an
        // exception reply instead.
        System.out.println((session.isExceptionReply() ? "exception reply: " : "reply: ")
                + session.getReply().readValue());
    }
}
