/*
 * Supplies default behaviour for scenario element panels, where most hooks (Save, Load, toString,
 * the name accessors) do nothing or return null until a subclass overrides them. Subclasses fill
 * comboItems, tableItems and listItems. loadComboBoxes refills the combo boxes from the scenario's
 * set files, and validateCombo, validateTable and validateList check the current values against
 * ValidNames lists, returning newline-separated error text or null. Each element's XML file path
 * is built from InitManager.datapath, the SetType save path looked up from the runtime class name,
 * the set name and the name field. The copy, delete and last-modified methods all act on that
 * path.
 */
package RENVEVAN;

import SAT.Utility.Helper;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;

public class ScenarioElementBase extends ScenarioElement
{
    /**
     * Combo descriptors; loadComboBoxes and validateCombo visit only the first comboLength of
     * them.
     */
    protected ComboItem comboItems[];
    protected TableItem tableItems[];
    protected ListItem listItems[];
    /**
     * Caps how many combo items are loaded and validated: with 12 items and the default 10, items
     * 10 and 11 are skipped.
     */
    protected int comboLength = 10;
    
    /**
     * Text fields that validateNonBlank requires to be non-empty integers; nonBlankLabel holds the
     * label for the same index, so both vectors must be filled in step.
     */
    protected Vector nonBlank = new Vector();
    protected Vector nonBlankLabel = new Vector();
    protected String setName;
    protected JFrame frame;
    protected Scenario mScenario;
         
    /**
     * saveToString delegates here, and ScenarioElementSet.toString appends saveToString for every
     * element, so a subclass must override this to write anything.
     */
    public String toString()
    {
        return null;
    }
    public String saveToString()
    {
        return toString();
    }
    public void Save()
    {
        return;
    }
    public void Load(StreamTokenizer token)
    {
        return;
    }
    public void reInitListeners()
    {
        return;
    }
    /**
     * Relists dynamic sources only; static lists are left as they are.
     */
    public void reInitLists(Scenario mScenario)
    {
        populateDynamicSourceLists(mScenario);
    }
    public void reInitButtons()
    {
         return;
    }
    public void populateDynamicSourceLists(Scenario mScenario)
    {
        // Always reads from the global data path, not a path supplied by the caller.
        loadComboBoxes(mScenario, InitManager.datapath);
        return;
    }
    public void populateStaticSourceLists()
    {
        return;
    }
    public void setNameTextField(String name)
    {
        return;
    }
    public String getNameTextField()
    {
        return null;
    }
    
    public String validateMsc(ValidNames vn[], String SourceFileName)
    {
        return null;
    }
    /**
     * These mouse handlers only print to standard output or do nothing.
     */
    public void mouseClicked(MouseEvent me)
    {
         System.out.println("pressed");
         return;
    }

     public void mouseEntered(MouseEvent me)
     {
         System.out.println("released");
         return;
     }

     public void mouseExited(MouseEvent me)
     {
         return;
     }

     public void mousePressed(MouseEvent me)
     {
         return;
     }

     public void mouseReleased(MouseEvent me)
     {
         return;
     }

    /**
     * Ties a combo box to the set type whose names fill it; finalVal marks boxes that
     * validateCombo checks, and wild lets "*" pass that check.
     */
    protected class ComboItem
     {
         protected String name;
         protected JComboBox jcb;
         protected boolean finalVal = false;
         protected boolean wild = false;
         
         public ComboItem(String name, JComboBox jcb, boolean finalVal)
         {
             // A ".wild" suffix is stripped and sets wild; for example "Host.wild" becomes name
             // "Host" with wild true.
             if (name.endsWith(".wild"))
             {
                 this.name = name.substring(0, name.indexOf(".wild"));
                 this.wild = true;
             }
             else
                this.name = name;

             // Requests an empty selection before the box is first loaded, so loadCombo treats it
             // as having no earlier choice.
             jcb.setSelectedItem(""); 
             this.jcb = jcb;
             this.finalVal = finalVal;
         }
     }
	/**
	 * One table column whose value in every row validateTable checks against the valid names for
	 * this item's type.
	 */
	protected class TableItem
	{
		protected String name;
		protected MakeTable mt;
		protected int column;
		public TableItem(String name, MakeTable mt, int column)
		{
			this.name = name;
			this.mt = mt;
			this.column = column;
		}
	}
	/**
	 * A vector of strings checked by validateList; entries may carry a number-and-dot prefix that
	 * is cut off before the check.
	 */
	protected class ListItem
	{
		protected String name;
		protected Vector v;
		public ListItem(String name, Vector v)
		{
			this.name = name;
			this.v = v;
		}
	}
    /**
     * Does nothing when no combo items were registered.
     */
    public void loadComboBoxes(Scenario mScenario, String path)
    {
        if(comboItems != null){
            for(int i = 0; i < Math.min(comboItems.length,comboLength); i++)
                loadCombo(mScenario, path, comboItems[i].name, comboItems[i].jcb, comboItems[i].finalVal);
        }
    }
    
