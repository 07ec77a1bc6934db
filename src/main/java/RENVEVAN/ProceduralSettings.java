/*
 * Swing panel for a procedural settings element: a read-only name and its settings, one
 * "Key: value" a line. saveToString writes the named block of its set file; toString writes the
 * unnamed ComponentProceduralSettings block that a component or zone carries in the SDF. Load
 * reads either. find loads the element that a "set file%name" reference names.
 */
package RENVEVAN;

import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ProceduralSettings extends ScenarioElementBase
{
    private JTextField nameTextField;
    private JTextArea settingsTextArea;

    public ProceduralSettings()
    {
        initComponents();
    }

    private void initComponents()
    {
        JPanel settingsPanel = new JPanel(new java.awt.GridLayout(0, 2));
        nameTextField = new JTextField();
        settingsTextArea = new JTextArea(8, 20);

        setLayout(new java.awt.GridLayout(1, 0));
        nameTextField.setEditable(false);
        settingsPanel.add(new JLabel("Procedural Settings Name:"));
        settingsPanel.add(nameTextField);
        settingsPanel.add(new JLabel("Settings (Key: value, one a line):"));
        settingsPanel.add(new JScrollPane(settingsTextArea));
        add(new JScrollPane(settingsPanel));
    }

    /**
     * Any key other than Name: is a setting, kept as the line "Key: value".
     */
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
                else
                {
                    String key = tokenizer.sval;
                    settingsTextArea.append(key + " " + SU.readToEndOneStr(tokenizer) + "\n");
                }
                SU.readUntilColon(tokenizer);
            }
            SU.readToEOL(tokenizer);
        }
        catch (IOException e)
        {
            System.out.println("io erro reading procedural settings");
        }
    }

    @Override
    public String saveToString()
    {
        return "ProceduralSettings:\n\tName: " + nameTextField.getText() + " :end\n" + settingsToString() + ":end\n";
    }

    @Override
    public String toString()
    {
        return "ComponentProceduralSettings:\n" + settingsToString() + ":end\n";
    }

    private String settingsToString()
    {
        StringBuffer sb = new StringBuffer();
        String[] lines = settingsTextArea.getText().split("\n");
        for (int i = 0; i < lines.length; i++)
            if (lines[i].trim().length() > 0)
                sb.append("\t" + lines[i].trim() + " :end\n");
        return sb.toString();
    }

    /**
     * The element a "set file%element name" reference names, from the library's procedural
     * settings sets; null for an empty reference.
     */
    static ProceduralSettings find(String reference)
    {
        if (reference == null || reference.indexOf("%") < 0)
            return null;
        String set = reference.substring(0, reference.indexOf("%"));
        return (ProceduralSettings) ScenarioElementSet.getScenarioElement(new File(InitManager.datapath
                + SetType.getSetType(SetType.PROCEDURAL_SETTINGS).savePath + set), reference.substring(set.length() + 1));
    }

    @Override
    public void clearAll()
    {
        nameTextField.setText("");
        settingsTextArea.setText("");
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
