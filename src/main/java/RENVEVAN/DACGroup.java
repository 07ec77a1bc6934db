/*
 * Provides a Swing panel for a DAC group scenario element holding a read-only group name, a domain
 * and an initial background check chosen from a combo box. The constructor builds the widgets and
 * then fills the combo box from InitManager's background check list, and Load and SDFLoad later
 * select a parsed value in that list. Load and SDFLoad read colon-terminated labels from a
 * StreamTokenizer into the widgets. toString renders the widgets back as tab-indented 'Label:
 * value :end' lines, and saveToString wraps that body between a 'DACGroup:' header and a closing
 * ':end' line.
 */
package RENVEVAN;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * DACGroup object definition and utility methods
 */

public class DACGroup extends ScenarioElementBase
{

    /**
     * constructor - initializes this  DACGroup object
     */
    public DACGroup() 
    {
        // The widgets must exist before populateStaticSourceLists fills the combo box, so this
        // call has to come first.
        initComponents();

        // Filling the combo box during construction means a later Load or SDFLoad can select a
        // background check by name.
        populateStaticSourceLists();
    }

  
    /**
     * this method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        dacGroupScrollPane = new javax.swing.JScrollPane();
        dacGroupPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        initialBackgroundCheckLabel = new javax.swing.JLabel();
        initialBackgroundCheckComboBox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        domainTextField = new javax.swing.JTextField();

        // A one-cell grid makes the scroll pane fill the whole element panel.
        setLayout(new java.awt.GridLayout(1, 0));

        nameLabel.setLabelFor(nameTextField);
        nameLabel.setText("DAC Group Name:");

        // The name cannot be typed here; it changes only through Load, SDFLoad or
        // setNameTextField.
        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new java.awt.Dimension(300, 20));

        initialBackgroundCheckLabel.setLabelFor(initialBackgroundCheckComboBox);
        initialBackgroundCheckLabel.setText("Initial Background Check:");

        initialBackgroundCheckComboBox.setPreferredSize(new java.awt.Dimension(150, 20));

        jLabel1.setText("Domain:");

        // Three label/field rows are stacked: name, background check and domain, with the check
        // and domain labels right-aligned against their fields. Fixed gaps of 120 above and at
        // least 99 below pad the rows vertically.
        org.jdesktop.layout.GroupLayout dacGroupPanelLayout = new org.jdesktop.layout.GroupLayout(dacGroupPanel);
        dacGroupPanel.setLayout(dacGroupPanelLayout);
        dacGroupPanelLayout.setHorizontalGroup(
            dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dacGroupPanelLayout.createSequentialGroup()
                .add(dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(dacGroupPanelLayout.createSequentialGroup()
                        .add(34, 34, 34)
                        .add(nameLabel)
                        .add(nameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(dacGroupPanelLayout.createSequentialGroup()
                        .add(dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(initialBackgroundCheckLabel)
                            .add(dacGroupPanelLayout.createSequentialGroup()
                                .add(jLabel1)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)))
                        .add(dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(initialBackgroundCheckComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(domainTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 218, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(34, Short.MAX_VALUE))
        );
        dacGroupPanelLayout.setVerticalGroup(
            dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dacGroupPanelLayout.createSequentialGroup()
                .add(120, 120, 120)
                .add(dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(dacGroupPanelLayout.createSequentialGroup()
                        .add(3, 3, 3)
                        .add(nameLabel))
                    .add(nameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(dacGroupPanelLayout.createSequentialGroup()
                        .add(3, 3, 3)
                        .add(initialBackgroundCheckLabel))
                    .add(initialBackgroundCheckComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dacGroupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(domainTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel1))
                .addContainerGap(99, Short.MAX_VALUE))
        );

        // The form panel sits inside a scroll pane so it stays reachable when the element is sized
        // smaller than the layout.
        dacGroupScrollPane.setViewportView(dacGroupPanel);

        add(dacGroupScrollPane);
    }


    /**
     * This method populates the initial background check combo box used in
     * constructing the object 
     *<pre> precondition:
     *  InitManager has loaded the background check list
     *
     *</pre>
     */
    @Override
    public void populateStaticSourceLists()
    {        
        // Clearing first keeps repeated calls from adding each background check twice.
        initialBackgroundCheckComboBox.removeAllItems();

        // Reads the shared list that InitManager is expected to have loaded; an empty list leaves
        // the combo box empty.
        Vector fileContents_backgroundcheck = InitManager.fileContents_backgroundcheck;
        for (int i = 0; i < fileContents_backgroundcheck.size(); i++)
        {
            initialBackgroundCheckComboBox.addItem(fileContents_backgroundcheck.get(i));
        }

    }      

