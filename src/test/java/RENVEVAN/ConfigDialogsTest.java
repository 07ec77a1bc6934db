/*
 * Drives the configuration dialogs from element panels: each test writes one element into a set
 * file of a fresh project, gives the panel a stub scenario with fixed names, scripts the dialog
 * through a callback registered before the opening click, and checks the XML beside the set file
 * and the panel's SDF text. Components are picked by class and position, so the tests depend on
 * each form's order.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Jobs 3 to 8: the configuration dialogs, their XML data classes and the Question's XML. */
public class ConfigDialogsTest
{
    @Before
    public void setUp() throws Exception
    {
        // Each test starts from a new project, so XML written by one test cannot satisfy the next
        // test's checks.
        TestProject.newProject();
    }

    /** Loads the one element of a set file "office" of the given type, as the library does. */
    private static ScenarioElementBase load(String type, String block) throws Exception
    {
        SetType st = SetType.getSetType(type);
        // The set file is office plus the type's extension under its save path; xml below builds
        // its names from the same office prefix.
        File set = new File(InitManager.datapath + st.savePath + "office." + st.extention);
        // Header line: class name, quoted type, quoted file name and a count of 1, then the
        // element block as given.
        TestProject.write(set, st.classname + " \"" + type + "\" \"office." + st.extention + "\" 1\n" + block);
        return (ScenarioElementBase) new ScenarioElementSet(set).elementContainer.get(0);
    }

    /** A scenario whose names of each set type are "<type>1" and "<type>2". */
    private static Scenario scenario()
    {
        // Only getNamesVector is replaced, so every list in a dialog offers '<type>1' and
        // '<type>2', e.g. Goal1 and Goal2; the expected Physical Component1, Network2, Asset1 and
        // DAC Group1 all come from here.
        return new Scenario()
        {
            @Override public Vector getNamesVector(String setType)
            {
                return new Vector(Arrays.asList(setType + "1", setType + "2"));
            }
        };
    }

    private static File xml(String type, String name)
    {
        // Example: an Email named mail1 maps to office-mail1.xml under the Email save path, the
        // file the dialog tests read back.
        return new File(InitManager.datapath + SetType.getSetType(type).savePath + "/office-" + name + ".xml");
    }

