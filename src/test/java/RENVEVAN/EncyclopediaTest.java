/*
 * Checks that pressing F1 in a TableViewer window sends the AssetInference.html topic to the
 * process held in Encyclopedia.proc. A recursive search finds the component that carries the F1
 * binding.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.Test;

public class EncyclopediaTest
{
    /** Job 21: F1 in TableViewer runs the help viewer stand-in with the topic. */
    @Test
    public void f1InTableViewerOpensTheHelpTopic() throws Exception
    {
        TableViewer viewer = new TableViewer(null, false, new File(TestProject.newProject(), "none.tbl").getPath());
        JComponent panel = boundToF1(viewer.getContentPane());
        // Looks up the action bound to F1 in the ancestor-of-focused-component input map and fires
        // it directly, so no key event or focus is needed.
        panel.getActionMap().get(panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .get(KeyStroke.getKeyStroke("F1"))).actionPerformed(null);
        // The process's output must be exactly the one topic line once the action has run.
        assertEquals("help topic: AssetInference.html\n", new String(Encyclopedia.proc.getInputStream().readAllBytes()));
        viewer.dispose();
    }

    static JComponent boundToF1(Container container)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof JComponent && ((JComponent) c).getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .get(KeyStroke.getKeyStroke("F1")) != null)
                return (JComponent) c;
            // Searches depth first; on a hit the recursive call is made again to return the
            // component, because the first result is not kept.
            if (c instanceof Container && boundToF1((Container) c) != null)
                return boundToF1((Container) c);
        }
        return null;
    }
}
