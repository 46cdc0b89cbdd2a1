/*
 * Looks up the server's admin object and transaction factory by corbaname URLs on localhost port
 * 2001 through an ORB built from the class named in its properties. It prints the admin state,
 * then creates a transaction, prints its name and status, commits it and prints the status again.
 * Finally it destroys the ORB.
 */
import java.util.Properties;

import javax.rmi.PortableRemoteObject;

import org.objectweb.jonas.adm.AdmInterface;
import org.objectweb.jotm.Control;
import org.objectweb.jotm.TransactionFactory;
import org.omg.CORBA.ORB;

/**
 * Calls the admin object and the transaction factory of the started server over IIOP.
 */
public class IiopClient {

    public static void main(String[] args) throws Exception {
        // Before any ORB class loads: the ORB then uses the project's stubs.
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        Properties config = new Properties();
        config.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        // ORB.init also takes the command-line arguments, so ORB options given there apply along
        // with the ORBClass property.
        ORB orb = ORB.init(args, config);

        AdmInterface adm = (AdmInterface) PortableRemoteObject.narrow(
                orb.string_to_object("corbaname:iiop:localhost:2001#adm"), AdmInterface.class);
        System.out.println("state " + adm.getServerState() + ", EJB container " + adm.isEJBContainer());

        TransactionFactory factory = (TransactionFactory) PortableRemoteObject.narrow(
                orb.string_to_object("corbaname:iiop:localhost:2001#TransactionFactory"), TransactionFactory.class);
        // Timeout 0 asks for the factory's default, the one Adm.setTransactionTimeout sets.
        Control tx = factory.create(0);
        System.out.println("transaction " + tx.get_coordinator().get_transaction_name() + " status "
                + tx.get_coordinator().get_status());
        tx.get_terminator().commit(false);
        System.out.println("committed, status " + tx.get_coordinator().get_status());
        orb.destroy();
    }
}