    /** The components of the given class under the container, in order. */
    private static <T> List<T> find(Container c, Class<T> type)
    {
        // Depth-first with each parent before its children, so indexes follow layout order; Swing
        // components are containers too, so their inner parts are searched and may add matches.
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    private static Object field(Object o, String name) throws Exception
    {
        // getDeclaredField sees only fields declared by the object's own runtime class, not
        // inherited ones.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The timeout fails the test if a dialog never closes and the click that opened it never
     * returns.
     */
    @Test(timeout = 20000)
    public void job3FilterSdfFromApplicationFilterDialog() throws Exception
    {
        Filter filter = (Filter) load("Filter", "Filter:\n\tName: fw1 :end\n\tComponentDevice: Physical Component1 :end\n"
            + "\tDirection: Incoming :end\n\tNetworkAppliedTo: Network1 :end\n:end //Filter\n");
        filter.reInitLists(scenario());
        // The script is registered before the click that opens the dialog and acts on that dialog.
        TestProject.whenDialogShows(d -> {
            List<JComboBox> combos = find(d, JComboBox.class);
            // Going by the expected text, combo 0 is the direction and combo 1 the network applied
            // to.
            combos.get(0).setSelectedItem("Outgoing");
            combos.get(1).setSelectedItem("Network2");
            List<JList> lists = find(d, JList.class);
            // List 0 index 1 and list 1 index 0 produce the SoftwareType Web Browser and Host
            // Physical Component1 lines expected below.
            lists.get(0).setSelectedIndex(1);
            lists.get(1).setSelectedIndex(0);
            TestProject.button(d, "OK").doClick();
        });
        TestProject.button(filter, "application filter").doClick();

        // No -tmp.xml file may be left next to the element's XML.
        assertFalse(new File(xml("Filter", "fw1").getPath().replace(".xml", "-tmp.xml")).exists());
        // The loaded Name line does not appear in toString, and the block ends with ':end
        // //Filter' and an extra blank line.
        assertEquals("Filter:\n\tComponentDevice: Physical Component1 :end\n\tDirection: Outgoing :end\n"
            + "\tSoftwareType: Web Browser :end\n\tHost: Physical Component1 :end\n"
            + "\tNetworkAppliedTo: Network2 :end\n:end //Filter\n\n", filter.toString());
    }

    @Test(timeout = 20000)
    public void job4EmailDialogWritesXmlThePanelKeeps() throws Exception
    {
        Email email = (Email) load("Email", "Email:\n\tName: mail1 :end\n\tUser: u1 :end\n:end\n");
        email.reInitLists(scenario());
        TestProject.whenDialogShows(d -> {
            // By the assertions below: text field 0 is measured boot, checkbox 0 use card, combo 0
            // my CA, and lists 0, 1 and 4 roots, sign and CRL; the encrypt list is left empty.
            find(d, JTextField.class).get(0).setText("boot1");
            find(d, JCheckBox.class).get(0).setSelected(true);
            find(d, JComboBox.class).get(0).setSelectedItem("Physical Component2");
            List<JList> lists = find(d, JList.class);
            lists.get(0).setSelectedIndex(0);
            lists.get(1).setSelectedIndex(1);
            lists.get(4).setSelectedIndex(0);
            TestProject.button(d, "OK").doClick();
        });
        TestProject.button(email, "View Email Config").doClick();

        File in = xml("Email", "mail1");
        assertFalse(new File(in.getPath().replace(".xml", "-tmp.xml")).exists());
        // Reads the XML back from the path the dialog was opened with, so the dialog must save
        // where it later reads.
        EmailData data = new EmailData(in.getPath(), "emailData");
        assertEquals("boot1", data.getMeasuredBoot());
        assertTrue(data.getUseCard());
        assertEquals("Physical Component2", data.getMyCA());
        assertEquals(Arrays.asList("Physical Component1"), Arrays.asList(data.getRoots()));
        assertEquals(Arrays.asList("Goal2"), Arrays.asList(data.getSign()));
        assertEquals(0, data.getEncrypt().length);
        assertEquals(Arrays.asList("Goal1"), Arrays.asList(data.getCRL()));
    }

    @Test(timeout = 20000)
    public void emailDialogShowsTheSavedXmlAndCancelWritesNothing() throws Exception
    {
        Email email = (Email) load("Email", "Email:\n\tName: mail1 :end\n:end\n");
        email.reInitLists(scenario());
        TestProject.whenDialogShows(d -> {
            find(d, JTextField.class).get(0).setText("boot1");
            // List 2 index 1 is Goal2, which the second opening must show selected.
            find(d, JList.class).get(2).setSelectedIndex(1);
            TestProject.button(d, "OK").doClick();
        });
        TestProject.button(email, "View Email Config").doClick();
        File in = xml("Email", "mail1");
        String saved = TestProject.read(in);

        List<String> shown = new ArrayList<String>();
        TestProject.whenDialogShows(d -> {
            // Records what the reopened dialog shows before changing anything, then cancels over
            // an edit.
            shown.add(find(d, JTextField.class).get(0).getText());
            shown.add((String) find(d, JList.class).get(2).getSelectedValue());
            find(d, JTextField.class).get(0).setText("boot2");
            TestProject.button(d, "Cancel").doClick();
        });
        TestProject.button(email, "View Email Config").doClick();

        assertEquals(Arrays.asList("boot1", "Goal2"), shown);
        // Cancel must leave the file byte for byte as the OK run wrote it.
        assertEquals(saved, TestProject.read(in));
        assertFalse(new File(in.getPath().replace(".xml", "-tmp.xml")).exists());
    }

    @Test(timeout = 20000)
    public void job5VpnDialogSavesAConnectionProfile() throws Exception
    {
        VPN vpn = (VPN) load("VPN", "VPN:\n\tName: vpn1 :end\n:end\n");
        vpn.reInitLists(scenario());
        TestProject.whenDialogShows(d -> {
            // Text field 1 is the key type, the second text field of the VPN form after measured
            // boot.
            find(d, JTextField.class).get(1).setText("RSA");
            TestProject.button(d, "Add").doClick();
            JTable table = find(d, JTable.class).get(0);
            // Values go in the table's column order: LAN, LAN host, protection, domain, remote
            // host, key ID, policy ID; the expected SDF lists them in another order.
            String[] row = {"Network1", "Physical Component1", "ESP", "corp", "Physical Component2", "k1", "p1"};
            for (int c = 0; c < row.length; c++)
                table.setValueAt(row[c], 0, c);
            TestProject.button(d, "OK").doClick();
        });
        TestProject.button(vpn, "Click to edit: vpn1").doClick();

        String sdf = vpn.toString();
        assertTrue(sdf, sdf.contains("\tVPNKeyType: RSA :end\n"));
        assertTrue(sdf, sdf.endsWith("\tConnectionProfile:\n\t\tlanName: Network1 :end\n"
            + "\t\thostName: Physical Component1 :end\n\t\tdomainName: corp :end\n"
            + "\t\tremoteHost: Physical Component2 :end\n\t\tprotection: ESP :end\n"
            + "\t\tkeyID: k1 :end\n\t\tpolicyID: p1 :end\n\t:end\n"));
    }

    @Test(timeout = 20000)
    public void job6SslClientBlockPerUserAndTypeKeptInXml() throws Exception
    {
        // Two User lines give two pkiApp blocks, each repeating the software type, goal and root.
        SSLsdtClient client = (SSLsdtClient) load("SSL Client", "SSLClient:\n\tName: c1 :end\n\tUser: u1 :end\n"
            + "\tUser: u2 :end\n\tType: Web Browser :end\n:end\n");
        client.reInitLists(scenario());
        TestProject.whenDialogShows(d -> {
            List<JList> lists = find(d, JList.class);
            lists.get(0).setSelectedIndex(0);
            lists.get(1).setSelectedIndex(1);
            TestProject.button(d, "OK").doClick();
        });
        TestProject.button(client, "View SSL Config").doClick();

        String block = "\t\tgoal: Goal2 :end\n\t\troot: Physical Component1 :end\n\t:end\n";
        assertEquals("\tpkiApp:\n\t\tsoftwareType: Web Browser :end\n\t\tUser: u1 :end\n" + block
            + "\tpkiApp:\n\t\tsoftwareType: Web Browser :end\n\t\tUser: u2 :end\n" + block, client.toString());

        // Changing the type combo and saving writes the new type into the XML.
        find(client, JComboBox.class).get(0).setSelectedItem("FTP Client");
        client.saveToString();
        assertEquals("FTP Client", new SSLData(xml("SSL Client", "c1").getPath(), "sslData").getType());
    }

    @Test
    public void sslClientSavedWithTheBlankTypeKeepsTheXmlType() throws Exception
    {
        SSLsdtClient client = (SSLsdtClient) load("SSL Client", "SSLClient:\n\tName: c1 :end\n\tUser: u1 :end\n:end\n");
        SSLData data = new SSLData("sslData");
        data.setType("FTP Client");
        // The XML is written first with a type the block lacks; saving the element, whose block
        // has no Type line, must keep that type.
        data.saveXML(xml("SSL Client", "c1"));
        client.saveToString();
        assertEquals("FTP Client", new SSLData(xml("SSL Client", "c1").getPath(), "sslData").getType());
    }

    @Test(timeout = 20000)
    public void job7SslServerDialogAndSdf() throws Exception
    {
        SSLsdtServer server = (SSLsdtServer) load("SSL Server", "SSLServer:\n\tName: s1 :end\n\tType: Web Server :end\n:end\n");
        server.reInitLists(scenario());
        TestProject.whenDialogShows(d -> {
            List<JList> lists = find(d, JList.class);
            // Lists 0, 1 and 2 are roots, assets and groups, in the SSL server form's order; index
            // 1 of the roots is Physical Component2.
            lists.get(0).setSelectedIndex(1);
            lists.get(1).setSelectedIndex(0);
            lists.get(2).setSelectedIndex(0);
            TestProject.button(d, "OK").doClick();
        });
        TestProject.button(server, "View SSL Config").doClick();

        assertTrue(xml("SSL Server", "s1").exists());
        // The SDF orders asset, group, root, unlike the form.
        assertEquals("\tpkiApp:\n\t\tsoftwareType: Web Server :end\n\t\tasset: Asset1 :end\n"
            + "\t\tgroup: DAC Group1 :end\n\t\troot: Physical Component2 :end\n\t:end\n", server.toString());
    }

    @Test
    public void job8QuestionSavedAndLoadedAgain() throws Exception
    {
        String block = "Question:\n\tName: q1 :end\n:end\n";
        // Fields are reached by reflection under their private names; only some are set, so the
        // rest must load back blank or unchecked.
        Question q = (Question) load("Question", block);
        ((JTextArea) field(q, "questionTextArea")).setText("Which one?");
        ((JTextArea) field(q, "answerAtextArea")).setText("This");
        ((JTextArea) field(q, "answerAresponseTextArea")).setText("Try again");
        ((JCheckBox) field(q, "loopAcheckBox")).setSelected(true);
        ((JTextArea) field(q, "answerBtextArea")).setText("That");
        ((JComboBox) field(q, "typeComboBox")).setSelectedItem("Guide");
        ((JComboBox) field(q, "correctComboBox")).setSelectedItem("b");
        // Saving writes the question's XML; the reload uses the same block, which has no question
        // text, so every value must come from that XML.
        q.saveToString();
        File xml = xml("Question", "q1");
        String saved = TestProject.read(xml);

        Question again = (Question) load("Question", block);
        assertEquals("Which one?", ((JTextArea) field(again, "questionTextArea")).getText());
        assertEquals("This", ((JTextArea) field(again, "answerAtextArea")).getText());
        assertEquals("Try again", ((JTextArea) field(again, "answerAresponseTextArea")).getText());
        assertTrue(((JCheckBox) field(again, "loopAcheckBox")).isSelected());
        assertEquals("That", ((JTextArea) field(again, "answerBtextArea")).getText());
        assertEquals("", ((JTextArea) field(again, "answerBresponseTextArea")).getText());
        assertFalse(((JCheckBox) field(again, "loopBcheckBox")).isSelected());
        assertEquals("", ((JTextArea) field(again, "answerCtextArea")).getText());
        assertEquals("Guide", ((JComboBox) field(again, "typeComboBox")).getSelectedItem());
        assertEquals("b", ((JComboBox) field(again, "correctComboBox")).getSelectedItem());
        // Saving the reloaded question must reproduce the first XML exactly.
        again.saveToString();
        assertEquals(saved, TestProject.read(xml));
    }

    @Test
    public void job8QuestionWithAmpersandAndLessThanLoadsBackUnchanged() throws Exception
    {
        String block = "Question:\n\tName: q1 :end\n:end\n";
        Question q = (Question) load("Question", block);
        ((JTextArea) field(q, "questionTextArea")).setText("Is A & B < C?");
        // The & and < must be escaped on save and restored on load for the text to match.
        q.saveToString();
        assertEquals("Is A & B < C?", ((JTextArea) field(load("Question", block), "questionTextArea")).getText());
    }
}
