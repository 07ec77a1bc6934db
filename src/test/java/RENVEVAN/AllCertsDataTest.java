/*
 * Tests certificate path validation, the XML round trip of serial number, CRL server and
 * revocation, and what the certificate viewer shows, against a small certificate file written into
 * a fresh test project. Most tests share one fixture of two end-entity and two CA certificates;
 * the viewer's private path tree and status text are read by reflection, so the tests depend on
 * those field names.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JTextArea;
import javax.swing.JTree;

import org.junit.Test;

public class AllCertsDataTest
{
    /**
     * Only the tag, issuer and subject vary; e.g. cert("caCert", "Root", "Inter") gives a CA
     * certificate for Inter issued by Root, with the same type, date and domain as every other.
     */
    static String cert(String tag, String ca, String subject)
    {
        return "<" + tag + "><ca>" + ca + "</ca><type>identity</type><dtimeGame>20260101</dtimeGame>"
            + "<subject>" + subject + "</subject><domain>lab</domain></" + tag + ">\n";
    }

    /** alice issued by the intermediate Inter, bob by a CA not in the file, and the root Root. */
    static AllCertsData allCerts() throws Exception
    {
        File file = new File(TestProject.newProject(), "certs.xml");
        // Root issues itself and Inter, Inter issues alice, and bob's issuer Stranger has no
        // certificate here, so no chain can be built for bob.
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

        // The path runs from the root down and stops short of the subject: Root then Inter, two
        // entries for alice.
        PKICert[] path = all.validate(roots, all.getSubjectCert("alice"));
        assertEquals(2, path.length);
        assertEquals("Root", path[0].subject);
        assertEquals("Inter", path[1].subject);
        // A chain that cannot be built gives an empty array, not null.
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
        // Unlike the result of validate, the tree path ends with the subject itself.
        assertEquals("[Root, Inter, alice]", ((JTree) tree.get(view)).getSelectionPath().toString());
        view.dispose();
    }

    /** Serial number, CRL server and revocation survive saveXML and a reload. */
    @Test
    public void saveXMLKeepsSerialNumberCrlServerAndRevocation() throws Exception
    {
        File file = new File(TestProject.newProject(), "certs.xml");
        // The replace adds the four optional elements right after domain inside alice's one
        // certificate.
        TestProject.write(file, "<?xml version=\"1.0\"?>\n<!DOCTYPE allCerts SYSTEM \"AllCerts.dtd\">\n<allCerts>\n"
            + cert("subjectCert", "Root", "alice").replace("</domain>", "</domain><serialNum>42</serialNum>"
                + "<crlServer>crl.lab</crlServer><revoked/><crlNotReached/>") + "</allCerts>\n");
        // Saves over the file it was read from, then reads it again fresh, so only what saveXML
        // writes can pass the checks.
        new AllCertsData(file.getPath(), "allCerts").saveXML(file);

        PKICert alice = new AllCertsData(file.getPath(), "allCerts").getSubjectCert("alice");
        assertEquals("42", alice.serialNum);
        assertEquals("crl.lab", alice.crlServer);
        assertTrue(alice.revoked);
        assertTrue(alice.crlNotReached);
    }

    static String status(ViewCertificate view) throws Exception
    {
        Field status = ViewCertificate.class.getDeclaredField("CertStatus");
        status.setAccessible(true);
        return ((JTextArea) status.get(view)).getText();
    }

    /** A revoked certificate whose chain validates shows as revoked: end entity, CA, and a CA selected in the path. */
    @Test
    public void viewCertificateShowsRevocationWhenTheChainValidates() throws Exception
    {
        String revoked = "This certificate has been revoked by its Certification Authority.";
        AllCertsData all = allCerts();
        PKICert[] roots = {all.getCaCert("Root")};
        all.getSubjectCert("alice").revoked = true;
        // Revokes a CA certificate too, so both the end entity and a CA certificate are revoked.
        all.getCaN(1).revoked = true;

        ViewCertificate view = new ViewCertificate(null, false, all, all.getSubjectCert("alice"), roots);
        assertEquals(revoked, status(view));
        Field tree = ViewCertificate.class.getDeclaredField("CertPath");
        tree.setAccessible(true);
        ((JTree) tree.get(view)).setSelectionRow(1);
        assertEquals(revoked, status(view));
        view.dispose();

        // A CA certificate opened directly must show the same status.
        view = new ViewCertificate(null, false, all, all.getCaN(1), roots);
        assertEquals(revoked, status(view));
        view.dispose();
    }
}
