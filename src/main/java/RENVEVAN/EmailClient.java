package RENVEVAN;

import javax.swing.JDialog;
import javax.swing.JFrame;

// PLACEHOLDER: to be filled (issue 4)
public class EmailClient extends JDialog
{
    public EmailClient(JFrame parent, boolean modal, String inFile, String outFile,
                       String[] possibleRoots, String[] incomingGoals, String[] outgoingGoals) { super(parent, modal); }
}
