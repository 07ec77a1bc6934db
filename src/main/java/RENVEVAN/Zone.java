/*
 * Swing panel for a zone element: a read-only name and the procedural settings it uses. Its set
 * file names the settings by reference ("set file%name", chosen from the scenario's list); the
 * SDF carries them inline, and Load keeps inline settings until a reference is set.
 */
package RENVEVAN;

import java.io.IOException;
import java.io.StreamTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Zone extends ScenarioElementBase
{
    private JTextField nameTextField;
    /**
     * Editable, so any typed text, not only listed entries, becomes the reference that
     * saveToString writes and getProceduralSettings looks up.
     */
    private JComboBox procSettingsComboBox;
    /**
     * Settings read inline (from an SDF block); used while the reference is empty.
     */
    private ProceduralSettings procSettings;

    public Zone()
    {
        JPanel zonePanel = new JPanel(new java.awt.GridLayout(0, 2));
        nameTextField = new JTextField(20);
        procSettingsComboBox = new JComboBox();
        nameTextField.setEditable(false);
        procSettingsComboBox.setEditable(true);
        zonePanel.add(new JLabel("Zone Name:"));
        zonePanel.add(nameTextField);
        zonePanel.add(new JLabel("Procedural Settings:"));
        zonePanel.add(procSettingsComboBox);
        add(zonePanel);
        // The single ComboItem pairs this combo with the name Procedural Settings, the same name
        // for which Scenario.getNamesVector lists file%name entries.
        comboItems = new ComboItem[1];
        comboItems[0] = new ComboItem("Procedural Settings", procSettingsComboBox, false);
    }

    @Override
    public void Load(StreamTokenizer tokenizer)
    {
        try
        {
            SU.readUntilColon(tokenizer);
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
                else if (tokenizer.sval.equalsIgnoreCase("ProceduralSettings:"))
                {
                    // A reference line only selects text in the combo; it leaves any inline
                    // settings read earlier in place.
                    procSettingsComboBox.setSelectedItem(SU.readToEndOneStr(tokenizer));
                }
                else if (tokenizer.sval.equalsIgnoreCase("ComponentProceduralSettings:"))
                {
                    // A fresh object each time, so a later inline block replaces an earlier one;
                    // it reads on from the same tokenizer as this Load.
                    procSettings = new ProceduralSettings();
                    procSettings.Load(tokenizer);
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
            System.out.println("io erro reading zone");
        }
    }

    @Override
    public String saveToString()
    {
        // Writes only the name and the reference, never inline settings, so settings read inline
        // from an SDF block do not reach the set file.
        return "Zone:\n\tName: " + nameTextField.getText() + " :end\n"
            + SU.textBlank("\tProceduralSettings: ", (String) procSettingsComboBox.getSelectedItem()) + ":end\n";
    }

    @Override
    public String toString()
    {
        ProceduralSettings ps = getProceduralSettings();
        // Writes the resolved settings inline; when neither a reference nor inline settings
        // resolve, only the name line and :end are written.
        return "Zone:\n\tName: " + nameTextField.getText() + " :end\n" + (ps == null ? "" : ps.toString()) + ":end\n";
    }

    public ProceduralSettings getProceduralSettings()
    {
        // When find yields null the inline settings are used instead, and those are null if no
        // inline block was read or clearAll ran since.
        ProceduralSettings ps = ProceduralSettings.find((String) procSettingsComboBox.getSelectedItem());
        return ps == null ? procSettings : ps;
    }

    /**
     * Sets the reference; an empty set file clears it.
     */
    public void setProceduralSettings(String set, String name)
    {
        // Example: set office.PS with name p1 selects office.PS%p1, while an empty set selects the
        // empty string whatever the name; set must not be null.
        procSettingsComboBox.setSelectedItem(set.length() == 0 ? "" : set + "%" + name);
    }

    @Override
    public void clearAll()
    {
        nameTextField.setText("");
        // Resets the reference and drops inline settings, so a reused panel cannot fall back to
        // the previous zone's settings.
        procSettingsComboBox.setSelectedItem("");
        procSettings = null;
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
