/*
 * The application filter dialog the Filter panel opens. It shows the FilterData of the input XML
 * file, or an empty one when that file does not exist yet. The direction and the applications
 * come from InitManager's filter lists, the network from the networks and the hosts from the
 * hosts; the panel passes null for those two before it has read the scenario. OK writes the
 * output XML file; Cancel writes nothing.
 */
package RENVEVAN;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AppFilter extends ConfigDialog
{
    public AppFilter(JFrame parent, boolean modal, String inFile, String outFile,
                     String[] networks, String[] hosts, String componentDevice)
    {
        super(parent, modal, "Application filter: " + componentDevice);
        this.outFile = outFile;
        if (new File(inFile).exists())
            data = new FilterData(inFile, "filterData", componentDevice);
        else
            data = new FilterData("filterData");
        if (networks == null)
            networks = new String[0];
        if (hosts == null)
            hosts = new String[0];

        directionComboBox = new JComboBox(InitManager.fileContents_filterblocking);
        directionComboBox.setSelectedItem(data.getDirection());
        networkComboBox = new JComboBox(networks);
        networkComboBox.insertItemAt("", 0);
        networkComboBox.setSelectedItem(data.getNetwork());
        applicationsList = list(InitManager.fileContents_filterapps.toArray(), data.getApplications());
        hostsList = list(hosts, data.getHosts());

        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        row(fields, "Direction:", directionComboBox);
        row(fields, "Network:", networkComboBox);
        row(fields, "Applications:", new JScrollPane(applicationsList));
        row(fields, "Hosts:", new JScrollPane(hostsList));

        layOut(fields);
    }

    void ok()
    {
        data.setDirection((String)directionComboBox.getSelectedItem());
        data.setNetwork((String)networkComboBox.getSelectedItem());
        data.setApplications(selected(applicationsList));
        data.setHosts(selected(hostsList));
        data.saveXML(new File(outFile));
    }

    private FilterData data;
    private String outFile;
    private JComboBox directionComboBox;
    private JComboBox networkComboBox;
    private JList applicationsList;
    private JList hostsList;
}
