/*
 * What the configuration dialogs share: lists of choices with the saved values selected, labelled
 * rows of fields, and the row of buttons below them, ending in OK, which runs the dialog's ok() to write the
 * output XML, and Cancel, which writes nothing.
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

abstract class ConfigDialog extends JDialog
{
    ConfigDialog(JFrame parent, boolean modal, String title)
    {
        super(parent, modal);
        setTitle(title);
    }

    /** Copies the fields into the data and writes the output XML. */
    abstract void ok();

    /** A list of the choices with the given values selected. */
    static JList list(Object[] choices, String[] selected)
    {
        JList jl = new JList(choices);
        List sel = Arrays.asList(selected);
        for (int i = 0; i < choices.length; i++)
        {
            if (sel.contains(choices[i]))
                jl.addSelectionInterval(i, i);
        }
        jl.setVisibleRowCount(4);
        return jl;
    }

    static String[] selected(JList list)
    {
        return (String[])list.getSelectedValuesList().toArray(new String[0]);
    }

    /** A row of the fields: the label, then the field. */
    static void row(JPanel fields, String label, Component field)
    {
        fields.add(new JLabel(label));
        fields.add(field);
    }

    /** The fields above OK and Cancel, packed and placed over the parent. */
    void layOut(JPanel fields)
    {
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons(), BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getParent());
    }

    static JButton button(String text, Runnable action)
    {
        JButton b = new JButton(text);
        b.addActionListener(e -> action.run());
        return b;
    }

    /** The given buttons, then OK and Cancel. */
    JPanel buttons(JButton... first)
    {
        JPanel buttons = new JPanel();
        for (JButton b : first)
            buttons.add(b);
        buttons.add(button("OK", () -> { ok(); dispose(); }));
        buttons.add(button("Cancel", () -> dispose()));
        return buttons;
    }
}
