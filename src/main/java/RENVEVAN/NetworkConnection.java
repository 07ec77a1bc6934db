/*
 * Swing panel for a component's network connection: the name of the network it joins. A
 * component's block holds one such Network: block for each connection; toString and saveToString
 * write the same block.
 */
package RENVEVAN;

import java.io.IOException;
import java.io.StreamTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NetworkConnection extends ScenarioElementBase
{
    private JTextField nameTextField;

    public NetworkConnection()
    {
        JPanel connectionPanel = new JPanel();
        nameTextField = new JTextField(20);
        // Read-only in the panel, so the name changes only through Load or setNameTextField.
        nameTextField.setEditable(false);
        connectionPanel.add(new JLabel("Network:"));
        connectionPanel.add(nameTextField);
        add(connectionPanel);
    }

    @Override
    public void Load(StreamTokenizer tokenizer)
    {
        try
        {
            SU.readUntilColon(tokenizer);
            // Reading stops at end of file or at the closing ":end" token; keys are matched
            // without regard to case.
            while ((tokenizer.ttype != tokenizer.TT_EOF) && (!(tokenizer.sval.equals(":end"))))
            {
                // An end-of-line token carries no key, so it is stepped over.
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
                    // An unknown key is printed and skipped; loading goes on with the next key.
                    System.out.println("unknown token: " + tokenizer.sval);
                }
                SU.readUntilColon(tokenizer);
            }
            SU.readToEOL(tokenizer);
        }
        catch (IOException e)
        {
            // An IOException ends the load with a message; a name read before it stays set.
            System.out.println("io erro reading network connection");
        }
    }

    @Override
    public String toString()
    {
        // The name line and the block each close with their own ":end"; a name "lan" gives
        // "Network:\n\tName: lan :end\n:end\n".
        return "Network:\n\tName: " + nameTextField.getText() + " :end\n:end\n";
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
