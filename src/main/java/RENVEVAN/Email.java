/*
 * Provides a Swing panel for an email scenario element: a name, a list of users assigned to it,
 * and a button that opens an email configuration dialog on the element's XML files. The move and
 * remove buttons shift the selected entry between a source list of scenario users and a final list
 * of assigned users. Load fills the name and the final list from the tokenizer, and saveToString
 * writes them back. populateDynamicSourceLists, also run by reInitLists, refills the source list
 * and the root and goal vectors from the scenario, and the configuration button needs those
 * vectors, so it must run before that button is used.
 */
package RENVEVAN;

import SAT.Utility.Helper;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;

/**************************************************
 *
 * @description		email object definition and utility methods
 *
 **************************************************/
public class Email extends ScenarioElementBase
{

	public Email()
	{
		initComponents();
        // The View Email Config button gets its listener here; the move and remove buttons get
        // theirs in initComponents.
        viewConfigButton.addActionListener(new java.awt.event.ActionListener()
        {@Override public void actionPerformed(java.awt.event.ActionEvent evt)
            {viewConfigButtonActionPerformed(evt);}});
		// The list models are created after initComponents and attached to the two JLists; the
		// handlers, Load and saveToString all work on these models.
		finalUserListModel = new DefaultListModel();
		sourceUserListModel = new DefaultListModel();	
		userFinalList.setModel(finalUserListModel);
		userSourceList.setModel(sourceUserListModel);
	}    
    
   
	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
        jPanel3 = new javax.swing.JPanel();
        localUserSourceScrollPane1 = new javax.swing.JScrollPane();
        userSourceList = new javax.swing.JList();
        localUserFinalScrollPane1 = new javax.swing.JScrollPane();
        userFinalList = new javax.swing.JList();
        userMoveButton = new javax.swing.JButton();
        userRemoveButton = new javax.swing.JButton();
        viewConfigButton = new JButton();

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Users with this email configuration"));

        localUserSourceScrollPane1.setMinimumSize(new java.awt.Dimension(150, 150));
        localUserSourceScrollPane1.setPreferredSize(new java.awt.Dimension(150, 150));
        userSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        localUserSourceScrollPane1.setViewportView(userSourceList);

        localUserFinalScrollPane1.setMinimumSize(new java.awt.Dimension(150, 150));
        localUserFinalScrollPane1.setPreferredSize(new java.awt.Dimension(150, 150));
        userFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        localUserFinalScrollPane1.setViewportView(userFinalList);

        userMoveButton.setText(">>>>>");
        userMoveButton.addActionListener(new java.awt.event.ActionListener()
        {@Override public void actionPerformed(java.awt.event.ActionEvent evt)
            {userMoveButtonActionPerformed(evt);}});

