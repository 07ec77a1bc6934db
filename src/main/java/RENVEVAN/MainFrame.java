/*
 * The start: the main window. On the left a library tree of the set files under the data path, by
 * type, above a scenario tree of the open scenario's sets and their elements; on the right the
 * selected element's panel; below, the results of Find and Validate. A library set dragged onto
 * the scenario tree is added to the scenario. The menus open, save, build, validate and import
 * scenarios, keep the library's sets and elements, and open the Find, Preferences and View
 * certificate dialogs. Each menu item asks for its files or names, then calls one of the action
 * methods below, which take plain arguments.
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The state shared by the menu actions is the open scenario, its file, and the node last selected
 * in either tree; most actions that change files then rebuild both trees.
 */
public class MainFrame extends JFrame
{
    /**
     * This is replaced only by setScenario; select() points each element it shows at it.
     */
    Scenario scenario;
    /**
     * This stays null until the scenario is saved; Save and Build SDF then ask for a name, and the
     * scenario tree's root reads "New scenario".
     */
    File scenarioFile;
    /**
     * This is the node last picked in either tree; it is null when setRoot cannot find it again,
     * and selectedSet and selectedElement read it.
     */
    ObjectNode selected;
    /**
     * Both roots are placeholders that the constructor's setScenario call replaces.
     */
    JTree libraryTree = new JTree(new ObjectNode("Library", null));
    JTree scenarioTree = new JTree(new ObjectNode("Scenario", null));
    JTextArea results = new JTextArea(6, 80);
    JSplitPane split;

    /**
     * Lets the menu lambdas throw checked exceptions, which item() catches.
     */
    interface Action
    {
        void run() throws Exception;
    }

    public static void main(String[] args)
    {
        MainFrame frame = new MainFrame();
        // An optional first argument opens that scenario file before the window shows.
        if (args.length > 0)
            frame.openScenario(new File(args[0]));
        frame.setVisible(true);
    }