    /**
     * Rebuilds one combo box from the name entries of every file listed for the set type, then
     * restores the earlier selection where it can.
     */
    public void loadCombo(Scenario mScenario, String path, String name, JComboBox jcb, boolean finalVal)
    {
        SetType st;
        boolean Procedural = false;
        // For this type getNameVector is asked for file names too, so entries read "file%name"; a
        // file "a.txt" holding name "X" gives "a.txt%X".
        if(name.equals("Procedural Settings")){
            Procedural = true;
        }
        st = SetType.getSetType(name);
        // The scenario manager slot at the set type's index holds the file names of that type.
        Vector v = (Vector)mScenario.scenarioManager.get(st.index);
        // Read before removeAllItems, which discards the current selection.
        String tmpStr = (String)jcb.getSelectedItem();
        jcb.removeAllItems();
        Vector allNames = new Vector();
        
        for(int i = 0; i < v.size();i++)
        {
            String sfile = (String)v.get(i);
            // The file path is a plain concatenation of path, save path and file name.
            Vector vec = ScenarioElementSet.getNameVector(new File(path+st.savePath+sfile),Procedural);
            for(int x = 0 ;x < vec.size();x++)
            {
                jcb.addItem((String)vec.get(x));
                allNames.add(vec.get(x));
            }
        }
        
        // A Network box always gets one extra entry: the scenario's internet name, or "Internet"
        // when that name is empty or a single space.
        if(name.equals("Network")){
          String tmp = mScenario.getInternetName();
          if(tmp.length() > 0 && !tmp.equals(" ")){
              jcb.addItem(tmp);
          } else {
              jcb.addItem("Internet");
          }
        }
        // Add "PUBLIC" if the list of DAC groups does not include "PUBLIC"
        if (name.equals("DAC Group")) {
            boolean found = false;
            if (allNames.contains("PUBLIC") || allNames.contains("public") || allNames.contains("Public")) {
                found = true;
            }
            if (!found) {
                // Inserting at index 0 makes PUBLIC the item chosen by the empty-selection
                // fallback below.
                jcb.insertItemAt("PUBLIC", 0);
            }
        }

        // Restore the previous selection; an empty one falls back to the first item unless the value is final
        if(tmpStr == null || tmpStr.length() == 0) {
            // For example, an earlier "Host1" is reselected. An empty selection on a non-final box
            // with items picks index 0. A final box keeps "" (null becomes ""), so the user must
            // pick.
            if(jcb.getItemCount() > 0 && !finalVal){
                jcb.setSelectedIndex(0);
            }
            else{
                if (tmpStr == null) {jcb.setSelectedItem("");}
                else {jcb.setSelectedItem(tmpStr);}
            }
        }
        else  jcb.setSelectedItem(tmpStr);
    }
    /**
     * Checks only final combo items. Each item is matched to the first ValidNames whose type
     * equals its name, and an item with no match is not checked. Returns null when everything
     * passes.
     */
    public String validateCombo(ValidNames vn[])
    {
        String response = null;
        // Only the first slot is tested for null; a null array or null first slot means there is
        // nothing to check.
        if(comboItems == null || comboItems[0]==null)
            return null;
        for(int i = 0; i < Math.min(comboItems.length,comboLength); i++)
        {
            if(comboItems[i].finalVal == true)
            {
                boolean found = false;
                int x = -1;
                // Linear search that leaves x on the matching entry when found is true.
                while(x+1 < vn.length && found == false)
                {
                    x++;
                    if(vn[x]!=null && vn[x].getType().equals(comboItems[i].name))
                    {
                        found = true;
                    }
                }
                if(found == true)
                {
                    boolean blah = false;
                    // A selection passes when it starts with "[", is listed as-is or upper-cased,
                    // or is "*" on a wild item; "host1" passes if the list holds "HOST1".
                    if(((String)comboItems[i].jcb.getSelectedItem()).startsWith("["))
                        blah = true;
                    else if(vn[x].contains((String)comboItems[i].jcb.getSelectedItem())==true)
                        blah = true;
                    else if(vn[x].contains(((String)comboItems[i].jcb.getSelectedItem()).toUpperCase())==true)
                        blah = true;
					if(comboItems[i].wild && ((String)comboItems[i].jcb.getSelectedItem()).equals("*"))
						blah = true;
                    if(blah == false){
                        if(response==null)
                            response = "";
                        response = response + "Combo Descriptor: " + " --- " + (String)comboItems[i].jcb.getSelectedItem() + " not a valid " + comboItems[i].name + "\n";
                    }
                }
            }
        }
        return response;
    }
	/**
	 * Checks every row of the item's column. A value passes when it is listed, is "*", or ends in
	 * "SERVER" in any case, such as "WebServer".
	 */
	public String validateTable(ValidNames vn[])
	{
        String response = null;
		if(tableItems == null || tableItems[0]==null)
            return null;
		for(int i = 0; i < tableItems.length; i++)
		{
			boolean found = false;
                int x = -1;
                while(x+1 < vn.length && found == false)
                {
                    x++;
                    if(vn[x]!=null && vn[x].getType().equals(tableItems[i].name))
                    {
                        found = true;
                    }
                }
                if(found == true)
                {
					for(int xx = 0; xx < tableItems[i].mt.getRowCount(); xx++)
					{
						boolean blah = false;
						int column = tableItems[i].column;
						String value = (String)tableItems[i].mt.getValueAt(xx,column);
						if(vn[x].contains(value)==true)
                            blah = true;
						if(value.equals("*"))
							blah = true;
						if(value.toUpperCase().endsWith("SERVER"))
							blah = true;
						if(blah == false){
							if(response==null)
								response = "";
							response = response + "Table Descriptor: " + " --- " + value + " not a valid " + tableItems[i].name + "\n";
						}
					}
				}
		}
		return response;
	}
	/**
	 * Checks every string in each list item against the valid names for its type, after cutting a
	 * number prefix.
	 */
	public String validateList(ValidNames vn[])
	{
        String response = null;
		if(listItems == null || listItems[0]==null)
            return null;
		for(int i = 0; i < listItems.length; i++)
		{
			boolean found = false;
                int x = -1;
                while(x+1 < vn.length && found == false)
                {
                    x++;
                    if(vn[x]!=null && vn[x].getType().equals(listItems[i].name))
                    {
                        found = true;
                    }
                }
                if(found == true)
                {
					for(int xx = 0; xx < listItems[i].v.size(); xx++)
					{
						boolean blah = false;
						String name = (String)listItems[i].v.get(xx);
						int dotIndex = name.indexOf(".");
						// For example, "2.Alice" is checked as "Alice". "2. Alice" is kept whole
						// because a space follows the dot, and ".x" is kept because the dot is at
						// index 0.
						if(dotIndex > 0 && dotIndex + 1 < name.length()) {
							if (name.charAt(dotIndex + 1) != ' ') {
								// Cut the number prefix and dot when no space follows the dot
								name = name.substring(dotIndex + 1);
							}
						}

						if(vn[x].contains(name)==true)
                            blah = true;
						if(name.equals("*"))
							blah = true;
						if(blah == false){
							if(response==null)
								response = "";
							response = response + "List Descriptor: " + " --- " + name + " not a valid " + listItems[i].name + "\n";
						}
					}
				}
		}
		return response;
	}