        userRemoveButton.setText("Remove");
        userRemoveButton.addActionListener(new java.awt.event.ActionListener()
        {@Override public void actionPerformed(java.awt.event.ActionEvent evt)
            {userRemoveButtonActionPerformed(evt);}});

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The inner panel puts the source list, the move button and the final list side by side,
        // with the remove button beneath them on the right.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(43, 43, 43)
                .add(localUserSourceScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(15, 15, 15)
                .add(userMoveButton)
                .add(30, 30, 30)
                .add(localUserFinalScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(48, Short.MAX_VALUE))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(351, Short.MAX_VALUE)
                .add(userRemoveButton)
                .add(87, 87, 87))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(57, 57, 57)
                        .add(userMoveButton))
                    .add(localUserFinalScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(localUserSourceScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(userRemoveButton))
        );
        
        viewConfigButton.setText("View Email Config");

        // The outer layout places the View Email Config button above the user panel.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(253, 253, 253)
                        .add(viewConfigButton))
                    .add(layout.createSequentialGroup()
                        .add(50, 50, 50)
                        .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        ))
                .addContainerGap(76, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            	.add(19, 19, 19)
                .add(viewConfigButton)
                .add(107, 107, 107)
                .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(154, Short.MAX_VALUE))
        );
		
	}

    private void userRemoveButtonActionPerformed(java.awt.event.ActionEvent evt)                                                  
    {
    
        // Does nothing without a selection; otherwise the selected user leaves the final list and
        // is appended to the source list.
        Object ul = this.userFinalList.getSelectedValue();
        if (ul == null)
        {
            return;
        }
        this.finalUserListModel.removeElement(ul);
        this.sourceUserListModel.addElement(ul);
    }                                                 

    private void userMoveButtonActionPerformed(java.awt.event.ActionEvent evt)                                                 
    {
    
        // Does nothing without a selection; otherwise the selected user leaves the source list and
        // is appended to the final list.
        Object ul = this.userSourceList.getSelectedValue();
        if (ul == null)
        {
            return;
        }
        sourceUserListModel.removeElement(ul);
        finalUserListModel.addElement(ul);
    }

	/**
	 * This method does nothing, as an email has no static source lists
	 */
	@Override
	public void populateStaticSourceLists()
	{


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
	public void Load(java.io.StreamTokenizer tokenizer)
	{
		try
		{
			String  tempStr;

			// Reads label by label until EOF or ':end'. Each User: value is appended to the final
			// list, so loading into an already filled element adds to its users instead of
			// replacing them.
			SU.readUntilColon(tokenizer);
			while ((tokenizer.ttype != tokenizer.TT_EOF) && (!(tokenizer.sval.equals(":end"))))
			{
				if (tokenizer.ttype == tokenizer.TT_EOL)
				{
					tokenizer.nextToken();
				}
				else if (tokenizer.sval.equalsIgnoreCase("Name:"))
				{
					// The name is kept in a plain field because this panel has no name widget.
					this.nameText = SU.readToEndOneStr (tokenizer);
				}

				else if (tokenizer.sval.equalsIgnoreCase("User:"))
				{
					tempStr = SU.readToEndOneStr (tokenizer);
					this.finalUserListModel.addElement(tempStr);
				}
				// Labels other than Name: and User: reach this point without a match and are
				// skipped silently.
				SU.readUntilColon(tokenizer);   //if there is something screwy in the data, keep trying to load
			}
			// Consumes the rest of the closing ':end' line.
			SU.readToEOL(tokenizer);
			repaint();
		}
		catch (IOException e)
		{
			System.out.println("io erro reading emailclient");
		}
	}
    
    private void viewConfigButtonActionPerformed(ActionEvent evt)
    {
        String[] pr;
        String[] ig;
        String[] og;
        
        // possibleRoots and the goal vectors stay null until populateDynamicSourceLists has run,
        // so this handler needs that call first. Incoming and outgoing arrays both receive the
        // same goal names.
        pr = new String[this.possibleRoots.size()];
        this.possibleRoots.toArray(pr);
        ig = new String[this.incomingGoals.size()];
        this.incomingGoals.toArray(ig);
        og = new String[this.outgoingGoals.size()];
        this.outgoingGoals.toArray(og);
        // Only one dialog is kept: any earlier one is disposed before a new one is built on the
        // element's input and output XML file names.
        if (emailClient != null)
        {
            emailClient.dispose();
        }
        emailClient = new EmailClient (this.getFrame(), true, this.getXmlFileName(), this.getXmlOutputFileName(),
            pr, ig, og); 
        emailClient.setVisible(true);
        
        File inputF = new File (this.getXmlFileName());
        File outputF = new File (this.getXmlOutputFileName());
        
        // A newer output file shows the dialog wrote changes. They are copied over the input file,
        // the set's data file under InitManager.datapath gets the current time as its modification
        // time, and the output file is deleted so the next comparison starts fresh.
        if ((outputF.exists()) && (outputF.lastModified() >inputF.lastModified()))
		{ // copy the generated xml data into input XML file
			// (if a new file was written)
			Helper.copyFile(this.getXmlOutputFileName(), this.getXmlFileName());
			SetType st = SetType.getSetType("Email");
			File currentFile = new File(InitManager.datapath + st.savePath + this.getSetName() + "." + st.extention);
			currentFile.setLastModified((new Date()).getTime());   
			outputF.delete();
		}        
    }
   
	/**
	 * saveToString
	 * generates the email   section text to write to the out stream
	 * This method writes the contents of this instance's data members to a string.
	 * 
	 * @param           none
	 * @return		    returns a string with entire contents of the email
	 * written to it
	 * 
	 *
	 */
	@Override
	public String saveToString()
	{
		// Example: name mail1 with users u1 and u2 gives 'Email:\n\tName: mail1 :end\n\tUser: u1
		// :end\n\tUser: u2 :end\n:end\n'. The source list is not saved.
		String tempStr = "Email:\n\tName: " + this.nameText + " :end\n";

		// copyInto needs an array at least as large as the model, which sizing it by getSize
		// guarantees.
		String[] users = new String[finalUserListModel.getSize()];
		finalUserListModel.copyInto(users);
		for (int i = 0; i < users.length; i++)
		{
			tempStr += ("\t" + "User: " + users[i] + " :end\n");
		}
		tempStr += ":end\n";
		return (tempStr);

	}  //end of saveToString

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Unlike saveToString, this renders email data. One EmailData is built from the input XML
		// file and asked for each assigned user's text in final-list order.
		EmailData emailData = new EmailData(this.getXmlFileName(), "emailData");
		String[] users = new String[finalUserListModel.getSize()];
		finalUserListModel.copyInto(users);
		for (int i = 0; i < users.length; i++) {
			sb.append(emailData.toString(users[i], mScenario));
		}
		return sb.toString();
	}



	@Override
	public String getNameTextField()
	{
		return (this.nameText);
	}


	/**
	 * setNameTextField method
	 * 
	 * @param           name - string containing the name of
	 * present object
	 * @return      none
	 */
	@Override
	public void setNameTextField(String name)
	{
		this.nameText = name;
	}

	/**
	 * reInitListeners() - (Re)initializes listeners
	 * 
	 * @parm        none
	 * @return      none
	 */
	@Override
	public void reInitListeners()
	{
//Nothing needs to be done				
	}

    

	/**
	 * reInitLists() - repopulates the root, goal and user lists
	 * from the passed scenario
	 * 
	 * parm Scenario scenario
	 * return      none
	 */
	@Override
	public void reInitLists(Scenario scenario)
	{
		// Repopulates using the global data path from InitManager.
		populateDynamicSourceLists(InitManager.datapath, scenario);
	}
	public void populateDynamicSourceLists(String dataPath, Scenario scenario) {
		// Root candidates are the scenario's physical component names; incoming and outgoing goals
		// are both given every goal name.
		possibleRoots = scenario.getNamesVector("Physical Component");
		incomingGoals = scenario.getNamesVector("Goal");
		outgoingGoals = scenario.getNamesVector("Goal");
		Vector vu = scenario.getNamesVector("User");
		// The source list is rebuilt from scratch each time and leaves out users already in the
		// final list, so repeated calls do not duplicate entries.
		sourceUserListModel.clear();
		for (int i = 0; i < vu.size(); i++)
		{
			if (!(this.finalUserListModel.contains(vu.get(i))))
			{
				sourceUserListModel.addElement(vu.get(i));
			}
		}

	}
	

private javax.swing.JPanel jPanel3;
private javax.swing.JScrollPane localUserFinalScrollPane1;
private javax.swing.JScrollPane localUserSourceScrollPane1;
private javax.swing.JList userFinalList;
private javax.swing.JButton userMoveButton;
private javax.swing.JButton userRemoveButton;
private javax.swing.JList userSourceList;
private javax.swing.JButton viewConfigButton;    
    
/**
 * Users assigned to this email configuration; these are saved, loaded and rendered.
 */
private DefaultListModel finalUserListModel;
/**
 * Scenario users available to assign; rebuilt by populateDynamicSourceLists and never saved.
 */
private DefaultListModel sourceUserListModel;
private String nameText;
/**
 * Null until populateDynamicSourceLists runs; converted to arrays for the configuration dialog.
 */
private Vector possibleRoots = null;
private Vector incomingGoals = null;
private Vector outgoingGoals = null;

/**
 * The most recently opened configuration dialog, disposed before another one is opened.
 */
private EmailClient emailClient = null;

}
