/*
 * Checks that a Software "Application" set file loads through ScenarioElementSet and saves back to
 * the same text, and that the element's ">>>" and "<<<" buttons add and remove operating systems.
 * The file is written into a fresh project copy that newProject has made the data path.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SoftwareTest
{
    /**
     * The loaded set's toString must reproduce this text exactly, so spacing such as the double
     * space before Few and the trailing blank line are part of the check.
     */
    static final String SET = "RENVEVAN.Software \"Application\" \"office.XMS\" 1\n"
        + "Application:\n\tName: Mail :end\n\tSoftwareType: eMail Client :end\n"
        + "\tDescription: reads \"all\" mail :end\n\tCrypto: true :end\n\tPatches:  Few :end\n"
        + "\tAssurance: 3 :end\n\tOS: Linux :end\n:end //of Software\n\n";

    @Test
    public void applicationSetLoadsSavesAndRendersWithOperatingSystems() throws Exception
    {
        File dir = TestProject.newProject();
        File file = new File(dir, SetType.getSetType("Application").savePath + "office.XMS");
        TestProject.write(file, SET);

        ScenarioElementSet set = new ScenarioElementSet(file);
        assertEquals(1, set.getSize());
        assertEquals(SET, set.toString());

        Software app = (Software) set.elementContainer.get(0);
        TestProject.button(app, ">>>").doClick();
        String sdf = app.toString();
        for (Object os : InitManager.fileContents_os)
            assertEquals(1, sdf.split("\tOS: " + os + " :end\n", -1).length - 1);
        TestProject.button(app, "<<<").doClick();
        // After "<<<" no OS line remains in the rendered element.
        assertTrue(!app.toString().contains("OS:"));
    }
}
