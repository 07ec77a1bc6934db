package RENVEVAN;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class AllCertsDataTest
{
    static String cert(String tag, String ca, String subject)
    {
        return "<" + tag + "><ca>" + ca + "</ca><type>identity</type><dtimeGame>20260101</dtimeGame>"
            + "<subject>" + subject + "</subject><domain>lab</domain></" + tag + ">\n";
    }

    @Test
    public void validateFindsThePathToAnInstalledRootThroughAnIntermediateCA() throws Exception
    {
        File file = new File(TestProject.newProject(), "certs.xml");
        TestProject.write(file, "<?xml version=\"1.0\"?>\n<!DOCTYPE allCerts SYSTEM \"AllCerts.dtd\">\n<allCerts>\n"
            + cert("subjectCert", "Inter", "alice") + cert("subjectCert", "Stranger", "bob")
            + cert("caCert", "Root", "Root") + cert("caCert", "Root", "Inter") + "</allCerts>\n");
        AllCertsData all = new AllCertsData(file.getPath(), "allCerts");
        PKICert[] roots = {all.getCaCert("Root")};

        PKICert[] path = all.validate(roots, all.getSubjectCert("alice"));
        assertEquals(2, path.length);
        assertEquals("Root", path[0].subject);
        assertEquals("Inter", path[1].subject);
        assertEquals(0, all.validate(roots, all.getSubjectCert("bob")).length);
    }
}
