/*
 * Drives MainFrame through its set, scenario, SDF import and build, and preferences operations,
 * each against a fresh project on disk from TestProject.newProject. Each test writes set files
 * into the library folders, builds a MainFrame that reads them, calls one operation and checks
 * files, tree selections or scenario lists. scenarioManager is indexed by set type: these tests
 * use 4 for DAC Group, 11 for User and 20 for Application sets. Two tests drive real Swing, one
 * answering the preferences dialog from a callback and one dragging with java.awt.Robot, so they
 * carry timeouts.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class MainFrameTest
{
    /**
     * A Software set of type Application holding one element named Word, written into library
     * folders by several tests.
     */
    static final String OFFICE = "RENVEVAN.Software \"Application\" \"office.XMS\" 0\n"
        + "Application:\n\tName: Word :end\n\tSoftwareType: Word Processor :end\n:end //of Software\n";
    /**
     * A DAC Group set holding one group, G1, which the tests find in the trees by that name.
     */
    static final String GROUPS = "RENVEVAN.DACGroup \"DAC Group\" \"groups.DMS\" 0\n"
        + "DACGroup:\n\tGroup: G1 :end\n\tInitialBackGroundCheck: Low :end\n:end\n";

    /** Job 12: a copied set keeps its elements' XML files under the new name; a deleted one leaves neither. */
    @Test
    public void copiedSetKeepsItsXmlFilesAndDeletedSetLeavesNone() throws Exception
    {
        // An element's XML file sits beside its set and is named after the set's base name, a dash
        // and the element name.
        File dir = new File(TestProject.newProject(), "Reusable Sets Library/Application");
        TestProject.write(new File(dir, "office.XMS"), OFFICE);
        TestProject.write(new File(dir, "office-Word.xml"), "<x/>");
        MainFrame frame = new MainFrame();

        // Copying to home must create home.XMS and carry office-Word.xml over as home-Word.xml.
        frame.copySet(new File(dir, "office.XMS"), "home");
        ScenarioElementSet copy = new ScenarioElementSet(new File(dir, "home.XMS"));
        assertEquals("home.XMS", copy.getelementSetName());
        assertEquals("Word", ((ScenarioElement) copy.elementContainer.get(0)).getNameTextField());
        assertEquals("<x/>", TestProject.read(new File(dir, "home-Word.xml")));

        // Deleting the copy also removes home-Word.xml, while the source's office-Word.xml must
        // remain.
        frame.deleteSet(new File(dir, "home.XMS"));
        assertFalse(new File(dir, "home.XMS").exists());
        assertFalse(new File(dir, "home-Word.xml").exists());
        assertTrue(new File(dir, "office-Word.xml").exists());
    }

    /** Job 12: after the trees reload the selected node is selected again, or nothing is and the Set menu says so. */
    @Test
    public void reloadSelectsTheSameNodeAgainOrNothing() throws Exception
    {
        TestProject.newProject();
        MainFrame frame = new MainFrame();
        // Every row is expanded because getNextMatch searches only visible rows.
        frame.newSet(SetType.USER, "staff", "bob");
        for (int i = 0; i < frame.libraryTree.getRowCount(); i++)
            frame.libraryTree.expandRow(i);
        frame.libraryTree.setSelectionPath(frame.libraryTree.getNextMatch("bob", 0, Position.Bias.Forward));

        // Creating another set reloads the trees, and the selection of bob must survive that
        // reload, and also survive adding carol to the selected set.
        frame.newSet(SetType.PHYSICAL_COMPONENT, "hosts", "mailhost");
        assertEquals("[Library, User, staff.UMS, bob]", frame.libraryTree.getSelectionPath().toString());
        frame.newElement(frame.selectedSet(), "carol");
        assertEquals("[Library, User, staff.UMS, bob]", frame.libraryTree.getSelectionPath().toString());
        // bob plus carol gives the size of 2.
        assertEquals(2, frame.selectedSet().getSize());

        // Once the selected set is deleted, nothing stays selected, the right pane falls back to a
        // plain JPanel, and New element reports in the results area that no set is selected.
        frame.deleteSet(MainFrame.setFile(frame.selectedSet()));
        assertNull(frame.libraryTree.getSelectionPath());
        assertEquals(JPanel.class, frame.split.getRightComponent().getClass());
        // Menu index 1 is taken as the Set menu.
        TestProject.button(frame.getJMenuBar().getMenu(1).getPopupMenu(), "New element").doClick();
        assertEquals("New element: java.lang.Exception: no set selected", frame.results.getText());
    }

    /** Job 13: a library element still highlighted after one in the scenario tree was selected is the one shown when chosen again. */
    @Test
    public void elementChosenAgainInTheLibraryIsTheSelectedOne() throws Exception
    {
        TestProject.write(new File(TestProject.newProject(), "Reusable Sets Library/DAC Group/groups.DMS"), GROUPS);
        MainFrame frame = new MainFrame();
        ((Vector) frame.scenario.scenarioManager.get(4)).add("groups.DMS");
        frame.reloadTrees();
        TreePath[] paths = new TreePath[2];
        int i = 0;
        for (JTree tree : new JTree[] {frame.libraryTree, frame.scenarioTree})
        {
            for (int row = 0; row < tree.getRowCount(); row++)
                tree.expandRow(row);
            // paths[0] is G1 in the library tree and paths[1] is the same group in the scenario
            // tree.
            paths[i++] = tree.getNextMatch("G1", 0, Position.Bias.Forward);
        }
        // The order is library, then scenario, then library again. The last call sets a path that
        // is still highlighted in the library tree, and selectedElement must then return the
        // library's object.
        frame.libraryTree.setSelectionPath(paths[0]);
        frame.scenarioTree.setSelectionPath(paths[1]);
        frame.libraryTree.setSelectionPath(paths[0]);
        assertSame(((ObjectNode) paths[0].getLastPathComponent()).object, frame.selectedElement());
    }

    /** Job 12: New set refuses a type whose elements hold nothing; New set and Copy set refuse an existing set's name. */
    @Test
    public void newAndCopiedSetsRefuseEmptyTypesAndExistingNames() throws Exception
    {
        File project = TestProject.newProject();
        File dir = new File(project, "Reusable Sets Library/Application");
        TestProject.write(new File(dir, "office.XMS"), OFFICE);
        TestProject.write(new File(dir, "home.XMS"), OFFICE.replace("office", "home"));
        MainFrame frame = new MainFrame();

        // A Goal set is refused, and the folder listing shows that nothing but .keep was written
        // for it.
        assertThrows(Exception.class, () -> frame.newSet(SetType.GOAL, "aims", "win"));
        assertEquals(Arrays.asList(".keep"), Arrays.asList(new File(project, "Reusable Sets Library/Goal").list()));
        // office already exists, so both newSet and copySet onto that name throw, and office.XMS
        // keeps its original text.
        assertThrows(Exception.class, () -> frame.newSet(SetType.SOFTWARE, "office", "Excel"));
        assertThrows(Exception.class, () -> frame.copySet(new File(dir, "home.XMS"), "office"));
        assertEquals(OFFICE, TestProject.read(new File(dir, "office.XMS")));
    }

    /** Job 14: the built SDF holds each element's SDF text, DAC groups in their DACGroups section. */
    @Test
    public void builtSdfHoldsEachElementsSdfText() throws Exception
    {
        File project = TestProject.newProject();
        File office = new File(project, "Reusable Sets Library/Application/office.XMS");
        TestProject.write(office, OFFICE);
        TestProject.write(new File(project, "Reusable Sets Library/DAC Group/groups.DMS"), GROUPS);
        MainFrame frame = new MainFrame();
        ((Vector) frame.scenario.scenarioManager.get(20)).add("office.XMS");
        ((Vector) frame.scenario.scenarioManager.get(4)).add("groups.DMS");

        File sdf = new File(project, "SDF/game.sdf");
        // The SDF must contain each element's toString text, with the DAC groups wrapped in one
        // DACGroups: section.
        frame.buildSDF(sdf);
        String text = TestProject.read(sdf);
        assertTrue(text.contains(new ScenarioElementSet(office).elementContainer.get(0).toString()));
        assertTrue(text.contains("DACGroups:\n\tGroup: G1 :end\n\tInitialBackGroundCheck: Low :end\n:end\n"));
    }

    /**
     * Job 16: importing an SDF gives library sets, an identical stored set is reused, and the
     * saved scenario lists them (reading it back needs the real Scenario).
     */
    @Test
    public void importedSdfGivesReusedLibrarySetsAndAScenarioListingThem() throws Exception
    {
        File project = TestProject.newProject();
        File sdf = new File(project, "SDF/game.sdf");
        TestProject.write(sdf, "Application:\n\tName: Word :end\n:end //of Software\n\n"
            + "DACGroups:\n\tGroup: G1 :end\n\tInitialBackGroundCheck: Low :end\n"
            + "\tGroup: G2 :end\n\tInitialBackGroundCheck: None :end\n:end\n");
        MainFrame frame = new MainFrame();

        // The file is named game.sdf, so the imported sets are named game. The second import
        // reuses the identical stored game.DMS, leaving only .keep and game.DMS in the folder,
        // with both groups in it.
        frame.importSDF(sdf, "first");
        frame.importSDF(sdf, "second");
        File groups = new File(project, "Reusable Sets Library/DAC Group");
        String[] names = groups.list();
        Arrays.sort(names);
        assertEquals(Arrays.asList(".keep", "game.DMS"), Arrays.asList(names));
        assertEquals(2, new ScenarioElementSet(new File(groups, "game.DMS")).getSize());
        // Reading the saved scenario back shows each type's list naming its game set.
        Scenario second = new Scenario(MainFrame.scenarioFile("second"));
        assertEquals(Arrays.asList("game.DMS"), second.scenarioManager.get(4));
        assertEquals(Arrays.asList("game.XMS"), second.scenarioManager.get(20));
        assertEquals("Word", ((ScenarioElement) new ScenarioElementSet(MainFrame.setFile(20, "game.XMS"))
            .elementContainer.get(0)).getNameTextField());
    }

    /** Job 16: sections of element types that hold nothing (Asset, Phase, Objective) are passed over, and the rest imports. */
    @Test
    public void importPassesOverSectionsOfTypesThatHoldNothing() throws Exception
    {
        File project = TestProject.newProject();
        File sdf = new File(project, "SDF/game.sdf");
        // Asset, Phase and Objective sections come before a User section; only the user must come
        // through, as game.UMS at index 11.
        TestProject.write(sdf, "Asset: Name: gold :end :end\nPhase: Name: one :end :end\nObjective: Name: win :end :end\n"
            + "User: Name: erin :end PosIndex: 3 :end :end\n");
        MainFrame frame = new MainFrame();

        frame.importSDF(sdf, "first");
        assertEquals("erin", ((ScenarioElement) new ScenarioElementSet(MainFrame.setFile(11, "game.UMS")).elementContainer.get(0)).getNameTextField());
        assertEquals(Arrays.asList("game.UMS"), new Scenario(MainFrame.scenarioFile("first")).scenarioManager.get(11));
    }

    /** Job 16: an SDF imports into a project that has no folder yet for a set type it holds. */
    @Test
    public void importMakesTheSetOfATypeWithNoFolderYet() throws Exception
    {
        File project = TestProject.newProject();
        File users = new File(project, "Reusable Sets Library/User");
        // .keep is deleted first because File.delete does not remove a non-empty directory; the
        // import must then create the User folder itself.
        new File(users, ".keep").delete();
        users.delete();
        File sdf = new File(project, "SDF/game.sdf");
        TestProject.write(sdf, "User: Name: erin :end :end\n");

        new MainFrame().importSDF(sdf, "first");
        assertEquals(Arrays.asList("game.UMS"), new Scenario(MainFrame.scenarioFile("first")).scenarioManager.get(11));
        assertEquals(1, new ScenarioElementSet(MainFrame.setFile(11, "game.UMS")).getSize());
    }

    /** Jobs 2 and 16: the SDF built from DAC groups with domains and a later section imports back whole. */
    @Test
    public void builtSdfWithDacGroupDomainsImportsBackWhole() throws Exception
    {
        File project = TestProject.newProject();
        TestProject.write(new File(project, "Reusable Sets Library/Application/office.XMS"), OFFICE);
        // The replacement renames G1 to Clerks with domain corp, and a second group, Managers with
        // domain hq, is appended to the set.
        TestProject.write(new File(project, "Reusable Sets Library/DAC Group/groups.DMS"), GROUPS.replace("G1 :end\n",
            "Clerks :end\n\tDomain: corp :end\n") + "DACGroup:\n\tGroup: Managers :end\n\tDomain: hq :end\n\tInitialBackGroundCheck: High :end\n:end\n");
        MainFrame frame = new MainFrame();
        ((Vector) frame.scenario.scenarioManager.get(20)).add("office.XMS");
        ((Vector) frame.scenario.scenarioManager.get(4)).add("groups.DMS");
        File sdf = new File(project, "SDF/game.sdf");
        frame.buildSDF(sdf);

        // Building again after importing the built SDF as back must give identical text, so
        // nothing is lost in either direction.
        frame.importSDF(sdf, "back");
        File again = new File(project, "SDF/back.sdf");
        frame.buildSDF(again);
        assertTrue(TestProject.read(sdf).contains("\tGroup: Managers :end\n\tDomain: hq :end\n\tInitialBackGroundCheck: High"));
        assertEquals(TestProject.read(sdf), TestProject.read(again));
    }

    /** Job 18: the preferences saved from the dialog are read back, and a new data path takes effect. */
    @Test(timeout = 20000)
    public void preferencesAreReadBackAndNewDataPathTakesEffect() throws Exception
    {
        TestProject.newProject();
        File other = Files.createTempDirectory("other").toFile();
        TestProject.write(new File(other, "Reusable Sets Library/Application/office.XMS"), OFFICE);
        String path = other + "/";
        MainFrame frame = new MainFrame();

        // Registered before preferences() opens the dialog. The callback puts the new path in the
        // field that shows the current datapath and value0 to value3 in the other fields, then
        // presses OK.
        TestProject.whenDialogShows(d -> {
            int i = 0;
            for (JTextField field : fields(d.getContentPane(), new ArrayList<>()))
                field.setText(field.getText().equals(InitManager.datapath) ? path : "value" + i++);
            TestProject.button(d.getContentPane(), "OK").doClick();
        });
        frame.preferences();
        assertEquals(path, InitManager.datapath);
        // The first set under the library tree's first type folder must be office.XMS from the
        // other directory, which shows the trees were reloaded from the new path.
        assertEquals("office.XMS", frame.libraryTree.getModel().getChild(
            frame.libraryTree.getModel().getChild(frame.libraryTree.getModel().getRoot(), 0), 0).toString());

        // loadPrefs reads the saved preferences back. The four values are compared sorted, so the
        // test does not depend on which field holds which preference.
        InitManager.loadPrefs();
        assertEquals(path, InitManager.datapath);
        assertEquals(Arrays.asList("value0", "value1", "value2", "value3"), Arrays.asList(new String[] {
            InitManager.gamepath, InitManager.userEditor, InitManager.runTimeParams, InitManager.replayLog}).stream().sorted().toList());
    }

    /** A library set dragged onto the scenario tree joins the scenario (the drag copies the set by serializing it). */
    @Test(timeout = 20000)
    public void librarySetDraggedOntoScenarioTreeJoinsTheScenario() throws Exception
    {
        TestProject.write(new File(TestProject.newProject(), "Reusable Sets Library/DAC Group/groups.DMS"), GROUPS);
        MainFrame frame = new MainFrame();
        Point[] ends = new Point[2];
        // Showing the frame and measuring rows run on the event thread; both points are converted
        // to screen coordinates for Robot.
        SwingUtilities.invokeAndWait(() -> {
            frame.setVisible(true);
            int row = frame.libraryTree.getRowForPath(frame.libraryTree.getNextMatch("DAC Group", 0, Position.Bias.Forward));
            frame.libraryTree.expandRow(row);
            // After expanding, row + 1 is the first set under the DAC Group folder, groups.DMS.
            Rectangle set = frame.libraryTree.getRowBounds(row + 1);
            ends[0] = new Point(set.x + 5, set.y + set.height / 2);
            SwingUtilities.convertPointToScreen(ends[0], frame.libraryTree);
            // The drop spot is 20 pixels into the scenario tree on each axis.
            ends[1] = new Point(20, 20);
            SwingUtilities.convertPointToScreen(ends[1], frame.scenarioTree);
        });
        Robot robot = new Robot();
        robot.setAutoDelay(20);
        robot.waitForIdle();
        robot.mouseMove(ends[0].x, ends[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moving in 20 steps rather than jumping gives Swing a chance to recognise a drag gesture
        // before the release.
        for (int i = 1; i <= 20; i++)
            robot.mouseMove(ends[0].x + (ends[1].x - ends[0].x) * i / 20, ends[0].y + (ends[1].y - ends[0].y) * i / 20);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        // The drop must list groups.DMS at index 4, and the scenario tree's first child becomes
        // the DAC Group folder.
        assertEquals(Arrays.asList("groups.DMS"), frame.scenario.scenarioManager.get(4));
        assertEquals("DAC Group", frame.scenarioTree.getModel().getChild(frame.scenarioTree.getModel().getRoot(), 0).toString());
        frame.dispose();
    }

    /**
     * Collects every JTextField below the container, depth first, into found and returns that same
     * list; a text field's own children are not searched.
     */
    static List<JTextField> fields(Container container, List<JTextField> found)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof JTextField)
                found.add((JTextField) c);
            else if (c instanceof Container)
                fields((Container) c, found);
        }
        return found;
    }
}
