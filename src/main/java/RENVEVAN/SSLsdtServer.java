/*
 * Backs the editing panel for one SSL server entry: a software type is chosen, and a separate
 * SSLServer dialog edits the entry's XML configuration. populateDynamicSourceLists must run first,
 * because the view handler turns the stored component, asset and group names into arrays for the
 * dialog. After the dialog returns, a newer temporary output file replaces the XML file and the
 * set file is touched. Load and saveToString use the same "Key: value :end" layout as the client
 * panel, but without users.
 */
package RENVEVAN;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;

public class SSLsdtServer extends ScenarioElementBase {

   /** Creates new form SSLsdtServer */
   public SSLsdtServer() {
      initComponents();

      viewConfigButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewConfigButtonActionPerformed(evt);
            }
		});
      // These go after the blank default item, so a new panel starts with no type chosen.
      typeComboBox.addItem("Web Server");
      typeComboBox.addItem("Email Server");
      typeComboBox.addItem("SSH");
   }

   private void initComponents() {
      viewConfigButton = new javax.swing.JButton();
      typeComboBox = new javax.swing.JComboBox();
      
      viewConfigButton.setText("View SSL Config");

      // The single blank entry is the default selection, and saveToString ignores it when updating
      // the XML type.
      typeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { " "}));
      typeComboBox.setBorder(BorderFactory.createTitledBorder("Software Type"));

      org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
      setLayout(layout);
      layout.setHorizontalGroup(
                                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(layout.createSequentialGroup()
                                     .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                          .add(layout.createSequentialGroup()
                                               .add(145, 145, 145)
                                               .add(viewConfigButton))
                                          .add(layout.createSequentialGroup()
                                               .add(135, 135, 135)
                                               .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 128, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                     .addContainerGap(137, Short.MAX_VALUE))
                                );
      layout.setVerticalGroup(
                              layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                              .add(layout.createSequentialGroup()
                                   .add(138, 138, 138)
                                   .add(viewConfigButton)
                                   .add(28, 28, 28)
                                   .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 52, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                   .addContainerGap(59, Short.MAX_VALUE))
                              );
   }
   
   /**
    * The path is built from the data path, the server save path, the set name and nameText, e.g.
    * "data/srv/S1-w1.xml".
    */
   private String getSSLFileName() {
      SetType tmp = SetType.getSetType("SSL Server");
      return InitManager.datapath + tmp.savePath + "/" + getSetName() + "-" + getNameTextField() + ".xml";
      
   }
   
   private String getSSLOutputFileName() {
      SetType tmp = SetType.getSetType("SSL Server");
      return InitManager.datapath + tmp.savePath + "/" + getSetName()+ "-" + getNameTextField() + "-tmp.xml";
      
   }

   /**
    * The output is copied only when it exists and is newer than the XML file; a missing XML file
    * has lastModified 0.
    */
   private void viewConfigButtonActionPerformed(ActionEvent evt) {
                  
      // possibleRoots, assets and groups are null until populateDynamicSourceLists runs, so that
      // call must come first.
      String[] possibleRootsar = new String[possibleRoots.size()];
      possibleRoots.toArray(possibleRootsar);
      
      String[] assetsar = new String[assets.size()];
      assets.toArray(assetsar);
                  
      String[] groupsar = new String[groups.size()];
      groups.toArray(groupsar);
      
      if (sslServer != null) sslServer.dispose();
      sslServer = new SSLServer(getFrame(), true, getSSLFileName(), getSSLOutputFileName(), possibleRootsar, assetsar, groupsar, (String)typeComboBox.getSelectedItem());
      sslServer.setVisible(true);

      
      File dataFile = new File(getSSLFileName());
      File output = new File(getSSLOutputFileName());
      
      if (output.exists() && output.lastModified() > dataFile.lastModified()) {
         SAT.Utility.Helper.copyFile(getSSLOutputFileName(), getSSLFileName());
         File file = new File(getSSLOutputFileName());
         SetType tmp = SetType.getSetType("SSL Server");
         File actualFile = new File(InitManager.datapath + tmp.savePath + getSetName() + "." + tmp.extention);
         actualFile.setLastModified((new Date()).getTime());//mark the set file as touched
         file.delete();
      }
      
      
   }


   /**
    * Reads Name: and Type: values until the record's closing ":end"; other keys are skipped to the
    * next colon token.
    */
   public void Load(StreamTokenizer st) {
      try {
         SU.readUntilColon(st);
         
         while (st.ttype != StreamTokenizer.TT_EOF && !(st.sval.equals(":end"))) {
            if (st.ttype == StreamTokenizer.TT_EOL) {
               st.nextToken();
            }//if
            else if (st.sval.equalsIgnoreCase("Name:")) nameText = SU.readToEndOneStr(st);
            else if (st.sval.equalsIgnoreCase("Type:")) {
               String type = SU.readToEndOneStr(st);
               typeComboBox.setSelectedItem(type);
            }
            SU.readUntilColon(st);
         }//while
         SU.readToEOL(st);
         repaint();
      }//try
      catch (IOException fe) {
         System.out.println("io erro reading ssl server");
      }
      
   }


   /**
    * Writes "SSLServer:", the name and type lines, and ":end". When the XML file exists, a
    * non-blank type that differs from the stored one is also saved into it.
    */
   public String saveToString() {
      String ret;
      ret = "SSLServer:\n";
      ret += "\tName: " + nameText + " :end\n";
      ret += "\tType: " + typeComboBox.getSelectedItem() + " :end\n";
      ret += ":end\n"; 
      
      File dataFile = new File(getSSLFileName());
      if (dataFile.exists()) {
         SSLData data = new SSLData(getSSLFileName(), "sslData");
         String type = (String)typeComboBox.getSelectedItem();
         if (!data.getType().equals(type) && type.trim().length() > 0) {
            data.setType((String)typeComboBox.getSelectedItem());
            data.saveXML(new File(getSSLFileName()));
         }
      }
      
      return ret;
   }
   /**
    * Describes the server using the contents of its current XML file.
    */
   public String toString() {
	   StringBuffer ret = new StringBuffer();
	   SSLData data = new SSLData(getSSLFileName(), "sslData");
	   ret.append(data.toStringServer());
	   return ret.toString();
   }

   public String getNameTextField() {
      return this.nameText;
   }
   
   public void setNameTextField(String name) {
      this.nameText = name;
   }


   public void reInitLists(Scenario s) {
      populateDynamicSourceLists(InitManager.datapath, s);

   }


   /**
    * Caches the scenario's component, asset and DAC group names for the next config dialog;
    * filepath is not used here.
    */
   public void populateDynamicSourceLists(String filepath, Scenario s) {
      
      possibleRoots = s.getNamesVector("Physical Component");
      assets = s.getNamesVector("Asset");
      groups = s.getNamesVector("DAC Group");
    
   }
   private javax.swing.JComboBox typeComboBox;
   private javax.swing.JButton viewConfigButton;
   private Vector possibleRoots = null;
   private Vector assets = null;
   private Vector groups = null;
   /**
    * The most recent server dialog, which the view handler disposes of before opening a new one.
    */
   private SSLServer sslServer = null;
   private String nameText;

}
