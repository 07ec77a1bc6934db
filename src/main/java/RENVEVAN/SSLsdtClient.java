/*
 * Backs the editing panel for one SSL client entry of a scenario: users are moved between an
 * available list and an assigned list, a software type is picked, and a separate SSLClient dialog
 * edits the entry's XML configuration. populateDynamicSourceLists must run before the config
 * dialog opens, because it fills the component and goal names that the dialog receives. Load and
 * saveToString read and write the entry as "Key: value :end" lines. The XML file path is built
 * from the set name and nameText, so the entry's name decides which configuration file every
 * file-touching method uses.
 */
package RENVEVAN;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;

/**
 * Shares the finalUserListModel, typeComboBox and nameText state among Load, saveToString,
 * toString and the config dialog.
 */
public class SSLsdtClient extends ScenarioElementBase {

   /** Creates new form SSLsdtClient */
   public SSLsdtClient() {
      initComponents();

      // The view button's listener is attached here rather than in initComponents, so that method
      // must have created the button first.
      viewConfigButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewConfigButtonActionPerformed(evt);
            }
		});
      // The models are created after initComponents because the lists they are set on exist only
      // from that point.
      finalUserListModel = new DefaultListModel();
      sourceUserListModel = new DefaultListModel();
      userFinalList.setModel(finalUserListModel);
      userSourceList.setModel(sourceUserListModel);
      // These entries go after the single blank entry that initComponents puts in the model, so a
      // new panel starts with the blank type selected.
      typeComboBox.addItem("Web Browser");
      typeComboBox.addItem("Email Client");
      typeComboBox.addItem("FTP Client");
      typeComboBox.addItem("Telnet Client");
      typeComboBox.addItem("Database Client");

      
   }

   private void initComponents() {
      jPanel3 = new javax.swing.JPanel();
      localUserSourceScrollPane1 = new javax.swing.JScrollPane();
      userSourceList = new javax.swing.JList();
      localUserFinalScrollPane1 = new javax.swing.JScrollPane();
      userFinalList = new javax.swing.JList();
      userMoveButton = new javax.swing.JButton();
      userRemoveButton = new javax.swing.JButton();
      viewConfigButton = new javax.swing.JButton();
      typeComboBox = new javax.swing.JComboBox();

      jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Users with this SSL client configuration"));
      localUserSourceScrollPane1.setMinimumSize(new java.awt.Dimension(150, 150));
      localUserSourceScrollPane1.setPreferredSize(new java.awt.Dimension(150, 150));
      // With single selection, getSelectedValue in the move and remove handlers refers to the one
      // user being transferred.
      userSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      localUserSourceScrollPane1.setViewportView(userSourceList);

      localUserFinalScrollPane1.setMinimumSize(new java.awt.Dimension(150, 150));
      localUserFinalScrollPane1.setPreferredSize(new java.awt.Dimension(150, 150));
      userFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      localUserFinalScrollPane1.setViewportView(userFinalList);

      userMoveButton.setText(">>>>>");
      userMoveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userMoveButtonActionPerformed(evt);
            }
         });

      userRemoveButton.setText("Remove");
      userRemoveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userRemoveButtonActionPerformed(evt);
            }
         });

      org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
      jPanel3.setLayout(jPanel3Layout);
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
      viewConfigButton.setText("View SSL Config");

      // The blank item is the default type; saveToString skips its XML type update when the
      // trimmed type is empty.
      typeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { " "}));
      typeComboBox.setBorder(BorderFactory.createTitledBorder("Software Type"));

      org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
      setLayout(layout);
      layout.setHorizontalGroup(
                                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(layout.createSequentialGroup()
                                     .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                          .add(layout.createSequentialGroup()
                                               .add(50, 50, 50)
                                               .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                          .add(layout.createSequentialGroup()
                                               .add(253, 253, 253)
                                               .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 128, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .add(viewConfigButton))))
                                     .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                );
      layout.setVerticalGroup(
                              layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                              .add(layout.createSequentialGroup()
                                   .add(19, 19, 19)
                                   .add(viewConfigButton)
                                   .add(18, 18, 18)
                                   .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 52, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                   .add(37, 37, 37)
                                   .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                   .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                              );
   }
   
   

   /**
    * Moves the selected available user to the assigned list; with no selection nothing changes.
    * removeElement drops only the first equal entry.
    */
   private void userMoveButtonActionPerformed(ActionEvent evt) {
      Object o = userSourceList.getSelectedValue();
      if (o == null) return;
      sourceUserListModel.removeElement(o);
      finalUserListModel.addElement(o);
      
   }

   /**
    * Reverses the move: it sends the selected assigned user back to the available list, and does
    * nothing when no user is selected.
    */
   private void userRemoveButtonActionPerformed(ActionEvent evt) {
      Object o = userFinalList.getSelectedValue();
      if (o == null) return;
      finalUserListModel.removeElement(o);
      sourceUserListModel.addElement(o);

      
   }

   /**
    * Opens the SSL client editor and adopts its output once the editor returns. The file check
    * below only sees the editor's changes if setVisible blocks until the dialog closes.
    */
   private void viewConfigButtonActionPerformed(ActionEvent evt) {
         
      // possibleRoots and incomingGoals are null until populateDynamicSourceLists runs, so that
      // call must come before this handler.
      String[] possibleRootsar = new String[possibleRoots.size()];
      possibleRoots.toArray(possibleRootsar);
      
      String[] incomingGoalsar = new String[incomingGoals.size()];
      incomingGoals.toArray(incomingGoalsar);
      
      // Only one editor is kept, so any earlier dialog is released before a new one replaces it.
      if (sslClient != null) sslClient.dispose();
      // The editor gets the current XML path to read, the temporary path to write, the scenario's
      // component and goal names, and the selected software type.
      sslClient = new SSLClient(getFrame(), true, getSSLFileName(), getSSLOutputFileName(),
            possibleRootsar, incomingGoalsar, (String)typeComboBox.getSelectedItem());
      sslClient.setVisible(true);

               
      File dataFile = new File(getSSLFileName());
      File output = new File(getSSLOutputFileName());
       
      // The temporary output is adopted only when it is newer than the current XML file. If the
      // XML file is missing, its lastModified is 0, so any existing output is copied.
      if (output.exists() && output.lastModified() > dataFile.lastModified()) {
         SAT.Utility.Helper.copyFile(getSSLOutputFileName(), getSSLFileName());
         File file = new File(getSSLOutputFileName());
         SetType tmp = SetType.getSetType("SSL Client");
         // This is the set's own file (data path, save path, set name and extension), and it is
         // distinct from the per-entry XML file.
         File actualFile = new File(InitManager.datapath + tmp.savePath + getSetName() + "." + tmp.extention);
         // Touching the set file makes its modification time show that the set's contents have
         // changed.
         actualFile.setLastModified((new Date()).getTime());//mark the set file as touched
         // Deleting the temporary file means a later call copies only output written by a newer
         // edit.
         file.delete();
      }


   }
   /**
    * For example, with data path "data/", save path "ssl", set "S1" and name "c1", the result is
    * "data/ssl/S1-c1.xml". When nameText is still null, the name part becomes "null".
    */
   private String getSSLFileName() {
      SetType tmp = SetType.getSetType("SSL Client");
      return InitManager.datapath + tmp.savePath + "/" + getSetName() + "-" + getNameTextField() + ".xml";

   }
   
   /**
    * Gives the same path as getSSLFileName but with a "-tmp.xml" suffix, e.g.
    * "data/ssl/S1-c1-tmp.xml". The editor writes here before the handler copies it over.
    */
   private String getSSLOutputFileName() {
      SetType tmp = SetType.getSetType("SSL Client");
      return InitManager.datapath + tmp.savePath + "/" + getSetName()+ "-" + getNameTextField() + "-tmp.xml";

   }

   public void populateStaticSourceLists() {

   }


   /**
    * Reads keys until a ":end" token or end of stream. Each User: line is appended to the assigned
    * list, and unknown keys are skipped by jumping to the next colon token.
    */
   public void Load(StreamTokenizer st) {
      try {
         SU.readUntilColon(st);
         
         // The inner ":end" tokens that close each value are consumed by readToEndOneStr, so only
         // the record's closing ":end" stops this loop.
         while (st.ttype != StreamTokenizer.TT_EOF && !(st.sval.equals(":end"))) {
            // An end-of-line token is skipped before the next key is searched for.
            if (st.ttype == StreamTokenizer.TT_EOL) {
               st.nextToken();
            }//if
            else if (st.sval.equalsIgnoreCase("Name:")) nameText = SU.readToEndOneStr(st);
            else if (st.sval.equalsIgnoreCase("User:")) {
               String val = SU.readToEndOneStr(st);
               finalUserListModel.addElement(val);
            }
            else if (st.sval.equalsIgnoreCase("Type:")) {
               String type = SU.readToEndOneStr(st);
               // A type string that is not in the combo's list leaves its selection unchanged.
               typeComboBox.setSelectedItem(type);
            }
            SU.readUntilColon(st);
         }//while
         // Consumes the rest of the closing ":end" line so the stream is positioned at the next
         // record.
         SU.readToEOL(st);
         repaint();
      }//try
      catch (IOException fe) {
         System.out.println("io erro reading ssl client");
      }
      
   }


   /**
    * For example, name "c1", one user "u1" and type "FTP Client" give "SSLClient:", "\tName: c1
    * :end", "\tUser: u1 :end", "\tType: FTP Client :end", ":end". This is the same layout that
    * Load parses.
    */
   public String saveToString() {
      String ret;
      ret = "SSLClient:\n";
      ret += "\tName: " + nameText + " :end\n";
      String[] names = new String[finalUserListModel.getSize()];
      finalUserListModel.copyInto(names);
      for (int i = 0; i < names.length; i++) {
         ret += "\tUser: " + names[i] + " :end\n";
      }
      ret += "\tType: " + typeComboBox.getSelectedItem() + " :end\n";
      ret += ":end\n"; 

      
      // As a side effect, saving also writes the chosen type into an existing XML file when the
      // type is non-blank and differs from the stored one.
      File dataFile = new File(getSSLFileName());
      if (dataFile.exists()) {
         SSLData data = new SSLData(getSSLFileName(), "sslData");
         String type = (String)typeComboBox.getSelectedItem();
         if (!data.getType().equals(type) && type.trim().length() > 0) {
            data.setType(type);
            data.saveXML(new File(getSSLFileName()));
         }
      }
      
      return ret;
      
   }
   
   /**
    * Builds one client description per assigned user from the XML data. When no user is assigned,
    * it builds a single description for the empty name instead.
    */
   public String toString() {
	   StringBuffer ret = new StringBuffer();
	   SSLData data = new SSLData(getSSLFileName(), "sslData");
	   String[] names = new String[finalUserListModel.getSize()];
	   finalUserListModel.copyInto(names);
	   if (names.length > 0) {
		   for (int i = 0; i < names.length; i++) {
			   ret.append(data.toStringClient(names[i]));
		   }
	   }
	   else {
		   ret.append(data.toStringClient(""));
	   }
	   
	   return ret.toString();
   }

   public String getNameTextField() {
      return this.nameText;
   }


   public void setNameTextField(String name) {
      this.nameText = name;
   }

   public void reInitListeners() {
      
   }


   /**
    * Refreshes the name lists against scenario s, using the global data path.
    */
   public void reInitLists(Scenario s) {
      populateDynamicSourceLists(InitManager.datapath, s);

   }


   
   
   
   /**
    * Stores the component and goal names for the config dialog. It then rebuilds the available
    * user list from the scenario's users, skipping anyone already assigned, so the assigned list
    * survives the refresh.
    */
   public void populateDynamicSourceLists(String filepath, Scenario s) {
      possibleRoots = s.getNamesVector("Physical Component");
      incomingGoals = s.getNamesVector("Goal");
      
      Vector uservector = s.getNamesVector("User");
      
      // Clearing first stops repeated refreshes from piling up duplicate users.
      sourceUserListModel.clear();
      for (int i = 0; i < uservector.size(); i++) {
         if (finalUserListModel.contains(uservector.get(i)));//do nothing
         else sourceUserListModel.addElement(uservector.get(i));
      }
    
   }
   private javax.swing.JPanel jPanel3;
   private javax.swing.JScrollPane localUserFinalScrollPane1;
   private javax.swing.JScrollPane localUserSourceScrollPane1;
   private javax.swing.JComboBox typeComboBox;
   private javax.swing.JList userFinalList;
   private javax.swing.JButton userMoveButton;
   private javax.swing.JButton userRemoveButton;
   private javax.swing.JList userSourceList;
   private javax.swing.JButton viewConfigButton;
   
   /**
    * Holds the users assigned to this configuration; its contents are what saveToString writes and
    * what toString describes.
    */
   private javax.swing.DefaultListModel finalUserListModel;
   private javax.swing.DefaultListModel sourceUserListModel;
   private String nameText;
   
   

   /**
    * Names taken from the scenario by populateDynamicSourceLists; they stay null until that runs.
    */
   private Vector possibleRoots = null;
   private Vector incomingGoals = null;
   /**
    * The most recently opened editor dialog, kept so the next view request can dispose of it.
    */
   private SSLClient sslClient = null;


}
