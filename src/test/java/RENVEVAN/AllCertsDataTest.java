package RENVEVAN;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JTree;

import org.junit.Test;

public class AllCertsDataTest
{
    static String cert(String tag, String ca, String subject)
    {
        return "<" + tag + "><ca>" + ca + "</ca><type>identity</type><dtimeGame>20260101</dtimeGame>"
            + "<subject>" + subject + "</subject><domain>lab</domain></" + tag + ">\n";
    }

    /** alice issued by the intermediate Inter, bob by a CA not in the file, and the root Root. */
    static AllCertsData allCerts() throws Exception
    {
        File file = new File(TestProject.newProject(), "certs.xml");
        TestProject.write(file, "<?xml version=\"1.0\"?>\n<!DOCTYPE allCerts SYSTEM \"AllCerts.dtd\">\n<allCerts>\n"
            + cert("subjectCert", "Inter", "alice") + cert("subjectCert", "Stranger", "bob")
            + cert("caCert", "Root", "Root") + cert("caCert", "Root", "Inter") + "</allCerts>\n");
        return new AllCertsData(file.getPath(), "allCerts");
    }

    @Test
    public void validateFindsThePathToAnInstalledRootThroughAnIntermediateCA() throws Exception
    {
        AllCertsData all = allCerts();
        PKICert[] roots = {all.getCaCert("Root")};

        PKICert[] path = all.validate(roots, all.getSubjectCert("alice"));
        assertEquals(2, path.length);
        assertEquals("Root", path[0].subject);
        assertEquals("Inter", path[1].subject);
        assertEquals(0, all.validate(roots, all.getSubjectCert("bob")).length);
    }

    /** Job 19: a certificate issued by an intermediate CA opens with the path root > intermediate > certificate. */
    @Test
    public void viewCertificateOpensWithThePathThroughAnIntermediateCA() throws Exception
    {
        AllCertsData all = allCerts();
        ViewCertificate view = new ViewCertificate(null, false, all, all.getSubjectCert("alice"), new PKICert[] {all.getCaCert("Root")});
        Field tree = ViewCertificate.class.getDeclaredField("CertPath");
        tree.setAccessible(true);
        assertEquals("[Root, Inter, alice]", ((JTree) tree.get(view)).getSelectionPath().toString());
        view.dispose();
    }
}
