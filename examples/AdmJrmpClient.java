import java.rmi.registry.LocateRegistry;

import org.objectweb.jonas.adm.AdmInterface;

/**
 * Calls the admin object of the started server over JRMP; with the argument stop, stops it.
 */
public class AdmJrmpClient {

    public static void main(String[] args) throws Exception {
        // The port and the name must match registry.port and Server.ADM of the configuration the
        // server was started with.
        AdmInterface adm = (AdmInterface) LocateRegistry.getRegistry("localhost", 1099).lookup("adm");
        System.out.println("state " + adm.getServerState() + ", names " + adm.listContext());
        if (args.length > 0 && args[0].equals("stop")) {
            adm.stopServer();
            System.out.println("stopped");
        }
    }
}