    /**
     * Walks a panel's children recursively, descending into nested panels and scroll-pane views;
     * only JTextFields containing a colon add a line to the report.
     */
    private StringBuffer checkPanel(JPanel panel)
    {
        StringBuffer str = new StringBuffer();
        Component comp;
        int numComps = panel.getComponentCount();
        for (int i=0; i<numComps; i++)
        {
            comp = panel.getComponent(i);
            if (comp instanceof JPanel)
            {
                str.append(checkPanel((JPanel)comp));
            }
            else if (comp instanceof JTextField)
            {
                JTextField tf = (JTextField)comp;
                if (tf.getText().indexOf(":") >= 0) 
                    str.append("colon (:) found in " + tf.getText() + "\n");
            }
            else if (comp instanceof JTextArea)
            {
                JTextArea ta = (JTextArea)comp;
                String str1 = ta.getText();
                if (str1.indexOf(":") >= 0)
                {
                }
            }
            else if (comp instanceof JScrollPane)
            {
                JViewport vp = ((JScrollPane)comp).getViewport();
                comp = vp.getView();
                if (comp instanceof JPanel)
                {
                    panel = (JPanel)comp;
					str.append(checkPanel(panel));

                }
                else if (comp instanceof JTextArea)
                {
                    JTextArea ta = (JTextArea)comp;
                    String str1 = ta.getText();
                    if (str1.indexOf(":") >= 0)
                    {
                    }
                }
            }
        }
        return str;
    }
    /**
     * Returns null when no colon is found or when the first child is neither a scroll pane nor a
     * panel; a scroll pane's view is cast to JPanel.
     */
    public String checkColon()
    {
        String str = null;
        Component comp;
        StringBuffer str1 = null;
        comp = getComponent(0);
        if (comp instanceof JScrollPane)
        {
            str1 = checkPanel((JPanel) ((JScrollPane) getComponent(0)).getViewport().getView());
        }
        else if (comp instanceof JPanel)
        {
            str1 = checkPanel((JPanel)comp);
        }
        if (null != str1)
        {
            if (str1.length() > 0) str = str1.toString();
        }
        return str;
    }