    /**
     * Load
     * loads the passed stream from the passed reader and
     * parses it to initialize the ui component values
     * It assumes that any lable and optional whitespace preceding the start
     * of the contents of the next object has been consumed
     * 
     *@param tokenizer - streamtokenizer used in reading from the file
     *
     * @return   returns        none
     */
    @Override
    public void Load(StreamTokenizer tokenizer) 
    {
        String tempStr;

        try
        {
            // Advances to the first label. The loop then keeps a label in tokenizer.sval at the
            // top of each pass and stops at EOF or at the ':end' that closes the group.
            SU.readUntilColon(tokenizer);
            while ((tokenizer.ttype != tokenizer.TT_EOF) && (!(tokenizer.sval.equals(":end"))))
            {
                // A line end only advances the tokenizer; any other token is compared to the known
                // labels without regard to case.
                if (tokenizer.ttype == tokenizer.TT_EOL)
                {
                    tokenizer.nextToken();
                }
                else if (tokenizer.sval.equalsIgnoreCase("Group:")) 
                {
                    tempStr = SU.readToEndOneStr (tokenizer);
                    nameTextField.setText(tempStr);
                }
                else if (tokenizer.sval.equalsIgnoreCase("InitialBackgroundCheck:")) 
                {
                    tempStr = SU.readToEndOneStr (tokenizer);
                    // A non-editable JComboBox changes its selection only when the value is one of
                    // its items, so a check name missing from InitManager's list leaves the
                    // previous selection in place.
                    initialBackgroundCheckComboBox.setSelectedItem(tempStr);
                }                    
                else if (tokenizer.sval.equalsIgnoreCase("Domain:")) 
                {
                    tempStr = SU.readToEndOneStr (tokenizer);
                    domainTextField.setText(tempStr);
                }                    
                else
                { // unknown token
                    // Unknown labels are only reported; the readUntilColon below skips past their
                    // values to the next label.
                    System.out.println("unknown token: " + tokenizer.sval);
                }
                SU.readUntilColon(tokenizer);   //if there is something screwy in the data, keep trying to load           
            }
            // Consumes the rest of the line holding the closing ':end' so the caller resumes on
            // the next line.
            SU.readToEOL(tokenizer); 
        } 
        catch (IOException e)
        {
            // An IOException stops parsing and leaves the widgets holding whatever was read so
            // far.
            System.out.println("io erro reading dac group");
        }
     }

    /**
     * SDFLoad
     * loads the passed stream from the passed reader and
     * parses it to initialize the ui component values
     * It assumes that any lable and optional whitespace preceding the start
     * of the contents of the next object has been consumed
     * 
     *@param tokenizer - streamtokenizer used in reading from the file
     *
     * @return   true if DAC group sub obhect is present, false otherwise
     */
    public boolean SDFLoad(StreamTokenizer tokenizer) 
    {
        // Starts true and is cleared only when the first label read is ':end', which tells the
        // caller there is no further DAC group to read.
        boolean dacGroup = true;
        String tempStr;


        SU.readUntilColon(tokenizer);
        if (tokenizer.sval.equalsIgnoreCase(":end")) // we are at the end of the dacGroup section 
        {											 // (or there wasn't one to begin with)
            dacGroup = false;
        }    
        else
        {
            // Unlike Load, labels are expected in a fixed order, Group:, an optional Domain:, then
            // InitialBackgroundCheck:. Only the Group: and Domain: branches read ahead to the next
            // label, so when one is absent the same label is tested against the next one.
            if (tokenizer.sval.equalsIgnoreCase("Group:")) 
            {
                tempStr = SU.readToEndOneStr (tokenizer);
                nameTextField.setText(tempStr);
                SU.readUntilColon(tokenizer);            
            }                    
            else
            { // unknown token 
                System.out.println("DACGROUP unknown token: " + tokenizer.sval);
            }
            if (tokenizer.sval.equalsIgnoreCase("Domain:")) 
            {
                tempStr = SU.readToEndOneStr (tokenizer);
                domainTextField.setText(tempStr);
                SU.readUntilColon(tokenizer);            
            }                    
            if (tokenizer.sval.equalsIgnoreCase("InitialBackgroundCheck:")) 
            {
                tempStr = SU.readToEndOneStr (tokenizer);
                initialBackgroundCheckComboBox.setSelectedItem(tempStr);
            }                    
            else
            { // unknown token
                System.out.println("DACGROUP unknown token: " + tokenizer.sval);
            }            
        }
        return dacGroup;
    }

