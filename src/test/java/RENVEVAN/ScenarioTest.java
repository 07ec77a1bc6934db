/*
 * Tests Scenario and the element classes that read it, each against a fresh project and a new
 * Scenario. writeSet puts set files in their type's folder under InitManager.datapath, and addSet
 * also lists them in scenarioManager at the type's index. That listing is how elements such as
 * Email, PacketXform and Workspace find the names of other elements. load reads an element from
 * text with a CTokenizer positioned past the block header, as the set loader does. Swing parts are
 * reached by searching the component tree, with border titles telling combo boxes apart.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

import org.junit.Before;
import org.junit.Test;

/** Jobs 4, 9, 10, 11, 13, 15 and 16 (in part): the scenario and the element classes it reads. */
public class ScenarioTest
{
    /**
     * alice has PosIndex 0 and goal g1; bob has no PosIndex and goal g2.
     */
    private static final String USERS = "User:\n\tName: alice :end\n\tPosIndex: 0 :end\n\tGoal: g1 :end\n:end\n"
            + "User:\n\tName: bob :end\n\tGoal: g2 :end\n:end\n";
    private static final String PS = "ProceduralSettings:\n\tName: fast :end\n\tBackup: daily :end\n:end\n";
    /**
     * The component refers to its procedural settings as set file, a percent sign, then element
     * name: ps.LMS%fast.
     */
    private static final String COMPONENTS = "Component:\n\tName: web :end\n\tPosIndex: 1 :end\n"
            + "\tProceduralSettings: ps.LMS%fast :end\n:end\n";

    private Scenario scenario;

    @Before
    public void setUp() throws Exception
    {
        TestProject.newProject();
        scenario = new Scenario();
    }

    /** Writes a library set file of that type, with the header ScenarioElementSet reads. */
    private File writeSet(String type, String file, String body) throws Exception
    {
        SetType st = SetType.getSetType(type);
        // The path is datapath plus the type's savePath, the folder that ScenarioElementSet and
        // the library read for that type.
        File f = new File(InitManager.datapath + st.savePath + file);
        // The header holds the class name, the quoted type, the quoted file name and 0.
        TestProject.write(f, st.classname + " \"" + type + "\" \"" + file + "\" 0\n" + body);
        return f;
    }

    private File addSet(String type, String file, String body) throws Exception
    {
        File f = writeSet(type, file, body);
        ((Vector) scenario.scenarioManager.get(SetType.getSetType(type).index)).add(file);
        return f;
    }

    private static ScenarioElement first(File setFile)
    {
        // Loads the whole set file and returns only its first element.
        return (ScenarioElement) new ScenarioElementSet(setFile).elementContainer.get(0);
    }

    /** Loads one element block the way the set loader does. */
    private static <T extends ScenarioElement> T load(T element, String block)
    {
        CTokenizer tok = new CTokenizer(new StringReader(block));
        SU.readUntilColon(tok);
        element.Load(tok);
        return element;
    }

