package RENVEVAN;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScenarioElementSetTest
{
    /** A set with no elements gives its header, and takes a contents line. */
    @Test
    public void emptySetGivesItsHeaderAndTakesContents()
    {
        ScenarioElementSet set = new ScenarioElementSet();
        set.setelementType("User");
        set.setelementSetName("staff.UMS");
        assertEquals("RENVEVAN.User \"User\" \"staff.UMS\" 0\n", set.toString());
        set.updateContents("User:");
    }
}
