/*
 * A Swing panel that edits one filter element of a scenario: its name, blocking direction,
 * component device, network and the set of filtered applications, picked by moving entries between
 * a source list and a final list. populateStaticSourceLists fills the application and direction
 * choices from InitManager, and populateDynamicSourceLists caches the host and network names that
 * the application filter button passes to AppFilter. Load reads "Key: value :end" text into the
 * widgets unless the element's XML file already exists. saveToString and toString write the
 * widgets back in that same format, and toString hands off to FilterData when the XML file exists.
 */
package RENVEVAN;

import SAT.Utility.Helper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamTokenizer;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.jdesktop.layout.GroupLayout;

public class Filter extends ScenarioElementBase
{

    /**
     * initComponents must run first, because the comboItems entries take the combo boxes it
     * creates. Both lists get a DefaultListModel here because every list handler, Load and
     * applicationList_toString cast getModel() to DefaultListModel.
     */
    public Filter()
    {
	initComponents();
	mApplicationVector = new Vector();
	mComponentVector = new Vector();
	mNetworkVector = new Vector();

	// Registers the two editable combo boxes with the base class, each under the scenario element
	// type whose names it lists.
	comboItems = new ComboItem[2];
	comboItems[0] = new ScenarioElementBase.ComboItem("Network", networkComboBox, true);

	comboItems[1] = new ScenarioElementBase.ComboItem("Physical Component", componentDeviceComboBox, true);
	applicationSourceList.setModel(new DefaultListModel());
	applicationFinalList.setModel(new DefaultListModel());

    }