    public MainFrame()
    {
        super("Scenario sets and SDF builder");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        item(file, "Open scenario", () -> openScenario(choose("Scenarios/")));
        // Overwrites the current scenario file when there is one; otherwise it asks for a name and
        // builds the path with scenarioFile(name).
        item(file, "Save scenario", () -> saveScenario(scenarioFile != null ? scenarioFile : scenarioFile(ask("Scenario name", null))));
        item(file, "Build SDF", () -> {
            // The SDF file is named after the scenario file, so a scenario that was never saved is
            // saved first.
            if (scenarioFile == null)
                saveScenario(scenarioFile(ask("Scenario name", null)));
            File out = new File(InitManager.datapath + "SDF/" + SU.getFIDName(scenarioFile.getName()) + ".sdf");
            buildSDF(out);
            new ViewFile(out.getPath());
        });
        item(file, "Validate", () -> results.setText(validateScenario()));
        item(file, "Import SDF", () -> importSDF(choose("SDF/"), ask("Scenario name", null)));
        item(file, "Preferences", () -> preferences());
        item(file, "View certificate", () -> viewCertificate(choose("")));
        item(file, "Find", () -> find());
        item(file, "View table", () -> new TableViewer(this, true, choose("").getPath()).setVisible(true));
        item(file, "Exit", () -> System.exit(0));
        JMenu set = new JMenu("Set");
        // The type is picked from SetType.setTypes, then the set name, then the name of its first
        // element.
        item(set, "New set", () -> newSet(ask("Type", SetType.setTypes), ask("Set name", null), ask("First element name", null)));
        item(set, "New element", () -> newElement(selectedSet(), ask("Element name", null)));
        // Saving an empty set deletes its file, so the trees are rebuilt afterwards.
        item(set, "Save set", () -> { saveSet(selectedSet()); reloadTrees(); });
        item(set, "Copy set", () -> copySet(setFile(selectedSet()), ask("New set name", null)));
        item(set, "Copy element", () -> copyElement(selectedSet(), selectedElement(), ask("New element name", null)));
        item(set, "Delete set", () -> deleteSet(setFile(selectedSet())));
        item(set, "Delete element", () -> deleteElement(selectedSet(), selectedElement()));
        bar.add(file);
        bar.add(set);
        setJMenuBar(bar);

        // Each tree's listener clears the other tree, so only one node is highlighted at a time.
        libraryTree.addTreeSelectionListener(e -> select(scenarioTree, e.getNewLeadSelectionPath()));
        scenarioTree.addTreeSelectionListener(e -> select(libraryTree, e.getNewLeadSelectionPath()));
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(libraryTree, DnDConstants.ACTION_COPY, e -> {
            ObjectNode node = (ObjectNode) libraryTree.getLastSelectedPathComponent();
            // A drag starts only from a set node; type nodes hold null and element nodes hold
            // elements.
            if (node != null && node.object instanceof ScenarioElementSet)
                e.startDrag(DragSource.DefaultCopyDrop, new ScenarioElementSetTransferable((ScenarioElementSet) node.object));
        });
        JSplitPane trees = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(libraryTree), new JScrollPane(scenarioTree));
        trees.setResizeWeight(0.5);
        split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, trees, new JPanel());
        split.setDividerLocation(250);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(new JScrollPane(results), BorderLayout.SOUTH);
        // This installs the drop target and builds both trees for an empty scenario.
        setScenario(new Scenario(), null);
        setSize(1000, 700);
    }

    /**
     * Any exception, including the "cancelled" that choose and ask throw, stops the rest of the
     * action and is shown as "text: exception" in the results area.
     */
    private void item(JMenu menu, String text, Action action)
    {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> {
            try
            {
                action.run();
            }
            catch (Exception x)
            {
                results.setText(text + ": " + x);
            }
        });
        menu.add(item);
    }

    private File choose(String folder) throws Exception
    {
        // The chooser opens in the given folder under the data path; an empty folder means the
        // data path itself.
        JFileChooser chooser = new JFileChooser(InitManager.datapath + folder);
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            throw new Exception("cancelled");
        return chooser.getSelectedFile();
    }

    /** The answer typed, or chosen from the choices when there are some. */
    private String ask(String question, Object[] choices) throws Exception
    {
        // With null choices the dialog offers a text field; with choices it offers a list to pick
        // from.
        Object answer = JOptionPane.showInputDialog(this, question, getTitle(), JOptionPane.QUESTION_MESSAGE, null, choices, null);
        if (answer == null)
            throw new Exception("cancelled");
        return answer.toString();
    }

    /** Shows the element at the path; the other tree's selection is cleared, so one node is highlighted. */
    private void select(JTree other, TreePath path)
    {
        if (path == null)
            return;
        other.clearSelection();
        selected = (ObjectNode) path.getLastPathComponent();
        // Set and type nodes only update selected; an element is pointed at the current scenario
        // and has its lists rebuilt each time it is shown, so those lists follow the scenario.
        if (selected.object instanceof ScenarioElement)
        {
            ScenarioElement element = (ScenarioElement) selected.object;
            element.setScenario(scenario);
            element.setFrame(this);
            element.reInitLists(scenario);
            showRight(new JScrollPane(element));
        }
    }

    /** The split resets its divider to preferred sizes on a new right side; the trees keep their width. */
    private void showRight(Component c)
    {
        int at = split.getDividerLocation();
        split.setRightComponent(c);
        split.setDividerLocation(at);
    }

    ScenarioElement selectedElement() throws Exception
    {
        if (selected == null || !(selected.object instanceof ScenarioElement))
            throw new Exception("no element selected");
        return (ScenarioElement) selected.object;
    }

    ScenarioElementSet selectedSet() throws Exception
    {
        // An element's parent node holds its set, so selecting either an element or its set gives
        // that set.
        ObjectNode node = selected != null && selected.object instanceof ScenarioElement ? (ObjectNode) selected.getParent() : selected;
        if (node == null || !(node.object instanceof ScenarioElementSet))
            throw new Exception("no set selected");
        return (ScenarioElementSet) node.object;
    }

    static File setFile(ScenarioElementSet set)
    {
        // The set name already carries its extension, so the path is the data path, then the
        // type's save path, then the name.
        return new File(InitManager.datapath + SetType.getSetType(set.getelementType()).savePath + set.getelementSetName());
    }

    /**
     * i indexes SetType.setTypes, as each per-type Vector in scenarioManager does.
     */
    static File setFile(int index, Object setName)
    {
        return new File(InitManager.datapath + SetType.getSetType(SetType.setTypes[index]).savePath + setName);
    }

    private static void write(File file, String text) throws IOException
    {
        // Missing folders, such as a new type's save path, are created before writing.
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    /** A tree node for a set file, with a node for each of its elements. */
    private static ObjectNode setNode(File file)
    {
        // Each rebuild reads the set file again; the node holds the set itself, for dragging and
        // for selectedSet.
        ScenarioElementSet set = new ScenarioElementSet(file);
        ObjectNode node = new ObjectNode(file.getName(), set);
        for (Object element : set.elementContainer)
            node.add(new ObjectNode(((ScenarioElement) element).getNameTextField(), element));
        return node;
    }

    void reloadTrees()
    {
        ObjectNode root = new ObjectNode("Library", null);
        for (String type : SetType.setTypes)
        {
            SetType st = SetType.getSetType(type);
            // listFiles returns null for a missing folder, so such a type gets no node.
            File[] files = new File(InitManager.datapath + st.savePath).listFiles();
            if (files == null)
                continue;
            // Sorting by path lists the sets in name order; only files with the type's extension
            // become nodes.
            Arrays.sort(files);
            ObjectNode typeNode = new ObjectNode(type, null);
            for (File f : files)
                if (f.getName().endsWith("." + st.extention))
                    typeNode.add(setNode(f));
            root.add(typeNode);
        }
        setRoot(libraryTree, root);
        // The scenario tree also reads set files, so it is rebuilt along with the library.
        reloadScenarioTree();
    }

    void reloadScenarioTree()
    {
        ObjectNode root = new ObjectNode(scenarioFile == null ? "New scenario" : scenarioFile.getName(), scenario);
        for (int i = 0; i < SetType.setTypes.length; i++)
        {
            // scenarioManager holds one Vector of set names per type, in setTypes order; types
            // with no sets get no node.
            Vector names = (Vector) scenario.scenarioManager.get(i);
            if (names.isEmpty())
                continue;
            ObjectNode typeNode = new ObjectNode(SetType.setTypes[i], null);
            for (Object name : names)
                typeNode.add(setNode(setFile(i, name)));
            root.add(typeNode);
        }
        setRoot(scenarioTree, root);
    }

    /** Gives the tree a new root; the node selected in it is selected again by its labels, or nothing is. */
    private void setRoot(JTree tree, ObjectNode root)
    {
        // The old path is kept only when the selection lies in this tree, so rebuilding one tree
        // leaves the other tree's selection alone.
        TreeNode[] old = selected != null && selected.getRoot() == tree.getModel().getRoot() ? selected.getPath() : null;
        tree.setModel(new DefaultTreeModel(root));
        if (old == null)
            return;
        TreeNode node = root;
        // This walks the new tree by label, skipping the root at index 0; for Library / Network /
        // a.net / host1 it looks for "Network", then "a.net", then "host1". When two children
        // share a label, the last one wins.
        for (int i = 1; node != null && i < old.length; i++)
        {
            TreeNode parent = node;
            node = null;
            for (int j = 0; j < parent.getChildCount(); j++)
                if (parent.getChildAt(j).toString().equals(old[i].toString()))
                    node = parent.getChildAt(j);
        }
        if (node != null)
            tree.setSelectionPath(new TreePath(((ObjectNode) node).getPath()));
        else
        {
            // The selected node is gone, so the selection and the right side are both cleared.
            selected = null;
            showRight(new JPanel());
        }
    }

    void setScenario(Scenario s, File file)
    {
        scenario = s;
        scenarioFile = file;
        // Creating the DropTarget attaches it to scenarioTree in place of the previous one; its
        // listener adds dropped sets to this scenario, and the drop override then rebuilds the
        // scenario tree.
        new DropTarget(scenarioTree, new ScenarioElementSetDropTargetListener(scenario, scenarioTree))
        {
            public void drop(DropTargetDropEvent e)
            {
                super.drop(e);
                reloadScenarioTree();
            }
        };
        reloadTrees();
    }

    void openScenario(File file)
    {
        setScenario(new Scenario(file), file);
    }

    void saveScenario(File file)
    {
        // The file is set only after the save succeeds, and the root label then shows its name.
        scenario.save(file);
        scenarioFile = file;
        reloadScenarioTree();
    }

    static File scenarioFile(String name)
    {
        SetType st = SetType.getSetType(SetType.SCENARIO);
        // For example, the name "demo" gives the data path, then the scenario save path, then
        // "demo." plus the scenario extension.
        return new File(InitManager.datapath + st.savePath + name + "." + st.extention);
    }

    /** Writes the SDF text of every element of the scenario's sets; DAC groups go in one DACGroups section. */
    void buildSDF(File out) throws IOException
    {
        StringBuffer sdf = new StringBuffer();
        // Sections follow setTypes order, and each listed set is read again from its file.
        for (int i = 0; i < SetType.setTypes.length; i++)
        {
            StringBuffer part = new StringBuffer();
            for (Object name : (Vector) scenario.scenarioManager.get(i))
            {
                for (Object o : new ScenarioElementSet(setFile(i, name)).elementContainer)
                {
                    ((ScenarioElement) o).setScenario(scenario);
                    String text = o.toString();
                    if (text != null)
                        part.append(text);
                }
            }
            // For example, two DAC groups give "DACGroups:\n", both of their texts, then
            // ":end\n\n"; with no DAC groups the section is left out instead of written empty.
            sdf.append(i == SetType.getSetType(SetType.DAC_GROUP).index && part.length() > 0
                ? "DACGroups:\n" + part + ":end\n\n" : part.toString());
        }
        write(out, sdf.toString());
    }

    String validateScenario()
    {
        ValidNames[] validNames = new ValidNames[SetType.setTypes.length];
        for (int i = 0; i < validNames.length; i++)
        {
            Vector names = scenario.getNamesVector(SetType.setTypes[i]);
            // The internet name is added to the network names, so references to it pass
            // validation.
            if (SetType.setTypes[i].equals(SetType.NETWORK))
                names.add(scenario.getInternetName());
            validNames[i] = new ValidNames(SetType.setTypes[i], names);
        }
        StringBuffer report = new StringBuffer();
        for (int i = 0; i < validNames.length; i++)
        {
            for (Object name : (Vector) scenario.scenarioManager.get(i))
            {
                for (Object o : new ScenarioElementSet(setFile(i, name)).elementContainer)
                {
                    ScenarioElementBase e = (ScenarioElementBase) o;
                    e.setScenario(scenario);
                    // Six checks run on each element; a null result means that check passed, and
                    // any other result becomes one line, "set / element: message".
                    String[] found = {e.validateMsc(validNames, (String) name), e.validateCombo(validNames),
                        e.validateTable(validNames), e.validateList(validNames), e.checkColon(), e.validateNonBlank()};
                    for (String s : found)
                        if (s != null)
                            report.append(name + " / " + e.getNameTextField() + ": " + s.trim() + "\n");
                }
            }
        }
        return report.length() == 0 ? "No problems found\n" : report.toString();
    }

    /**
     * Reads each section of the SDF into a set of its type, named after the SDF file; DeDupSet
     * then gives each set the name of an identical library set, or a free name under which it is
     * saved. The scenario listing the sets is saved as Scenarios/scenarioName and opened.
     */
    void importSDF(File sdf, String scenarioName) throws Exception
    {
        // Sets are indexed by type index; each one is created when the first section of its type
        // appears.
        ScenarioElementSet[] sets = new ScenarioElementSet[SetType.setTypes.length];
        FileReader in = new FileReader(sdf);
        CTokenizer tok = new CTokenizer(in);
        SU.readUntilColon(tok);
        while (tok.ttype != StreamTokenizer.TT_EOF)
        {
            SetType st = SetType.getSetTypeFromSDF(tok.sval);
            // A section whose type SetType does not know is skipped whole.
            if (st == null && !tok.sval.startsWith(":")) // an :end that a section's Load leaves is no section
                SU.readToEndFullBlock(tok);
            else if (st != null)
            {
                if (sets[st.index] == null)
                {
                    sets[st.index] = new ScenarioElementSet();
                    sets[st.index].setelementType(SetType.setTypes[st.index]);
                    sets[st.index].setelementSetName(SU.getFIDName(sdf.getName()) + "." + st.extention);
                }
                ScenarioElement e = createElement(st, sets[st.index]);
                if (e instanceof DACGroup)
                {
                    // Each true result from SDFLoad adds the group it read and makes a fresh
                    // element for the next group; the element for which it returns false is not
                    // added.
                    for (; ((DACGroup) e).SDFLoad(tok); e = createElement(st, sets[st.index]))
                        sets[st.index].addElement(e);
                }
                else
                {
                    e.Load(tok);
                    // An element with no name, or with the default "jTextField1", is not added.
                    if (e.getNameTextField() != null && e.getNameTextField().length() > 0 && !e.getNameTextField().equals("jTextField1"))
                        sets[st.index].addElement(e);
                }
            }
            SU.readUntilColon(tok);
        }
        in.close();
        ScenarioElement[] oldArray = new ScenarioElement[SetType.setTypes.length];
        oldArray[8] = new PhysicalComponent();
        oldArray[12] = new Workspace();
        oldArray[13] = new Zone();
        oldArray[14] = new ProceduralSettings();
        oldArray[16] = new Filter();
        Scenario s = new Scenario();
        for (int i = 0; i < sets.length; i++)
        {
            // Empty sets get no file and no entry in the scenario.
            if (sets[i] == null || sets[i].getSize() == 0)
                continue;
            DeDupSet dedup = new DeDupSet(libraryTree, sets[i], oldArray);
            dedup.run();
            // The set name is listed in the scenario whether dedup matched an existing set or the
            // set was written under a new name.
            if (!sets[i].exists())
                write(setFile(sets[i]), sets[i].toString());
            ((Vector) s.scenarioManager.get(i)).add(sets[i].getelementSetName());
        }
        // The scenario is installed without a file, and saving it then names it and labels the
        // tree root.
        setScenario(s, null);
        saveScenario(scenarioFile(scenarioName));
    }

    private static ScenarioElement createElement(SetType st, ScenarioElementSet set) throws Exception
    {
        // The element class comes from the type's class name; a failure to create it ends the menu
        // action through item().
        ScenarioElement e = (ScenarioElement) Class.forName(st.classname).getDeclaredConstructor().newInstance();
        e.setSetName(SU.getFIDName(set.getelementSetName()));
        e.populateStaticSourceLists();
        return e;
    }

    static void saveSet(ScenarioElementSet set) throws IOException
    {
        // An empty set's file is deleted instead of being written empty, so deleting the last
        // element removes the set.
        if (set.getSize() == 0)
            setFile(set).delete();
        else
            write(setFile(set), set.toString());
    }

    void newSet(String type, String setName, String elementName) throws Exception
    {
        ScenarioElementSet set = new ScenarioElementSet();
        set.setelementType(type);
        set.setelementSetName(setName + "." + SetType.getSetType(type).extention);
        // A clash is reported before any element is created or any file is written.
        if (setFile(set).exists())
            throw new Exception("set " + set.getelementSetName() + " exists already");
        newElement(set, elementName);
    }

    void newElement(ScenarioElementSet set, String name) throws Exception
    {
        ScenarioElement e = createElement(SetType.getSetType(set.getelementType()), set);
        e.setNameTextField(name);
        // A null name read back from the element stops the set from being made.
        if (e.getNameTextField() == null)
            throw new Exception(set.getelementType() + " elements hold nothing to save");
        set.addElement(e);
        saveSet(set);
        reloadTrees();
    }

    /** Copies the set file and its elements' XML files under the new set name. */
    void copySet(File setFile, String newName) throws IOException
    {
        ScenarioElementSet set = new ScenarioElementSet(setFile);
        String name = newName + "." + SetType.getSetType(set.getelementType()).extention;
        // The new name is checked against the same folder as the original set.
        if (new File(setFile.getParentFile(), name).exists())
            throw new IOException("set " + name + " exists already");
        set.copyElementSet(name);
        saveSet(set);
        reloadTrees();
    }

    /** Adds to the set a copy of the element, with its XML file, under the new name. */
    void copyElement(ScenarioElementSet set, ScenarioElement element, String newName) throws Exception
    {
        // The element's XML file is copied first; then the copy is built by loading the element's
        // saved text into a fresh element and renaming it.
        element.copyInternalElement(newName);
        ScenarioElement copy = createElement(SetType.getSetType(set.getelementType()), set);
        CTokenizer tok = new CTokenizer(new StringReader(element.saveToString()));
        SU.readUntilColon(tok);
        copy.Load(tok);
        copy.setNameTextField(newName);
        set.addElement(copy);
        saveSet(set);
        reloadTrees();
    }

    /** Deletes the set file and its elements' XML files. */
    void deleteSet(File setFile)
    {
        // The elements' files are deleted while the set file can still be read to list them.
        new ScenarioElementSet(setFile).deleteElementSet();
        setFile.delete();
        reloadTrees();
    }

    void deleteElement(ScenarioElementSet set, ScenarioElement element) throws IOException
    {
        element.deleteElement();
        // The element is removed from the set before saving; if the set is then empty, its file is
        // deleted.
        set.elementContainer.remove(element);
        saveSet(set);
        reloadTrees();
    }

    void find()
    {
        FileSearch.setRoot(InitManager.datapath + "Reusable Sets Library");
        FileSearch.setTextArea(results);
        new getSearch(this, true).setVisible(true);
    }

    /** Runs the modal dialog; a changed data path then becomes the data path, is saved, and the trees reload. */
    void preferences()
    {
        // The dialog is modal, so the lines below run after it closes; the preferences are saved
        // even when nothing changed.
        new Preference(this, true).setVisible(true);
        InitManager.datapath = InitManager.newDatapath;
        Preference.savePrefs();
        reloadTrees();
    }

    /** Shows a chosen certificate of an all-certificates file, against the file's self-signed CA certificates. */
    void viewCertificate(File file)
    {
        AllCertsData all = new AllCertsData(file.getPath(), "allCerts");
        // The array holds the subject certificates and then the CA ones, because getN indexes
        // across both.
        PKICert[] certs = new PKICert[all.getSubjectCount() + all.getCACount()];
        Vector roots = new Vector();
        for (int i = 0; i < certs.length; i++)
        {
            certs[i] = all.getN(i);
            // Roots are CA entries whose subject equals their ca field.
            if (!certs[i].subjectCert && certs[i].subject.equals(certs[i].ca))
                roots.add(certs[i]);
        }
        PKICert cert = (PKICert) JOptionPane.showInputDialog(this, "Certificate", "View certificate",
            JOptionPane.QUESTION_MESSAGE, null, certs, null);
        // Cancelling the choice returns null, and nothing is shown.
        if (cert != null)
            new ViewCertificate(this, true, all, cert, (PKICert[]) roots.toArray(new PKICert[0])).setVisible(true);
    }
}
