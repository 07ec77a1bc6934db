/*
 * Tests TableViewer and TableStorage against tables saved into a fresh project copy. The first two
 * tests save a small table, open a TableViewer on its file and edit it through whenDialogShows,
 * which polls for the showing dialog on a daemon thread and runs the edits on the event thread.
 * They press OK, then read the file back. The third test checks the column that getInference
 * returns for two stored tables.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableViewerTest
{
    /**
     * The timeout ends the test if the dialog is never found or never closed; the helper stops
     * polling after 200 tries of 50 ms.
     */
    @Test(timeout = 20000)
    public void storedTableOpensGrowsByInsertAndOkSavesIt() throws Exception
    {
        File file = new File(TestProject.newProject(), "table.dat");
        Vector rows = new Vector();
        rows.add(new Vector(Arrays.asList("a", "b")));
        JTable table = new JTable(new DefaultTableModel(rows, new Vector(Arrays.asList("key", "value"))));
        TableStorage.save(table, file.getPath());

        TableViewer viewer = new TableViewer(null, true, file.getPath());
        TestProject.whenDialogShows(d -> {
            // Tab from the last cell of the only row opens a new row. Editing is stopped before
            // "c" is written into column 0 of that new row.
            viewer.table.changeSelection(0, 1, false, false);
            viewer.table.getActionMap().get("doTab").actionPerformed(null);
            viewer.table.getCellEditor().stopCellEditing();
            viewer.table.setValueAt("c", 1, 0);
            TestProject.button(d, "OK").doClick();
        });
        // The edits are queued before this call so the polling thread finds the dialog once it
        // shows; the file is read only after this call returns.
        viewer.setVisible(true);

        JTable back = TableStorage.get(file.getPath());
        // One saved row plus the row added by Tab gives 2, the old "b" is kept and "c" was saved.
        assertEquals(2, back.getRowCount());
        assertEquals("b", back.getValueAt(0, 1));
        assertEquals("c", back.getValueAt(1, 0));
    }

    /** Job 20: x Tab y Tab z in a new row, then OK, saves all three cells. */
    @Test(timeout = 20000)
    public void tabAcrossThreeCellsAndOkSavesThemAll() throws Exception
    {
        File file = new File(TestProject.newProject(), "table.dat");
        Vector rows = new Vector();
        rows.add(new Vector(Arrays.asList("a", "b", "c")));
        TableStorage.save(new JTable(new DefaultTableModel(rows, new Vector(Arrays.asList("k", "v", "w")))), file.getPath());

        TableViewer viewer = new TableViewer(null, true, file.getPath());
        TestProject.whenDialogShows(d -> {
            // From the last cell of row 0, the first doTab moves into row 1 column 0 and the next
            // two into columns 1 and 2. Each typed value goes into the open editor, and "z" is
            // never committed before OK.
            viewer.table.changeSelection(0, 2, false, false);
            for (String typed : new String[] {"x", "y", "z"})
            {
                viewer.table.getActionMap().get("doTab").actionPerformed(null);
                ((JTextField) viewer.table.getEditorComponent()).setText(typed);
            }
            TestProject.button(d, "OK").doClick();
        });
        viewer.setVisible(true);

        // Row 1 must hold all three values, so OK also commits the edit still open on "z".
        assertEquals(Arrays.asList("x", "y", "z"), ((DefaultTableModel) TableStorage.get(file.getPath()).getModel()).getDataVector().get(1));
    }

    /** A key of the first table that the second lacks adds no value to the count. */
    @Test
    public void inferenceSkipsAKeyTheSecondTableLacks() throws Exception
    {
        File dir = TestProject.newProject();
        Vector cols = new Vector(Arrays.asList("key", "colour"));
        Vector rows1 = new Vector(), rows2 = new Vector();
        for (String k : new String[] {"k1", "k2", "k3", "k4"})
            rows1.add(new Vector(Arrays.asList(k, "any")));
        for (String k : new String[] {"k1", "k2", "k3"})
            rows2.add(new Vector(Arrays.asList(k, "red")));
        TableStorage.save(new JTable(new DefaultTableModel(rows1, cols)), new File(dir, "one.tbl").getPath());
        TableStorage.save(new JTable(new DefaultTableModel(rows2, cols)), new File(dir, "two.tbl").getPath());

        // Keys k1 to k3 appear in both tables and k4 only in one.tbl; the expected answer is the
        // other shared column, colour.
        assertEquals("colour", TableStorage.getInference(new File(dir, "one.tbl").getPath(), new File(dir, "two.tbl").getPath(), "key"));
    }
}
