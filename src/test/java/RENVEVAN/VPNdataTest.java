/*
 * Round-trips a VPN XML file with an empty measuredBoot element. The file is loaded and saved back
 * to itself with saveXML, then loaded again. The test then checks that the name, domain, index and
 * static flag are kept.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class VPNdataTest
{
    /** An empty measured boot saves, and domain, index and the static flag survive saveXML and a reload. */
    @Test
    public void saveXMLKeepsDomainIndexAndStaticWithAnEmptyMeasuredBoot() throws Exception
    {
        File file = new File(TestProject.newProject(), "Reusable Sets Library/Other/VPN/office-vpn1.xml");
        TestProject.write(file, "<?xml version=\"1.0\"?>\n<!DOCTYPE vpnData SYSTEM \"VPN_INFO.dtd\">\n<vpnData>"
            + "<vpnName>vpn1</vpnName><protectedNetwork>LAN</protectedNetwork><measuredBoot/><keyType>rsa</keyType>"
            + "<myCA>Root</myCA><domain>lab</domain><index>3</index><statComponent/></vpnData>\n");
        // The same path is loaded and then overwritten, so the second load reads what saveXML
        // wrote.
        new VPNdata(file.getPath(), "vpnData").saveXML(file);

        VPNdata vpn = new VPNdata(file.getPath(), "vpnData");
        assertEquals("vpn1", vpn.getVPNName());
        assertEquals("lab", vpn.getDomain());
        assertEquals(3, vpn.getIndex());
        // The empty statComponent element in the source must come back as isStatic() true.
        assertTrue(vpn.isStatic());
    }
}
