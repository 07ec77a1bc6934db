package RENVEVAN;

import javax.swing.JDialog;
import javax.swing.JFrame;

// PLACEHOLDER: to be filled (issue 4)
public class SSLClient extends JDialog
{
    public SSLClient(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] possibleRoots, String[] incomingGoals, String type) { super(parent, modal); }
}
