/*
 * The VPN configuration dialog the VPN panel opens. It shows the VPNdata of the input XML file, or
 * an empty one when that file does not exist yet. The protected network and each profile's LAN come
 * from the networks, the CA, roots and profile hosts from the possible roots. Add and Remove edit
 * the connection profiles, one table row each. OK writes the output XML file; Cancel writes
 * nothing.
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class VPNClient extends ConfigDialog
{
    /**
     * Reads inFile only when it exists, while ok writes outFile, which may be another path, so the
     * dialog can show one file and save to another.
     */
    public VPNClient(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] possibleRoots, String[] networks)
    {
        super(parent, modal, "VPN configuration");
        this.outFile = outFile;
        if (new File(inFile).exists())
            data = new VPNdata(inFile, "vpnData");
        else
            data = new VPNdata("vpnData");

        networkComboBox = new JComboBox(networks);
        // The blank first entry lets no network be stored. The combo is not editable, so a saved
        // value missing from networks leaves the first network, not the blank, selected, because a
        // combo built from an array starts on its first item.
        networkComboBox.insertItemAt("", 0);
        networkComboBox.setSelectedItem(data.getProtectedNetwork());
        measuredBootText = new JTextField(data.getMeasuredBoot(), 20);
        keyTypeText = new JTextField(data.getKeyType(), 20);
        myCAComboBox = new JComboBox(possibleRoots);
        // Same blank entry and same fallback as the network combo.
        myCAComboBox.insertItemAt("", 0);
        myCAComboBox.setSelectedItem(data.getMyCA());
        rootsList = list(possibleRoots, data.getRoots());

        // Column order is shared with the row loop below and with the positional reads in ok;
        // changing one without the others shifts every profile field.
        profileModel = new DefaultTableModel(new String[] {"LAN", "LAN host", "Protection", "Domain",
            "Remote host", "Key ID", "Policy ID"}, 0);
        ConnectionProfile[] profiles = data.getConnectionProfiles();
        for (int i = 0; i < profiles.length; i++)
        {
            ConnectionProfile p = profiles[i];
            profileModel.addRow(new Object[] {p.lan, p.lanHost, p.protection, p.domain, p.remoteHost,
                p.keyId, p.policyId});
        }
        profileTable = new JTable(profileModel);
        // Only LAN, LAN host and remote host pick from fixed lists; the other four columns use the
        // table's default text editor.
        profileTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox(networks)));
        profileTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(possibleRoots)));
        profileTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(new JComboBox(possibleRoots)));
        JScrollPane profileScrollPane = new JScrollPane(profileTable);
        profileScrollPane.setPreferredSize(new java.awt.Dimension(600, 120));

        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        row(fields, "Protected network:", networkComboBox);
        row(fields, "Measured boot:", measuredBootText);
        row(fields, "Key type:", keyTypeText);
        row(fields, "My CA:", myCAComboBox);
        row(fields, "Roots:", new JScrollPane(rootsList));

        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(profileScrollPane, BorderLayout.CENTER);
        // Add appends a row of seven nulls; a cell never edited stays null and is passed as null
        // into its ConnectionProfile.
        getContentPane().add(buttons(button("Add", () -> profileModel.addRow(new Object[7])),
            button("Remove", () -> removeButtonActionPerformed())), BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(parent);
    }

    private void removeButtonActionPerformed()
    {
        // Cancels a running edit first, so the typed value is not committed into the table while
        // its row is being removed.
        if (profileTable.isEditing())
            profileTable.getCellEditor().cancelCellEditing();
        // Removes only the first selected row; with no selection getSelectedRow is -1 and nothing
        // happens.
        if (profileTable.getSelectedRow() >= 0)
            profileModel.removeRow(profileTable.getSelectedRow());
    }

    void ok()
    {
        // Commits a value still being typed; without this the cell being edited keeps its old
        // value in the model and the typed text is missing from the saved profiles.
        if (profileTable.isEditing())
            profileTable.getCellEditor().stopCellEditing();
        // The blank entry is saved as an empty string.
        data.setProtectedNetwork((String)networkComboBox.getSelectedItem());
        data.setMeasuredBoot(measuredBootText.getText());
        data.setKeyType(keyTypeText.getText());
        data.setMyCA((String)myCAComboBox.getSelectedItem());
        data.setRoots(selected(rootsList));
        // One profile per table row, in table order, so an empty table saves an empty array; the
        // casts hold because the editors put Strings and untouched cells are null.
        ConnectionProfile[] profiles = new ConnectionProfile[profileModel.getRowCount()];
        for (int r = 0; r < profiles.length; r++)
        {
            profiles[r] = new ConnectionProfile((String)profileModel.getValueAt(r, 0),
                (String)profileModel.getValueAt(r, 1), (String)profileModel.getValueAt(r, 2),
                (String)profileModel.getValueAt(r, 3), (String)profileModel.getValueAt(r, 4),
                (String)profileModel.getValueAt(r, 5), (String)profileModel.getValueAt(r, 6));
        }
        data.setConnectionProfiles(profiles);
        data.saveXML(new File(outFile));
    }

    private VPNdata data;
    private String outFile;
    private JComboBox networkComboBox;
    private JTextField measuredBootText;
    private JTextField keyTypeText;
    private JComboBox myCAComboBox;
    private JList rootsList;
    private DefaultTableModel profileModel;
    private JTable profileTable;
}
