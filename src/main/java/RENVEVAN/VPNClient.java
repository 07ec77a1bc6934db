package RENVEVAN;

import javax.swing.JDialog;
import javax.swing.JFrame;

// PLACEHOLDER: to be filled (issue 4)
public class VPNClient extends JDialog
{
    public VPNClient(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] possibleRoots, String[] networks) { super(parent, modal); }
}
