/*
 * Swing panel for a physical component element: a read-only name, the workspace position it sits
 * at, the procedural settings it uses and its network connections. The set file names the
 * settings by reference ("set file%name", chosen from the scenario's list) and holds the
 * connections as Network: blocks; the SDF carries the settings inline, and Load keeps inline
 * settings until a reference is set.
 */
package RENVEVAN;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PhysicalComponent extends ScenarioElementBase
{
    /**
     * Read-only in the panel; only Load, setNameTextField and clearAll change it.
     */
    private JTextField nameTextField;
    /**
     * Kept as typed text; nothing here parses it as a number, and getPosIndex returns it
     * unchanged.
     */
    private JTextField posIndexTextField;
    /**
     * Editable, so a reference read from a file is shown even when it is not among the combo box's
     * items.
     */
    private JComboBox procSettingsComboBox;
    /**
     * Settings read inline (from an SDF block); used while the reference is empty.
     */
    private ProceduralSettings procSettings;
    /**
     * The NetworkConnection elements its file holds, in file order.
     */
    private Vector connections = new Vector();

    public PhysicalComponent()
    {
        JPanel componentPanel = new JPanel(new java.awt.GridLayout(0, 2));
        nameTextField = new JTextField(20);
        posIndexTextField = new JTextField();
        procSettingsComboBox = new JComboBox();
        nameTextField.setEditable(false);
        procSettingsComboBox.setEditable(true);
        componentPanel.add(new JLabel("Component Name:"));
        componentPanel.add(nameTextField);
        componentPanel.add(new JLabel("Position Index:"));
        componentPanel.add(posIndexTextField);
        componentPanel.add(new JLabel("Procedural Settings:"));
        componentPanel.add(procSettingsComboBox);
        add(componentPanel);
        // The one combo item links the settings combo box to its label in the inherited comboItems
        // array.
        comboItems = new ComboItem[1];
        comboItems[0] = new ComboItem("Procedural Settings", procSettingsComboBox, false);
    }

    @Override
    public void Load(StreamTokenizer tokenizer)
    {
        try
        {
            SU.readUntilColon(tokenizer);
            // Reading stops at end of file or the closing ":end" token; unknown keys are printed
            // and skipped.
            while ((tokenizer.ttype != tokenizer.TT_EOF) && (!(tokenizer.sval.equals(":end"))))
            {
                if (tokenizer.ttype == tokenizer.TT_EOL)
                {
                    tokenizer.nextToken();
                }
                else if (tokenizer.sval.equalsIgnoreCase("Name:"))
                {
                    nameTextField.setText(SU.readToEndOneStr(tokenizer));
                }
                else if (tokenizer.sval.equalsIgnoreCase("PosIndex:"))
                {
                    posIndexTextField.setText(SU.readToEndOneStr(tokenizer));
                }
                else if (tokenizer.sval.equalsIgnoreCase("ProceduralSettings:"))
                {
                    procSettingsComboBox.setSelectedItem(SU.readToEndOneStr(tokenizer));
                }
                else if (tokenizer.sval.equalsIgnoreCase("ComponentProceduralSettings:"))
                {
                    // Each inline block replaces earlier inline settings with a fresh element,
                    // which reads the block from the same tokenizer.
                    procSettings = new ProceduralSettings();
                    procSettings.Load(tokenizer);
                }
                else if (tokenizer.sval.equalsIgnoreCase("Network:"))
                {
                    // Every Network block adds a connection, duplicates included; Load never
                    // empties the list, so loading twice appends again unless clearAll or
                    // clearFileNetworkConnections runs first.
                    NetworkConnection nc = new NetworkConnection();
                    nc.Load(tokenizer);
                    connections.add(nc);
                }
                else
                {
                    System.out.println("unknown token: " + tokenizer.sval);
                }
                SU.readUntilColon(tokenizer);
            }
            SU.readToEOL(tokenizer);
        }
        catch (IOException e)
        {
            System.out.println("io erro reading physical component");
        }
    }

    @Override
    public String saveToString()
    {
        // The set file form writes the combo box reference, never the inline settings, followed by
        // each connection in file order.
        return head() + SU.textBlank("\tProceduralSettings: ", (String) procSettingsComboBox.getSelectedItem())
            + connectionsToString() + ":end\n";
    }

    @Override
    public String toString()
    {
        ProceduralSettings ps = getProceduralSettings();
        // The SDF form inlines whatever getProceduralSettings resolves; with none, no settings
        // block is written between the head and the connections.
        return head() + (ps == null ? "" : ps.toString()) + connectionsToString() + ":end\n";
    }

    private String head()
    {
        // Shared by both forms so the name and position lines stay the same in the set file and
        // the SDF.
        return "Component:\n\tName: " + nameTextField.getText() + " :end\n"
            + SU.textBlank("\tPosIndex: ", posIndexTextField.getText());
    }

    private String connectionsToString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < connections.size(); i++)
            sb.append(connections.get(i).toString());
        return sb.toString();
    }

    public ProceduralSettings getProceduralSettings()
    {
        // find yields null for a null reference or one without "%", such as the empty one after
        // clearAll, so the inline settings, possibly null, are returned; "base%fast" is looked up
        // as element "fast" of set file "base".
        ProceduralSettings ps = ProceduralSettings.find((String) procSettingsComboBox.getSelectedItem());
        return ps == null ? procSettings : ps;
    }

    /**
     * Sets the reference; an empty set file clears it.
     */
    public void setProceduralSettings(String set, String name)
    {
        // Set "base" and name "fast" give "base%fast", which find splits again at the first "%".
        procSettingsComboBox.setSelectedItem(set.length() == 0 ? "" : set + "%" + name);
    }

    public NetworkConnection[] getConnections()
    {
        // The array is new, so changing it leaves the list alone; the connection objects
        // themselves are shared.
        return (NetworkConnection[]) connections.toArray(new NetworkConnection[0]);
    }

    public void clearFileNetworkConnections()
    {
        // Empties only the connections; name, position and both settings sources are kept.
        connections.clear();
    }

    @Override
    public void clearAll()
    {
        nameTextField.setText("");
        posIndexTextField.setText("");
        procSettingsComboBox.setSelectedItem("");
        // With the reference also emptied, getProceduralSettings returns null until Load or
        // setProceduralSettings supplies settings.
        procSettings = null;
        connections.clear();
    }

    @Override
    public String getPosIndex()
    {
        return posIndexTextField.getText();
    }

    @Override
    public String getNameTextField()
    {
        return nameTextField.getText();
    }

    @Override
    public void setNameTextField(String name)
    {
        nameTextField.setText(name);
    }
}
