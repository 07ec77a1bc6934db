/*
 * Swing panel for a user element: a read-only name, the workspace position the user sits at and
 * the goals the user has, one a line. Load reads the block that toString writes; the scenario
 * reads the position through getPosIndex and the goals through getGoals.
 */
package RENVEVAN;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class User extends ScenarioElementBase
{
    /**
     * Read-only; only Load and setNameTextField change it, and toString always writes it, even
     * when it is empty.
     */
    private JTextField nameTextField;
    /**
     * Raw text, never checked here; Scenario.getPositions parses it and treats anything that is
     * not an integer as -1.
     */
    private JTextField posIndexTextField;
    /**
     * Holds one goal a line; getGoals, not the raw text, feeds both toString and
     * Scenario.userHasGoal.
     */
    private JTextArea goalTextArea;

    public User()
    {
        initComponents();
    }

    private void initComponents()
    {
        JPanel userPanel = new JPanel(new java.awt.GridLayout(0, 2));
        nameTextField = new JTextField();
        posIndexTextField = new JTextField();
        goalTextArea = new JTextArea(8, 20);

        setLayout(new java.awt.GridLayout(1, 0));
        nameTextField.setEditable(false);
        userPanel.add(new JLabel("User Name:"));
        userPanel.add(nameTextField);
        userPanel.add(new JLabel("Position Index:"));
        userPanel.add(posIndexTextField);
        userPanel.add(new JLabel("Goals (one a line):"));
        userPanel.add(new JScrollPane(goalTextArea));
        add(new JScrollPane(userPanel));
    }

    @Override
    public void Load(StreamTokenizer tokenizer)
    {
        try
        {
            SU.readUntilColon(tokenizer);
            // Reads tag after tag until the block's own :end or the end of the stream, so a block
            // cut short still fills what it reached.
            while ((tokenizer.ttype != tokenizer.TT_EOF) && (!(tokenizer.sval.equals(":end"))))
            {
                // Line ends carry no tag, so they are skipped by reading the next token.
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
                else if (tokenizer.sval.equalsIgnoreCase("Goal:"))
                {
                    // Goal lines accumulate: each appends a line and nothing clears the area
                    // first, so loading a second block into the same panel keeps the earlier
                    // goals.
                    goalTextArea.append(SU.readToEndOneStr(tokenizer) + "\n");
                }
                else
                {
                    // An unknown tag is only printed; parsing goes on with the next tag.
                    System.out.println("unknown token: " + tokenizer.sval);
                }
                SU.readUntilColon(tokenizer);
            }
            SU.readToEOL(tokenizer);
        }
        catch (IOException e)
        {
            System.out.println("io erro reading user");
        }
    }

    /**
     * Example: name alice at position 3 with goal g1 gives 'User:\n\tName: alice :end\n\tPosIndex:
     * 3 :end\n\tGoal: g1 :end\n:end\n'; saveToString writes the same.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer("User:\n\tName: " + nameTextField.getText() + " :end\n");
        sb.append(SU.textBlank("\tPosIndex: ", posIndexTextField.getText()));
        // Goals are rewritten from getGoals, so an area holding 'g1', a blank line and '  g2 '
        // saves as exactly two lines, Goal: g1 and Goal: g2.
        Vector goals = getGoals();
        for (int i = 0; i < goals.size(); i++)
            sb.append("\tGoal: " + goals.get(i) + " :end\n");
        sb.append(":end\n");
        return sb.toString();
    }

    /**
     * The non-blank lines of the goal area.
     */
    Vector getGoals()
    {
        Vector goals = new Vector();
        // The newline Load appends after each goal leaves no empty last entry, because
        // String.split drops trailing empty strings; inner blank lines are filtered below.
        String[] lines = goalTextArea.getText().split("\n");
        for (int i = 0; i < lines.length; i++)
            if (lines[i].trim().length() > 0)
                goals.add(lines[i].trim());
        return goals;
    }

    @Override
    public String getPosIndex()
    {
        // Returns the text as typed; a value such as ' 3' with its space reaches
        // Scenario.getPositions as -1, since Integer.parseInt rejects the space.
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