    /**
     * Stops at the first failing field and returns its message, or null if all pass: "" gives
     * "<label> cannot be blank." and "12a" gives "<label> must be an integer."
     */
    public String validateNonBlank()
    {
        JTextField tempTF;
        String errMsg = null;
        boolean pass = true;
        for (int i=0; pass && i<nonBlank.size(); i++)
        {
            tempTF = (JTextField)nonBlank.elementAt(i);
            try
            {
                if (tempTF.getText() == null || tempTF.getText().length()==0)
                {
                     errMsg = nonBlankLabel.elementAt(i) + " cannot be blank.";
                     pass = false;
                }
                else
                {
                    Integer.parseInt(tempTF.getText());
                }
            }
            catch(Exception e)
            {
                errMsg = nonBlankLabel.elementAt(i) + " must be an integer.";
                pass = false;
            }
        }
        return errMsg;
    }
    public String getPosIndex(){
      return null;
    }
    public void clearAll(){
        return;
    }
    public void setSetName(String name){
        setName = name;
    }
    public String getSetName(){
        return setName;
    }
    public void setFrame(JFrame frame){
        this.frame = frame;
    }
    public JFrame getFrame(){
        return frame;
    }
    public void setScenario(Scenario scenario)
    {
        this.mScenario = scenario;
    }
    /**
     * Copies this element's XML file to a file named with the FID form of the new set name;
     * nothing happens when the source file is absent.
     */
    public void copyElement(String fidName)
    {
       String classPath = this.getClass().getName();
       SetType stt = SetType.getSetTypeFromClass(classPath);
        String filePath = InitManager.datapath+ stt.savePath+"/"+getSetName()+"-"+getNameTextField()+".xml";
       File oldFile = new File(filePath);
       if(oldFile.exists()){
            Helper.copyFile(filePath ,InitManager.datapath+ stt.savePath+"/"+SU.getFIDName(fidName)+"-"+getNameTextField()+".xml");
       }
  }
    /**
     * Copies this element's file to one named with the FID form of its own set name and the given
     * name in place of the element name.
     */
    public void copyInternalElement(String oldFIDName){
       String classPath = this.getClass().getName();
       SetType stt = SetType.getSetTypeFromClass(classPath);
       String filePath = InitManager.datapath+ stt.savePath+"/"+getSetName()+"-"+getNameTextField()+".xml";
       File oldFile = new File(filePath);
       if(oldFile.exists()){
            Helper.copyFile(filePath ,InitManager.datapath+ stt.savePath+"/"+SU.getFIDName(setName)+"-"+oldFIDName+".xml");

    }
   }
    
    /**
     * Removes this element's XML file when it exists; the in-memory element is untouched.
     */
    public void deleteElement()
    {
        String classPath = this.getClass().getName();
        SetType stt = SetType.getSetTypeFromClass(classPath);
        String filePath = InitManager.datapath+ stt.savePath+"/"+getSetName()+"-"+getNameTextField()+".xml";
        File f = new File(filePath);
        if(f.exists()){
            f.delete();
        }
    }
    
    /**
     * Returns 0 when the file does not exist, otherwise File.lastModified in milliseconds since
     * the epoch.
     */
    public long getLastModified ()
    {
        long lModified = 0;
        //Get the XML filepath
        String XMLPath = getXmlFileName();
        //Get the file handle
        File XMLFile = new File(XMLPath);
        //If the file exists, get the last modified time
        if (XMLFile.exists())
        {
                lModified = XMLFile.lastModified();
        }
        return lModified;
    } //end of getLastModified ()
    
    /**
     * For example, set "S1" and name "web" give datapath + savePath + "/S1-web.xml".
     */
    protected String getXmlFileName ()
    {
        SetType elementType = SetType.getSetTypeFromClass (getClass().getName());

        return  (InitManager.datapath+ elementType.savePath+"/"+getSetName()+"-"+getNameTextField()+".xml");
    } //end of getXmlFileName ()

    /**
     * Same path as getXmlFileName with "-tmp.xml" in place of ".xml".
     */
    protected String getXmlOutputFileName ()
    {
        SetType elementType = SetType.getSetTypeFromClass (getClass().getName());

        return  (InitManager.datapath+ elementType.savePath+"/"+getSetName()+"-"+getNameTextField()+"-tmp.xml");
    }

}
