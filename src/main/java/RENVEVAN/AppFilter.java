package RENVEVAN;

import javax.swing.JDialog;
import javax.swing.JFrame;

// PLACEHOLDER: to be filled (issue 4)
public class AppFilter extends JDialog
{
    public AppFilter(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] networks, String[] hosts, String componentDevice) { super(parent, modal); }
}
