/*
 * The SSL configuration dialog the SSL server panel opens. It shows the SSLData of the input XML
 * file, or an empty one when that file does not exist yet; the roots come from the possible roots,
 * the served assets from the assets and the admitted DAC groups from the groups. OK writes the
 * output XML file with the panel's software type; Cancel writes nothing.
 */
package RENVEVAN;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SSLServer extends ConfigDialog
{
    public SSLServer(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] possibleRoots, String[] assets, String[] groups, String type)
    {
        super(parent, modal, "SSL server configuration: " + type);
        this.outFile = outFile;
        this.type = type;
        if (new File(inFile).exists())
            data = new SSLData(inFile, "sslData");
        else
            data = new SSLData("sslData");

        rootsList = list(possibleRoots, data.getRoots());
        assetsList = list(assets, data.getAssets());
        groupsList = list(groups, data.getGroups());

        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        row(fields, "Roots:", new JScrollPane(rootsList));
        row(fields, "Assets:", new JScrollPane(assetsList));
        row(fields, "DAC groups:", new JScrollPane(groupsList));

        layOut(fields);
    }

    void ok()
    {
        data.setType(type);
        data.setRoots(selected(rootsList));
        data.setAssets(selected(assetsList));
        data.setGroups(selected(groupsList));
        data.saveXML(new File(outFile));
    }

    private SSLData data;
    private String outFile;
    private String type;
    private JList rootsList;
    private JList assetsList;
    private JList groupsList;
}
