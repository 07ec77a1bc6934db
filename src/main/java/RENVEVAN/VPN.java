/*
 * Scenario panel for one VPN element, with a single button inside a scroll pane. Clicking the
 * button opens a VPNClient dialog on an XML file whose name is built from the set name and this
 * element's name. The dialog is given root and network name lists that reInitLists must load from
 * the Scenario beforehand. Once setVisible returns, a newer output file written beside the input
 * replaces the input and is then deleted. Load and saveToString carry only the element name in the
 * scenario text format, and toString shows the XML file through VPNdata.
 */
package RENVEVAN;

import SAT.Utility.Helper;

import java.io.File;
import java.io.StreamTokenizer;
import java.util.Date;
import java.util.Vector;

import org.jdesktop.layout.GroupLayout;

public class VPN  extends ScenarioElementBase{
    
    /** Creates new form VPN */
    public VPN() {
        initComponents();
        populateStaticSourceLists();
    }
    
    public void clearAll(){
    	
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        secrecyScrollPane = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        
        jButton1.setText("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButton1, GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(94, 94, 94)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(77, Short.MAX_VALUE))
        );
        
        secrecyScrollPane.setViewportView(jPanel1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(98, 98, 98)
                .add(secrecyScrollPane, GroupLayout.PREFERRED_SIZE, 383, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(57, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(107, 107, 107)
                .add(secrecyScrollPane, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(140, Short.MAX_VALUE))
        );
        
    }//GEN-END:initComponents

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
		
		// possibleRoots and networks stay null until populateDynamicSourceLists has run, so
		// reInitLists must come before a click.
		String[] pRoots = new String[possibleRoots.size()];
		pRoots = (String[])possibleRoots.toArray(pRoots);
		
		// One slot larger than networks: toArray fills the first size entries, and the last slot
		// is set to "Internet". For example, [LAN1, LAN2] becomes [LAN1, LAN2, Internet].
		String[] pNets = new String[networks.size()+1];
		pNets = (String[])networks.toArray(pNets);
		pNets[networks.size()] = "Internet";
		
		// The earlier dialog is released before a new one is built, so at most one is kept in
		// vpnClient.
		if (vpnClient != null) vpnClient.dispose();
		vpnClient = new VPNClient(getFrame(), true, getVPNFileName(), getVPNOutputFileName(), pRoots, pNets);
		vpnClient.setVisible(true);
		
		File input = new File(getVPNFileName());
		File output = new File(getVPNOutputFileName());	
		
		// The output is kept only if it exists and was written after the input's last change;
		// otherwise the input is left as it was.
		if (output.exists() && output.lastModified() > input.lastModified()){
			Helper.copyFile(getVPNOutputFileName(), getVPNFileName());
			File outf = new File(getVPNOutputFileName());
			SetType item = SetType.getSetType("VPN");
			File setFile = new File(InitManager.datapath + item.savePath + this.getSetName() + "." + item.extention);
            // Sets the set file's modification time to now after the VPN file has been replaced.
            setFile.setLastModified((new Date()).getTime());
			// Deleting the output means the next click can only find a file written by that later
			// session.
			outf.delete();
		}
			
	}//GEN-LAST:event_jButton1ActionPerformed


    /**
     * For set "S1" and name "v1" this gives datapath + savePath + "/S1-v1.xml".
     */
    private String getVPNFileName(){
    	SetType item = SetType.getSetType("VPN");
    	return InitManager.datapath + item.savePath + "/" + this.getSetName() + "-" + this.getNameTextField() + ".xml";
    }
    
    /**
     * Same path as getVPNFileName but ending "-tmp.xml", e.g. ".../S1-v1-tmp.xml".
     */
    private String getVPNOutputFileName(){
    	SetType item = SetType.getSetType("VPN");
    	return InitManager.datapath + item.savePath + "/" + this.getSetName() + "-" + this.getNameTextField() + "-tmp.xml";
    }

    public void populateStaticSourceLists(){

    }

    /**
     * Reads the fields of a "VPN:" block until ":end" or end of input; only "Name:" is stored, and
     * line ends are skipped. On an IOException the error is only printed and nameText keeps its
     * earlier value.
     */
    public void Load(StreamTokenizer st) {
    	
    	try{

	    	SU.readUntilColon(st);
	
	    	while (st.ttype != StreamTokenizer.TT_EOF && !st.sval.equals(":end")){
	        	if (st.ttype == StreamTokenizer.TT_EOL){
	        		st.nextToken();
	        	}
	        	else if (st.sval.equalsIgnoreCase("Name:")){
	    			nameText = SU.readToEndOneStr( st );
	    		}
	        	SU.readUntilColon(st);
			}
	    	SU.readToEOL(st);
			// Keeps the button caption in step with the name just read.
			jButton1.setText("Click to edit: " + nameText);
	    	this.repaint();
    	}
    	catch (java.io.IOException e){
    		System.out.println("io erro reading vpnclient");
    	}
    }
    
    /**
     * Writes the form Load reads back; for name "v1" the result is "VPN:\n\tName: v1
     * :end\n:end\n".
     */
    public String saveToString() {

    	String output = "";
    	output = output + "VPN:" + "\n";
    	output = output + "\t" + "Name: " + 
           nameText + " :end" + "\n";
    	output = output + ":end" + "\n";
    	    	
       return output;
    }
    
    public String toString() {
    	
    	// Parses the element's XML file again on each call, with "vpnData" as the root name.
    	return (new VPNdata(getVPNFileName(), "vpnData")).toString();

    }

    public String getNameTextField(){
    	return nameText;
    }
    
    public void setNameTextField(String name){
        this.nameText = name;
        // Updates the caption together with the name, which is also part of both XML file paths.
        jButton1.setText("Click to edit: " + nameText);
    }

    public void reInitListeners(){
    }
    
    public void reInitLists(Scenario scen){
       populateDynamicSourceLists(InitManager.datapath, scen);
    }
	
	 public void populateDynamicSourceLists(String datapath, Scenario scn){
			// Names of the scenario's "Physical Component" items become the root choices; names of
			// "Network" items become the network choices.
			possibleRoots = scn.getNamesVector("Physical Component");
			 
			networks = scn.getNamesVector("Network");
	 }
    
    /**
     * Filled by populateDynamicSourceLists; null before that.
     */
    private Vector possibleRoots = null;
    private Vector networks = null;    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane secrecyScrollPane;
    // End of variables declaration//GEN-END:variables
    private String nameText;
    
    /**
     * Kept so the next click can dispose of it before opening a new dialog.
     */
    private VPNClient vpnClient = null;
    
}