    private static <T extends Component> T find(Container c, Class<T> type, String borderTitle)
    {
        for (Component child : c.getComponents())
        {
            // A null title accepts the first component of the type; otherwise it must be a
            // JComponent whose TitledBorder has that title.
            if (type.isInstance(child) && (borderTitle == null || ((javax.swing.JComponent) child).getBorder() instanceof TitledBorder
                    && borderTitle.equals(((TitledBorder) ((javax.swing.JComponent) child).getBorder()).getTitle())))
                return type.cast(child);
            if (child instanceof Container)
            {
                // Only a non-null result from a child ends the search; otherwise later siblings
                // are tried.
                T t = find((Container) child, type, borderTitle);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    private static List<Object> items(JComboBox box)
    {
        Object[] o = new Object[box.getItemCount()];
        for (int i = 0; i < o.length; i++)
            o[i] = box.getItemAt(i);
        return Arrays.asList(o);
    }

    /** Job 4: an email's SDF text has a pkiApp block per assigned user with only that user's goals. */
    @Test
    public void emailRendersEachUsersOwnGoals() throws Exception
    {
        addSet("User", "office.UMS", USERS);
        File set = writeSet("Email", "mail.XMS", "Email:\n\tName: m1 :end\n\tUser: alice :end\n\tUser: bob :end\n:end\n");
        Email email = (Email) first(set);
        // The scenario supplies the users, so each User line can be matched to that user's goals.
        email.setScenario(scenario);
        File xml = new File(email.getXmlFileName());
        EmailData data = new EmailData(xml.getPath());
        // Both goals are signed in the email's XML file, yet each pkiApp block must carry only its
        // own user's goal: g1 for alice and g2 for bob.
        data.addSign("g1");
        data.addSign("g2");
        data.saveXML(xml);
        TestProject.write(new File(xml.getParentFile(), "EMAIL_INFO.dtd"),
                "<!ELEMENT emailData ANY>\n<!ELEMENT sign (#PCDATA)>\n");

        assertEquals("\tpkiApp:\n\t\tsoftwareType: eMail Client :end\n\t\tUser: alice :end\n\t\tsign: g1 :end\n\t:end\n"
                + "\tpkiApp:\n\t\tsoftwareType: eMail Client :end\n\t\tUser: bob :end\n\t\tsign: g2 :end\n\t:end\n",
                email.toString());
    }

    /** Job 9: a Goal row offers the scenario's goals and users; rows save and load back in order. */
    @Test
    public void packetXformRowsFromScenarioNames() throws Exception
    {
        addSet("Goal", "goals.GMS", "AssetGoal:\n\tName: g1 :end\n:end\nAssetGoal:\n\tName: g2 :end\n:end\n");
        addSet("User", "office.UMS", USERS);
        PacketXform px = new PacketXform();
        px.setNameTextField("px1");
        px.setScenario(scenario);
        // reInitLists fills the Name combo with goal names g1 and g2, and the 2nd Name combo with
        // user names alice and bob.
        px.reInitLists(scenario);
        JComboBox name = find(px, JComboBox.class, "Name");
        JComboBox second = find(px, JComboBox.class, "2nd Name");
        assertEquals(Arrays.asList("g1", "g2"), items(name));
        assertEquals(Arrays.asList("alice", "bob"), items(second));

        // The first Add takes the combos' initial picks, g1 and alice; the second Add takes g2 and
        // bob, so the saved rows must appear in that order.
        TestProject.button(px, "Add").doClick();
        name.setSelectedItem("g2");
        second.setSelectedItem("bob");
        TestProject.button(px, "Add").doClick();
        String text = px.saveToString();
        assertTrue(text.indexOf("GameName: g1 :end\n\t\tSecondGameName: alice")
                < text.indexOf("GameName: g2 :end\n\t\tSecondGameName: bob"));
        // Saving a freshly loaded copy must reproduce the text exactly.
        assertEquals(text, load(new PacketXform(), text).saveToString());
    }

    /** Job 9: a comment line between a packet transform's entries is passed over, colon words and all. */
    @Test(timeout = 5000)
    public void packetXformLoadPassesOverComments() throws Exception
    {
        // The comment line holds Name: old; loading must skip it, keep the name px1 and load one
        // row, and the timeout fails the test if loading never finishes.
        PacketXform px = load(new PacketXform(), "PacketXform:\n\tName: px1 :end\n\t// was Name: old\n"
                + "\tXform: \n\t\tGenericName: Source :end\n\t\ttype: Text :end\n\t\tGameName: g1 :end\n\t:end\n:end\n");
        assertEquals("px1", px.getNameTextField());
        assertEquals(1, find(px, JTable.class, null).getRowCount());
    }

    /** Job 10: import, refresh from the scenario's positions, save and load back, SDF text and file. */
    @Test
    public void workspaceShowsScenarioPositions() throws Exception
    {
        addSet("User", "office.UMS", USERS);
        addSet("Physical Component", "servers.PMS", COMPONENTS);
        File wsFile = new File(InitManager.datapath + "SDF/import.txt");
        // Each list line holds x, y and two letters; here the second line's last letter is S.
        TestProject.write(wsFile, "WORKSPACELIST\n10 20 E A\n30 40 W S\nEND\n");
        Workspace ws = new Workspace();
        ws.setNameTextField("lab");
        ws.importWorkspace(wsFile);
        ws.reInitLists(scenario);
        // Refresh matches positions against the scenario. alice's PosIndex 0 puts her in column 5
        // of row 0, and web's PosIndex 1 puts it in column 6 of row 1, leaving column 5 of that
        // row empty.
        TestProject.button(ws, "Refresh").doClick();
        JTable table = find(ws, JTable.class, null);
        assertEquals("alice", table.getValueAt(0, 5));
        assertEquals("web", table.getValueAt(1, 6));
        assertEquals("", table.getValueAt(1, 5));

        String text = ws.saveToString();
        assertEquals(text, load(new Workspace(), text).saveToString());
        // The SDF text has one Workspace block per position, and only the second, which holds a
        // component, gets Type: Server.
        assertEquals("Workspace:\n\tPosIndex: 0 :end\n:end\n\nWorkspace:\n\tPosIndex: 1 :end\n\tType: Server :end\n:end\n\n",
                ws.toString());
        // Saving writes the list to SDF/lab.txt, named after the workspace. The expected text has
        // A as the second line's last letter and a lowercase end line.
        assertEquals("WORKSPACELIST\n10 20 E A\n30 40 W A\nend", TestProject.read(new File(InitManager.datapath + "SDF/lab.txt")));
    }

    /** Job 10: after three imported positions, Add makes the next one with index 3. */
    @Test
    public void workspaceAddAfterImportTakesTheNextIndex() throws Exception
    {
        File wsFile = new File(InitManager.datapath + "SDF/import.txt");
        // The three imported rows take indices 0 to 2, so the row added at table row 3 shows index
        // 3.
        TestProject.write(wsFile, "WORKSPACELIST\n10 20 E A\n30 40 W S\n50 60 N C\nend\n");
        Workspace ws = new Workspace();
        ws.importWorkspace(wsFile);
        TestProject.button(ws, "Add").doClick();
        assertEquals("3", find(ws, JTable.class, null).getValueAt(3, 0));
    }

    /** Job 10: a workspace saved with no rows closes its list, so the next element of its set loads. */
    @Test
    public void workspaceWithoutRowsKeepsTheNextElement() throws Exception
    {
        Workspace empty = new Workspace();
        empty.setNameTextField("empty");
        // The empty workspace's saved text is followed by a second block, and the set must still
        // count two elements, with the empty one first.
        File file = writeSet("Workspace", "ws.WMS", empty.saveToString()
                + "Workspace:\n\tName: lab :end\n\tWorkSpaceList: \n\t\t0 10 20 E A\n\t:end\n:end\n");
        ScenarioElementSet set = new ScenarioElementSet(file);
        assertEquals(2, set.getSize());
        assertEquals("empty", ((Workspace) set.elementContainer.get(0)).getNameTextField());
    }

    /** Job 11: an old-format workspace list loads its entries and saves them back. */
    @Test
    public void workspaceOldEntriesLoadAndSave() throws Exception
    {
        String blocks = "Workspace:\n\tName: W1 :end\n\tEntry: \n\t\ta\n\t\tb\n\t:end\n:end\n"
            + "Workspace:\n\tName: W2 :end\n\tEntry: \n\t\tc\n\t:end\n:end\n";
        File file = new File(InitManager.datapath + "old.UMS");
        // The header names WorkspaceOld, so the loader makes that class even for a file with a
        // .UMS name at the datapath root.
        TestProject.write(file, "RENVEVAN.WorkspaceOld \"Workspace\" \"old.UMS\" 0\n" + blocks);
        ScenarioElementSet set = new ScenarioElementSet(file);
        WorkspaceOld old = (WorkspaceOld) set.elementContainer.get(0);
        old.reInitLists(scenario);
        // After reInitLists, the Entry lines a and b become the list model.
        assertEquals("[a, b]", old.getListModel().toString());
        assertEquals(2, set.getSize());
        // toStringNoHead must give both blocks back exactly as written.
        assertEquals(blocks, set.toStringNoHead());
    }

    /** Job 13: a dropped set lands at its type's index; the scenario file keeps it; loadCombo lists it. */
    @Test
    public void droppedSetsJoinTheScenarioAndItsFile() throws Exception
    {
        writeSet("Goal", "goals.GMS", "AssetGoal:\n\tName: g1 :end\n:end\n");
        writeSet("Network", "nets.NMS", "Network:\n\tName: LAN1 :end\n:end\n");
        JTree tree = new JTree();
        // Each drop hands the listener a transferable for a set carrying only its type and name.
        // getTransferable is overridden, so no real drag takes place.
        ScenarioElementSetDropTargetListener listener = new ScenarioElementSetDropTargetListener(scenario, tree);
        DropTarget target = new DropTarget(tree, listener);
        for (String[] s : new String[][] {{"Goal", "goals.GMS"}, {"Network", "nets.NMS"}})
        {
            ScenarioElementSet set = new ScenarioElementSet();
            set.setelementType(s[0]);
            set.setelementSetName(s[1]);
            Transferable t = new ScenarioElementSetTransferable(set);
            listener.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY,
                    DnDConstants.ACTION_COPY) {
                @Override
                public Transferable getTransferable()
                {
                    return t;
                }
            });
        }
        // Goal sets land at index 1 and Network sets at index 7.
        assertEquals(Arrays.asList("goals.GMS"), scenario.scenarioManager.get(1));
        assertEquals(Arrays.asList("nets.NMS"), scenario.scenarioManager.get(7));

        scenario.setInternetName("Outside");
        File file = new File(InitManager.datapath + "Scenarios/demo.CSM");
        // Reading demo.CSM back must give the name demo, the internet name and equal type lists.
        scenario.save(file);
        Scenario back = new Scenario(file);
        assertEquals("demo", back.getName());
        assertEquals("Outside", back.getInternetName());
        assertEquals(scenario.scenarioManager, back.scenarioManager);

        JComboBox box = new JComboBox();
        // With these arguments, loadCombo lists LAN1 from nets.NMS, followed by the scenario's
        // internet name Outside.
        new DACGroup().loadCombo(back, InitManager.datapath, "Network", box, true);
        assertEquals(Arrays.asList("LAN1", "Outside"), items(box));
    }

    /** Job 15: the window's validation reports a combo value the scenario does not hold, not one it holds. */
    @Test
    public void validationAgainstScenarioNames() throws Exception
    {
        addSet("Network", "nets.NMS", "Network:\n\tName: LAN1 :end\n:end\n");
        addSet("Physical Component", "servers.PMS", COMPONENTS);
        // All three filters name the component web. Only f1's network, LAN9, must be reported;
        // LAN1 and Internet pass.
        String filter = "Filter:\n\tName: f1 :end\n\tComponentDevice: web :end\n\tNetworkAppliedTo: %s :end\n:end\n";
        addSet("Filter", "bad.FMS", String.format(filter, "LAN9"));
        addSet("Filter", "good.FMS", String.format(filter, "LAN1").replace("f1", "f2"));
        addSet("Filter", "out.FMS", String.format(filter, "Internet").replace("f1", "f3"));
        MainFrame frame = new MainFrame();
        // The frame's scenario is replaced by the one holding these sets before validation runs.
        frame.scenario = scenario;

        assertEquals("bad.FMS / f1: Combo Descriptor:  --- LAN9 not a valid Network\n", frame.validateScenario());
    }

    /**
     * Job 16 (in part): an imported set takes the name of an identical stored set, else the first
     * free -N name; components and zones are compared with their procedural settings.
     */
    @Test
    public void deDupNamesImportedSets() throws Exception
    {
        // The array has one slot per set type, with blank elements at indices 8, 12, 13, 14 and 16
        // and null in the other slots.
        ScenarioElement[] oldArray = new ScenarioElement[SetType.setTypes.length];
        oldArray[8] = new PhysicalComponent();
        oldArray[12] = new Workspace();
        oldArray[13] = new Zone();
        oldArray[14] = new ProceduralSettings();
        oldArray[16] = new Filter();
        writeSet("Procedural Settings", "ps.LMS", PS);

        // a DAC group set identical to the stored groups-1, not to groups
        writeSet("DAC Group", "groups.DMS", "DACGroup:\n\tGroup: staff :end\n:end\n");
        File g1 = writeSet("DAC Group", "groups-1.DMS", "DACGroup:\n\tGroup: admins :end\n:end\n");
        // Rewrites groups-1.DMS in the form toString produces, so the stored text and the imported
        // set's text match exactly.
        TestProject.write(g1, new ScenarioElementSet(g1).toString());
        ScenarioElementSet groups = new ScenarioElementSet(g1);
        groups.setelementSetName("groups.DMS");
        // The set holds admins but is named groups.DMS, while the stored groups.DMS holds staff,
        // so only groups-1.DMS matches and its name is taken.
        new DeDupSet(null, groups, oldArray).run();
        assertEquals("groups-1.DMS", groups.getelementSetName());

        // a component imported from the SDF text of the stored one
        File pcFile = writeSet("Physical Component", "servers.PMS", COMPONENTS);
        // The component's SDF text carries its procedural settings' fields inline instead of the
        // ps.LMS%fast reference.
        String sdf = first(pcFile).toString();
        assertTrue(sdf.contains("ComponentProceduralSettings:\n\tBackup: daily :end\n"));
        ScenarioElementSet pcs = new ScenarioElementSet();
        pcs.setelementType("Physical Component");
        pcs.setelementSetName("servers.PMS");
        pcs.elementContainer.add(load(new PhysicalComponent(), sdf));
        // Loaded from that text, the component still matches the stored set, so the name
        // servers.PMS is kept.
        new DeDupSet(null, pcs, oldArray).run();
        assertEquals("servers.PMS", pcs.getelementSetName());

        // a zone whose settings differ from both stored zones
        writeSet("Zone", "areas.ZMS", "Zone:\n\tName: z1 :end\n\tProceduralSettings: ps.LMS%fast :end\n:end\n");
        writeSet("Zone", "areas-1.ZMS", "Zone:\n\tName: z1 :end\n:end\n");
        ScenarioElementSet zones = new ScenarioElementSet();
        zones.setelementType("Zone");
        zones.setelementSetName("areas.ZMS");
        // Backup weekly differs both from ps.LMS's daily and from the zone with no settings, so
        // neither areas nor areas-1 matches and the first free name, areas-2.ZMS, is given.
        zones.elementContainer.add(load(new Zone(),
                "Zone:\n\tName: z1 :end\n\tComponentProceduralSettings:\n\t\tBackup: weekly :end\n\t:end\n:end\n"));
        new DeDupSet(null, zones, oldArray).run();
        assertEquals("areas-2.ZMS", zones.getelementSetName());
    }
}
