/*
 * Drives the Search window through its components. Its combo box and Search button are found by
 * walking the content pane. One test searches a library file written into a fresh project and
 * reads the results from the text area. The other checks that the Search button is not clipped
 * inside the window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;

import org.junit.Test;

import RENVEVAN.TestProject;

public class SearchTest
{
    /** Job 17: the Search window's button fills its text area with the library's matching lines. */
    @Test
    public void searchButtonShowsMatchingLines() throws Exception
    {
        TestProject.write(new File(TestProject.newProject(), "Reusable Sets Library/Application/office.XMS"),
            "RENVEVAN.Software \"Application\" \"office.XMS\" 0\nApplication:\n\tName: Word :end\n:end\n");
        Search search = new Search();
        ((JComboBox) find(search.getContentPane(), JComboBox.class)).setSelectedItem("word");
        TestProject.button(search.getContentPane(), "Search").doClick();
        // The lowercase query "word" matches "Name: Word", and each result is shown as the file
        // name, a colon and the matching line.
        assertTrue(((JTextArea) find(search.getContentPane(), JTextArea.class)).getText().contains("office.XMS: Name: Word :end\n"));
        search.dispose();
    }

    /** Job 17: the packed window shows the Search button whole. */
    @Test
    public void searchButtonShowsInsideThePackedWindow()
    {
        Search search = new Search();
        JComponent button = TestProject.button(search.getContentPane(), "Search");
        // A visible rectangle equal to the button's full size means no part of it is cut off.
        assertEquals(button.getSize(), button.getVisibleRect().getSize());
        search.dispose();
    }

    /**
     * Depth-first search in component order. It returns the first descendant of the given type,
     * never the container itself, and null if none matches.
     */
    static Component find(Container container, Class<?> type)
    {
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c))
                return c;
            Component inner = c instanceof Container ? find((Container) c, type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }
}
