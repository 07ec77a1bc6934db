/*
 * Tests that DAC group elements survive a round trip through a set file and through an SDF
 * section. A set file loaded from disk must render back character for character. Successive
 * SDFLoad calls on one tokenizer must each consume one group until the section's closing :end.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;

import org.junit.Test;

public class DACGroupTest
{
    @Test
    public void dacGroupSetLoadsSavesAndRenders() throws Exception
    {
        // The body spells InitialBackGroundCheck with a capital G, the spelling toString produces,
        // so the whole-file comparison can hold.
        String set = "RENVEVAN.DACGroup \"DAC Group\" \"staff.DMS\" 1\n"
            + "DACGroup:\n\tGroup: Engineers :end\n\tDomain: lab :end\n"
            + "\tInitialBackGroundCheck: High :end\n:end\n";
        File dir = TestProject.newProject();
        // The DAC Group type's savePath is prepended, so the file sits in that type's library
        // folder inside the fresh project.
        File file = new File(dir, SetType.getSetType("DAC Group").savePath + "staff.DMS");
        TestProject.write(file, set);

        ScenarioElementSet loaded = new ScenarioElementSet(file);
        assertEquals(set, loaded.toString());
        assertEquals("\tGroup: Engineers :end\n\tDomain: lab :end\n\tInitialBackGroundCheck: High :end\n",
            ((DACGroup) loaded.elementContainer.get(0)).toString());
    }

    @Test
    public void sdfLoadReadsEachGroupOfASectionThenStopsAtItsEnd()
    {
        CTokenizer tok = new CTokenizer(new StringReader("DACGroups:\n"
            + "\tGroup: A :end\n\tInitialBackgroundCheck: Low :end\n"
            + "\tGroup: B :end\n\tInitialBackgroundCheck: None :end\n:end\n"));
        // Skips the DACGroups: header so the tokenizer stands at the first Group entry.
        SU.readUntilColon(tok);
        DACGroup a = new DACGroup();
        DACGroup b = new DACGroup();
        assertTrue(a.SDFLoad(tok));
        assertTrue(b.SDFLoad(tok));
        // A third load meets the section's closing :end and returns false, which tells a caller
        // the section holds no more groups.
        assertFalse(new DACGroup().SDFLoad(tok));
        assertEquals("\tGroup: A :end\n\tInitialBackGroundCheck: Low :end\n", a.toString());
        assertEquals("\tGroup: B :end\n\tInitialBackGroundCheck: None :end\n", b.toString());
    }
}