    /**
     * Builds the widget tree. textAndComboPanel holds rows 0 to 3 (name, direction, component
     * device, network). listsPanel places the label, the source list, the move buttons and the
     * final list in columns 0 to 3 of row 3, with Remove below the final list.
     */
    private void initComponents()
    {
	filterScrollPane = new JScrollPane();
	filterPanel = new JPanel();
	textAndComboPanel = new JPanel();
	nameLabel = new JLabel();
	nameTextField = new JTextField();
	directionLabel = new JLabel();
	directionComboBox = new JComboBox();
	componentDeviceLabel = new JLabel();
	componentDeviceComboBox = new JComboBox();
	networkComboBox = new JComboBox();
	jLabel1 = new JLabel();  //network label
	listsPanel = new JPanel();
	applicationLabel = new JLabel();
	applicationSourceScrollPane = new JScrollPane();
	applicationSourceList = new JList();
	applicationFinalScrollPane = new JScrollPane();
	applicationFinalList = new JList();
	applicationRemoveButton = new JButton();
	jPanel1 = new JPanel();
	moveAllButton = new JButton();
	applicationMoveButton = new JButton();
	appFilterButton = new JButton();

	setLayout(new GridLayout(1, 0));

	filterPanel.setPreferredSize(new Dimension(692, 515));
	textAndComboPanel.setLayout(new GridBagLayout());

	nameLabel.setLabelFor(nameTextField);
	nameLabel.setText("Filter Name:");
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	gridBagConstraints.insets = new Insets(0, 35, 0, 0);
	textAndComboPanel.add(nameLabel, gridBagConstraints);

	// The name field is read-only, so its text only comes from Load or setNameTextField.
	nameTextField.setEditable(false);
	nameTextField.setPreferredSize(new Dimension(300, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	textAndComboPanel.add(nameTextField, gridBagConstraints);

	directionLabel.setLabelFor(directionComboBox);
	directionLabel.setText("Filter Blocking Direction:");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	textAndComboPanel.add(directionLabel, gridBagConstraints);

	directionComboBox.setPreferredSize(new Dimension(150, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	textAndComboPanel.add(directionComboBox, gridBagConstraints);

	componentDeviceLabel.setText("Component Device:\n:");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	textAndComboPanel.add(componentDeviceLabel, gridBagConstraints);

	// Because the box is editable, setSelectedItem in Load can show a device name that is not
	// among its items. The direction box is not editable, so a loaded direction only takes effect
	// if it matches an item added by populateStaticSourceLists.
	componentDeviceComboBox.setEditable(true);
	componentDeviceComboBox.setPreferredSize(new Dimension(150, 20));
	componentDeviceComboBox.addActionListener(new ActionListener()
	{

		public void actionPerformed(ActionEvent evt)
		{
		    componentDeviceComboBoxActionPerformed(evt);
		}
	    });

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	textAndComboPanel.add(componentDeviceComboBox, gridBagConstraints);

	networkComboBox.setEditable(true);
	networkComboBox.setPreferredSize(new Dimension(150, 21));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	textAndComboPanel.add(networkComboBox, gridBagConstraints);

	jLabel1.setText("Network:");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	textAndComboPanel.add(jLabel1, gridBagConstraints);

	listsPanel.setLayout(new GridBagLayout());

	applicationLabel.setLabelFor(applicationSourceList);
	applicationLabel.setText("Applications Filtered:");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	listsPanel.add(applicationLabel, gridBagConstraints);

	applicationSourceScrollPane.setPreferredSize(new Dimension(150, 150));
	applicationSourceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	applicationSourceScrollPane.setViewportView(applicationSourceList);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.insets = new Insets(10, 0, 0, 0);
	listsPanel.add(applicationSourceScrollPane, gridBagConstraints);

	applicationFinalScrollPane.setPreferredSize(new Dimension(150, 150));
	applicationFinalList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	applicationFinalScrollPane.setViewportView(applicationFinalList);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	listsPanel.add(applicationFinalScrollPane, gridBagConstraints);

	applicationRemoveButton.setText("Remove");
	applicationRemoveButton.addActionListener(new ActionListener()
	{

		public void actionPerformed(ActionEvent evt)
		{
		    applicationRemoveButtonActionPerformed(evt);
		}
	    });
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(0, 35, 0, 0);
	listsPanel.add(applicationRemoveButton, gridBagConstraints);

	// ">" sits at the top and ">>>" in the centre of this small panel, which fills column 2
	// between the two lists.
	jPanel1.setLayout(new BorderLayout());

	moveAllButton.setText(">>>");
	moveAllButton.addActionListener(new ActionListener()
	{

		public void actionPerformed(ActionEvent evt)
		{
		    moveAllButtonActionPerformed(evt);
		}
	    });
	jPanel1.add(moveAllButton, BorderLayout.CENTER);

	applicationMoveButton.setText(">");
	applicationMoveButton.addActionListener(new ActionListener()
	{

		public void actionPerformed(ActionEvent evt)
		{
		    applicationMoveButtonActionPerformed(evt);
		}
	    });
	jPanel1.add(applicationMoveButton, BorderLayout.NORTH);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 3;
	listsPanel.add(jPanel1, gridBagConstraints);
appFilterButton.setText("application filter");
appFilterButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
	appFilterButtonActionPerformed(evt);
    }
});


	// Fixed gaps position the blocks: 139, 118 and 258 pixels from the left for the combo panel,
	// lists panel and button, and 214 pixels above the combo panel. The application filter button
	// is held at 211 by 84.
	GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
	filterPanel.setLayout(filterPanelLayout);
	filterPanelLayout.setHorizontalGroup(
					     filterPanelLayout.createParallelGroup(GroupLayout.LEADING)
					     .add(filterPanelLayout.createSequentialGroup()
						  .add(filterPanelLayout.createParallelGroup(GroupLayout.LEADING)
						       .add(filterPanelLayout.createSequentialGroup()
							    .add(139, 139, 139)
							    .add(textAndComboPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						       .add(filterPanelLayout.createSequentialGroup()
							    .add(118, 118, 118)
							    .add(listsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						       .add(filterPanelLayout.createSequentialGroup()
							    .add(258, 258, 258)
							    .add(appFilterButton, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)))
						  .addContainerGap(118, Short.MAX_VALUE))
					     );
	filterPanelLayout.setVerticalGroup(
					   filterPanelLayout.createParallelGroup(GroupLayout.LEADING)
					   .add(filterPanelLayout.createSequentialGroup()
						.add(214, 214, 214)
						.add(textAndComboPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(listsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(65, 65, 65)
						.add(appFilterButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
						.add(89, 89, 89))
					   );

	filterScrollPane.setViewportView(filterPanel);

	add(filterScrollPane);
    }

    /**
     * size is read once before the loop because each remove shrinks the source model. Taking index
     * 0 every time keeps the order: a source [a, b, c] is appended to the final list as a, b, c
     * and leaves the source empty. Re-reading getSize in the loop condition would stop after half
     * the items.
     */
    private void moveAllButtonActionPerformed(ActionEvent evt)
    {
	DefaultListModel sourceLM = (DefaultListModel)applicationSourceList.getModel();
	DefaultListModel finalLM = (DefaultListModel)applicationFinalList.getModel();
	int size = sourceLM.getSize();

	for(int i=0 ; i<size ; i++)
	    {
		finalLM.addElement(sourceLM.remove(0));
	    }
    }

 
    private void componentDeviceComboBoxActionPerformed(ActionEvent evt)
    {

    }

    /**
     * getSelectedIndex is -1 when nothing is selected, so the click is then ignored. The removed
     * entry goes to the end of the source list, not back to its first position.
     */
    private void applicationRemoveButtonActionPerformed(ActionEvent evt)
    {
	if(applicationFinalList.getSelectedIndex() >=0)
	    {
		Object o = ((DefaultListModel)applicationFinalList.getModel()).remove(applicationFinalList.getSelectedIndex());
		((DefaultListModel)applicationSourceList.getModel()).addElement(o);
	    }
    }

    /**
     * With single selection, a non-null selected value means getSelectedIndex is a valid index to
     * remove.
     */
    private void applicationMoveButtonActionPerformed(ActionEvent evt)
    {
	if(applicationSourceList.getSelectedValue() != null)
	    {
		Object o = ((DefaultListModel)applicationSourceList.getModel()).remove(applicationSourceList.getSelectedIndex());
		((DefaultListModel)applicationFinalList.getModel()).addElement(o);
	    }
    }
/**
 * Holds the last dialog opened, so the next click can dispose of it before creating a new one.
 */
AppFilter appFilter = null;
    private void appFilterButtonActionPerformed(ActionEvent evt) {  
	if (appFilter != null) {
	    appFilter.dispose();
	}
	String[] hosts = null;
	String[] nets = null;
	// Both vectors stay null until populateDynamicSourceLists has run, and then null arrays are
	// passed to AppFilter.
	if (possibleHosts != null) {
	    hosts = new String[possibleHosts.size()];
	    possibleHosts.toArray(hosts);
	}
	if (possibleNetworks != null) {
	    nets = new String[possibleNetworks.size()];
	    possibleNetworks.toArray(nets);
	}

	appFilter = new AppFilter(getFrame(), true, getXmlFileName(),
				  getXmlOutputFileName(),
				  nets, 
				  hosts,
 (String)componentDeviceComboBox.getSelectedItem());
	appFilter.setVisible(true);

	// This check runs once setVisible(true) returns. File.lastModified gives 0 for a missing file,
	// so an existing output with a missing input counts as newer. For example, an input stamped
	// 1000 ms and an output stamped 2000 ms triggers the copy. Deleting the output afterwards
	// means a later click only copies what a new dialog run writes.
	File xmlIn = new File(getXmlFileName());
	File xmlOut = new File(getXmlOutputFileName());
	// a newer output file replaces the input, and the saved filter file gets touched
	if (xmlOut.exists() && xmlOut.lastModified() > xmlIn.lastModified()) {
	    Helper.copyFile(getXmlOutputFileName(), getXmlFileName());
	    File xmlOutFile = new File(getXmlOutputFileName());
	    SetType type = SetType.getSetType("Filter");
	    // The set file path is InitManager.datapath, then the Filter type's savePath, then the set
	    // name, a dot and the type's extension.
	    File setFile = new File(InitManager.datapath 
				      + type.savePath 
				      + getSetName()
				      + "." + type.extention);
	    setFile.setLastModified((new Date()).getTime()); 
	    xmlOutFile.delete();
	}
    }

    /**
     * Runs the base class population first, then caches the component and network names for the
     * application filter dialog.
     */
    public void populateDynamicSourceLists(Scenario _Scenario)
    {
	super.populateDynamicSourceLists(_Scenario);

	possibleHosts = _Scenario.getNamesVector("Physical Component");
	possibleNetworks = _Scenario.getNamesVector("Network");
    }

    /**
     * When the XML file exists, none of the stream is consumed and only the lists panel is hidden.
     * Otherwise keys are read until end of file or an ":end" word. Each recognised key's value
     * comes from SU.readToEndOneStr, and SU.readUntilColon then moves to the next key, so an
     * unrecognised key just falls through to it.
     */
    public void Load(StreamTokenizer st)
    {
	try{
	    File testXml = new File (getXmlFileName());
	    if (testXml.exists()) {
		listsPanel.setVisible(false);
	    }
	    else {
		SU.readUntilColon(st);
		while(st.ttype != StreamTokenizer.TT_EOF  && !(st.ttype == StreamTokenizer.TT_WORD && st.sval.equals(":end")))
		    {
			if(st.ttype == StreamTokenizer.TT_EOL)
			    {
				st.nextToken();
			    }

			else if(st.sval.equalsIgnoreCase("Name:"))
			    {
				String name = SU.readToEndOneStr(st);
				nameTextField.setText(name);
			    }
			else if(st.sval.equalsIgnoreCase("ComponentDevice:"))
			    {
				String Item = SU.readToEndOneStr(st);
				componentDeviceComboBox.setSelectedItem(Item);

				// A blank name takes the device name. A Name: key that appears later in the stream
				// still overwrites it.
				if((getNameTextField() == null) || (getNameTextField().length() == 0))
				    setNameTextField(Item);
			    }
			else if(st.sval.equalsIgnoreCase("NetworkAppliedTo:"))
			    {
				String Item = SU.readToEndOneStr(st);
				networkComboBox.setSelectedItem(Item);
			    }
			else if(st.sval.equalsIgnoreCase("Direction:"))
			    {
				String Item = SU.readToEndOneStr(st);
				directionComboBox.setSelectedItem(Item);
			    }
			else if(st.sval.equalsIgnoreCase("SoftwareType:"))
			    {
				// removeElement does nothing when the value is absent, so a software type missing
				// from the static list is still added to the final list. The source list must
				// already be filled by populateStaticSourceLists for the move to take the entry
				// out of it.
				String att = SU.readToEndOneStr(st);
				((DefaultListModel)applicationSourceList.getModel()).removeElement(att);
				((DefaultListModel)applicationFinalList.getModel()).addElement(att);
			    }
			SU.readUntilColon(st);
		    }
		SU.readToEOL(st);
	    }
	}
	catch(IOException e)
	    {
		// Widgets keep whatever values were set before the failure.
		System.out.println("io erro reading filter");
	    }
    }

    public void Save()
    {
    }

    /**
     * The application entries are appended to the source list's current contents, while the
     * direction box is cleared before it is refilled.
     */
    public void populateStaticSourceLists()
    {
	Vector v = InitManager.fileContents_filterblocking;
	Vector fileContents_filterapps = InitManager.fileContents_filterapps;

	//Get Applications for Filter
	int index = 0;
	DefaultListModel dlm = (DefaultListModel)applicationSourceList.getModel();
	for( index = 0; index < fileContents_filterapps.size(); index++)
	    {
		dlm.addElement(fileContents_filterapps.elementAt(index));
	    }

	directionComboBox.removeAllItems();
	for(int i=0;i<v.size();i++)
	    {
		directionComboBox.addItem(v.get(i));
	    }
    }

    /**
     * Only the cached host and network names are refreshed; the lists and combo contents are left
     * as they are.
     */
    public void reInitLists(Scenario s)
    {
	System.out.println("re initing lists");
	populateDynamicSourceLists(s);
    }


    public void reInitButtons()
    {

    }

    public void reInitListeners()
    {
	// Attaches componentDeviceComboBoxActionPerformed, the same handler that initComponents
	// registers.
	componentDeviceComboBox.addActionListener(new ActionListener()
						  {

						      public void actionPerformed(ActionEvent evt)
						      {
							  componentDeviceComboBoxActionPerformed(evt);
						      }
						  });
    }

    //Return the applicationFinalList list as one "SoftwareType:" line per entry.
    private String applicationList_toString()
    {
	// For a final list [http, ftp] the result is "\tSoftwareType: http :end\n\tSoftwareType: ftp
	// :end\n". An empty list gives an empty string, so no SoftwareType lines are written.
	String list = new String();

	DefaultListModel dlm = (DefaultListModel)applicationFinalList.getModel();
	int numObjects = dlm.getSize();

	for(int i = 0; i< numObjects; i++)
	    list += "\tSoftwareType: "+dlm.get(i)+" :end"+"\n";

	return list;
    }

    /**
     * Writes the block that Load parses, ending with ":end //Filter". String concatenation turns
     * an empty combo selection into the text "null". Direction calls toString on the selection, so
     * a direction must be selected before this is called.
     */
    public String saveToString()
    {
	String s = new String();
	return s + "Filter:" + "\n"
	    + "\tName: " + getNameTextField() + " :end"+"\n"
	    + "\tComponentDevice: " + componentDeviceComboBox.getSelectedItem() + " :end"+"\n"
	    + "\tDirection: " + directionComboBox.getSelectedItem().toString() + " :end"+"\n"
	    +       applicationList_toString()	

	    + "\tNetworkAppliedTo: " + networkComboBox.getSelectedItem() + " :end"+"\n"
	    + ":end //Filter" + "\n\n";
    }

    /**
     * Without an XML file this is saveToString's text minus the Name line. With the file,
     * FilterData builds the text from the XML, the "filterData" string and the selected component
     * device.
     */
    public String toString()
    {
	String s  = new String();
	File f = new File (getXmlFileName());
	if (    !f.exists()) {
	    return  s+ "Filter:" + "\n"
		+ "\tComponentDevice: " + componentDeviceComboBox.getSelectedItem() + " :end"+"\n"
		+ "\tDirection: " + directionComboBox.getSelectedItem().toString() + " :end"+"\n"
		+       applicationList_toString()	
		+ "\tNetworkAppliedTo: " + networkComboBox.getSelectedItem() + " :end"+"\n"
		+ ":end //Filter" + "\n\n";
	}
	else {
	    FilterData xml = 
		new FilterData(getXmlFileName(),
			       "filterData",
			       (String)componentDeviceComboBox.getSelectedItem());
	    return xml.toString();
	}
    }

    public String getNameTextField()
    {
	return nameTextField.getText();
    }

    public void setNameTextField(String name)
    {
	nameTextField.setText(name);
    }

    //private variables
    private JButton appFilterButton;
    private JList applicationFinalList;
    private JScrollPane applicationFinalScrollPane;
    private JLabel applicationLabel;
    private JButton applicationMoveButton;
    private JButton applicationRemoveButton;
    private JList applicationSourceList;
    private JScrollPane applicationSourceScrollPane;
    private JComboBox componentDeviceComboBox;
    private JLabel componentDeviceLabel;
    private JComboBox directionComboBox;
    private JLabel directionLabel;
    private JPanel filterPanel;
    private JScrollPane filterScrollPane;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel listsPanel;
    private JButton moveAllButton;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JComboBox networkComboBox;
    private JPanel textAndComboPanel;

    private transient ObjectInputStream input;

    private Vector mNetworkVector;
    private Vector mApplicationVector;
    private Vector mComponentVector;

    private Vector physicalComponentListVec;
    private Vector networkListVec;

    private boolean populate = false;

    /**
     * Set by populateDynamicSourceLists and read only by the application filter button handler.
     */
    private Vector possibleHosts;
    private Vector possibleNetworks;

}
