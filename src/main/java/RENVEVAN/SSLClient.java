/*
 * The SSL configuration dialog the SSL client panel opens. It shows the SSLData of the input XML
 * file, or an empty one when that file does not exist yet; the roots come from the possible roots
 * and the goals from the incoming goals. OK writes the output XML file with the panel's software
 * type; Cancel writes nothing.
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SSLClient extends JDialog
{
    public SSLClient(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] possibleRoots, String[] incomingGoals, String type)
    {
        super(parent, modal);
        setTitle("SSL client configuration: " + type);
        this.outFile = outFile;
        this.type = type;
        if (new File(inFile).exists())
            data = new SSLData(inFile, "sslData");
        else
            data = new SSLData("sslData");

        rootsList = list(possibleRoots, data.getRoots());
        goalsList = list(incomingGoals, data.getGoals());

        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel("Roots:"));
        fields.add(new JScrollPane(rootsList));
        fields.add(new JLabel("Goals:"));
        fields.add(new JScrollPane(goalsList));

        JButton okButton = new JButton("OK");
        okButton.addActionListener(new java.awt.event.ActionListener()
        {@Override public void actionPerformed(java.awt.event.ActionEvent evt)
            {okButtonActionPerformed();}});
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {@Override public void actionPerformed(java.awt.event.ActionEvent evt)
            {dispose();}});
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancelButton);

        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(parent);
    }

    /** A list of the choices with the given values selected. */
    private JList list(String[] choices, String[] selected)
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

    private void okButtonActionPerformed()
    {
        data.setType(type);
        data.setRoots((String[])rootsList.getSelectedValuesList().toArray(new String[0]));
        data.setGoals((String[])goalsList.getSelectedValuesList().toArray(new String[0]));
        data.saveXML(new File(outFile));
        dispose();
    }

    private SSLData data;
    private String outFile;
    private String type;
    private JList rootsList;
    private JList goalsList;
}
