/*
 * A JTable in a scroll pane, added to the given panel, that starts with one empty row. Rows are
 * appended with setupRow; a row array shorter than the columns leaves the rest empty.
 */
package RENVEVAN;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class MakeTable
{
    private DefaultTableModel model;
    private JTable table;

    public MakeTable(JPanel panel, int width, int height, String[] columns)
    {
        model = new DefaultTableModel(columns, 1);
        table = new JTable(model);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(width, height));
        panel.add(scrollPane);
    }

    public void setupRow(Object[] row)
    {
        Object[] full = new Object[model.getColumnCount()];
        System.arraycopy(row, 0, full, 0, Math.min(row.length, full.length));
        model.addRow(full);
    }

    public void removeRow(int row)
    {
        model.removeRow(row);
    }

    public int getRowCount()
    {
        return model.getRowCount();
    }

    public Object getValueAt(int row, int column)
    {
        return model.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        model.setValueAt(value, row, column);
    }
}
