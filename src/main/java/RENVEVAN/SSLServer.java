package RENVEVAN;

import javax.swing.JDialog;
import javax.swing.JFrame;

// PLACEHOLDER: to be filled (issue 4)
public class SSLServer extends JDialog
{
    public SSLServer(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] possibleRoots, String[] assets, String[] groups, String type) { super(parent, modal); }
}
