/*
 * The SSL configuration dialog the SSL client panel opens. It shows the SSLData of the input XML
 * file, or an empty one when that file does not exist yet; the roots come from the possible roots
 * and the goals from the incoming goals. OK writes the output XML file with the panel's software
 * type; Cancel writes nothing.
 */
package RENVEVAN;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SSLClient extends ConfigDialog
{
    public SSLClient(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] possibleRoots, String[] incomingGoals, String type)
    {
        super(parent, modal, "SSL client configuration: " + type);
        this.outFile = outFile;
        this.type = type;
        if (new File(inFile).exists())
            data = new SSLData(inFile, "sslData");
        else
            data = new SSLData("sslData");

        rootsList = list(possibleRoots, data.getRoots());
        goalsList = list(incomingGoals, data.getGoals());

        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        row(fields, "Roots:", new JScrollPane(rootsList));
        row(fields, "Goals:", new JScrollPane(goalsList));

        layOut(fields);
    }

    void ok()
    {
        data.setType(type);
        data.setRoots(selected(rootsList));
        data.setGoals(selected(goalsList));
        data.saveXML(new File(outFile));
    }

    private SSLData data;
    private String outFile;
    private String type;
    private JList rootsList;
    private JList goalsList;
}