    /**
     * save - this method does nothing
     * 
     * @return      none
     * 
     *
     */  


    @Override
    public void Save() 
    {

    }

    /**
     * SaveToString
     * generates the DACGroup section text to write to the out stream
     * 
     * @return		    String - the DACGroup section of the file
     * 
     *
     */  
    @Override
    public String saveToString() 
    {
        // Example: name G1 gives 'DACGroup:\n', then the body from toString, then ':end\n'. An
        // empty name gives just 'DACGroup:\n:end\n'.
        String tempStr = "DACGroup:" + "\n" + this.toString() 
        + ":end" + "\n";

        return tempStr;
    }

 

    /**
     * toString
     * generates the DACGroup   section body text
     * 
     * @return		    String - the group, domain and initial background check
     * entries, or an empty string if the group has no name
     * 
     *
     */  
    @Override
    public String toString() 
    {
        boolean isDataPresent = false;
        String tempStr = "";

        // The name gates the whole body: without one nothing is written, so an unnamed group saves
        // as an empty section.
        if ((nameTextField.getText() != null) && 
                (!nameTextField.getText().equals("")))
        {
            isDataPresent = true;
            // For name G1 this adds '\tGroup: G1 :end\n'.
            tempStr += ("\t" + "Group: " + nameTextField.getText() + " :end" + "\n");
        }

        if (isDataPresent)
        {
            // SU.textBlank builds the Domain line from the label and the field text.
            tempStr += SU.textBlank("\t" + "Domain: ", domainTextField.getText());
            // The selected background check is written with this label spelling, and Load still
            // accepts it because it compares labels case-insensitively.
            tempStr += ("\t" + "InitialBackGroundCheck: " + 
            		initialBackgroundCheckComboBox.getSelectedItem().toString() + " :end" + "\n");
        }

        return tempStr;
    }   
    /**
     * getNameTextField
     * gets the value of nameTextField - this is the name of the dacGroup
     * than can be used to identify the dacGroup within a scenario
     * 
     * @param           none
     * @return      String     -the dacGroup object name
     */  
    @Override
    public String getNameTextField() 
    {
        // The same text decides in toString whether any section body is written.
        return (nameTextField.getText());
    }      

    /**
     * setNameTextField method - used to set the dacGroup object name to the passed value
     * 
     * @param           name - string containing the name of
     * present object
     * @return      none
     */  
    @Override
    public void setNameTextField(String name) 
    {
        nameTextField.setText(name);
    }
    
    
    /**
     * ValidateMsc Method - validates the ScenarioElement. 
     * 
     * @param 	validNames the Array containing valid names for checking
     * the SCenario Element against.
     * @param 	name - String containing the name of the object being validated
     * 
     * @returns string - always null
     */     
    @Override
    public String validateMsc(ValidNames[] validNames, String name)
    {

        if (this.getNameTextField().indexOf(' ') >= 0) // we have a blank in the name
        {
        	return (null);
        }

        return (null);
    }

   
    /**
     * populatDynamicSourceLists method - does nothing for a DAC group
     * 
     * @param           dataPath - the data path
     * @param           scenario - the scenario
     * @return      none
     */  
	public void populateDynamicSourceLists(String dataPath, Scenario scenario) {
	//nothing to do here
	}    
  
    private javax.swing.JPanel dacGroupPanel;
    private javax.swing.JScrollPane dacGroupScrollPane;
    /**
     * Domain text, written by toString and read back by Load.
     */
    private javax.swing.JTextField domainTextField;
    /**
     * Holds the background check names taken from InitManager; its selection is saved as the
     * InitialBackGroundCheck value.
     */
    private javax.swing.JComboBox initialBackgroundCheckComboBox;
    private javax.swing.JLabel initialBackgroundCheckLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel nameLabel;
    /**
     * Read-only field; an empty text means toString writes no body.
     */
    private javax.swing.JTextField nameTextField;




}
