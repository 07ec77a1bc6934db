/*
 * Swing editor panel for a scenario's workspace list, which holds a read-only list name and an
 * ordered list of string entries. listVector holds the entries and is the source from which the
 * displayed list is rebuilt. The Add handler and reInitLists each build a fresh model from it, and
 * Add, Remove and reInitLists each build a new JList and swap it into listScrollPane. Load fills
 * the name and listVector from a token stream, and saveToString writes them back out in the same
 * key-and-:end layout. After Load, reInitLists has to run before the loaded entries appear on
 * screen.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/********************************************************************
* Workspace list editor                                             *
* Holds a list name and a list of string entries                    *
**********************************************************************/
public class WorkspaceOld extends ScenarioElementBase
{
   private JButton listEntryAddButton;
   private JLabel listEntryLabel;
   private JList listEntryList;
   private JButton listEntryRemoveButton;
   private JTextField listEntryTextField;
   private JScrollPane listScrollPane;
   private JLabel nameLabel;
   private JTextField nameTextField;
   private JPanel workspacePanel;
   private JScrollPane workspaceScrollPane;
   /**
    * Entry strings kept index-aligned with the displayed list model, so a selected index refers to
    * the same entry in both.
    */
   private Vector listVector;

  public WorkspaceOld() 
{
  initComponents();
  listVector = new Vector();
  // Starts with an empty name; the field is not editable, so only Load and setNameTextField ever
  // fill it.
  nameTextField.setText(null);
  }

  private void initComponents() 
{
  workspaceScrollPane = new JScrollPane();
  workspacePanel = new JPanel();
  nameLabel = new JLabel();
  nameTextField = new JTextField();
  listScrollPane = new JScrollPane();
  listEntryList = new JList();
  listEntryLabel = new JLabel();
  listEntryTextField = new JTextField();
  listEntryAddButton = new JButton();
  listEntryRemoveButton = new JButton();

  // A single-row grid with one child lets the outer scroll pane fill the whole panel.
  setLayout(new GridLayout(1,0));

  workspacePanel.setLayout(new GridBagLayout());
  // Rows come from the gridy values, not from the order of the add calls: 0 name, 1 entry label
  // and field, 2 Add button, 3 list, 4 Remove button.
  workspacePanel.setPreferredSize(new Dimension(500,420));
  nameLabel.setText("Workspace List Name:");
  GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
  gridBagConstraints1.gridx = 0;
  gridBagConstraints1.gridy = 0;
  gridBagConstraints1.anchor = GridBagConstraints.EAST;
  workspacePanel.add(nameLabel, gridBagConstraints1);

  nameTextField.setEditable(false);
  nameTextField.setPreferredSize(new Dimension(300,20));
  GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
  gridBagConstraints2.gridx = 1;
  gridBagConstraints2.gridy = 0;
  gridBagConstraints2.gridwidth=9;
  gridBagConstraints2.anchor = GridBagConstraints.WEST;
  workspacePanel.add(nameTextField, gridBagConstraints2);

  listScrollPane.setPreferredSize(new Dimension(250,300));
  // Single selection keeps getSelectedIndex meaningful for the Remove handler, which deletes
  // exactly one entry.
  listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  listScrollPane.setViewportView(listEntryList);

  GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
  gridBagConstraints3.gridx = 0;
  gridBagConstraints3.gridy = 3;
  gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
  workspacePanel.add(listScrollPane, gridBagConstraints3);

  listEntryLabel.setText("List Entry:");
  GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
  gridBagConstraints4.gridx = 0;
  gridBagConstraints4.gridy = 1;
  gridBagConstraints4.anchor = GridBagConstraints.EAST;
  workspacePanel.add(listEntryLabel, gridBagConstraints4);

  listEntryTextField.setPreferredSize(new Dimension(150,20));
  GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
  gridBagConstraints5.gridx = 1;
  gridBagConstraints5.gridy = 1;
  gridBagConstraints5.anchor = GridBagConstraints.WEST;
  workspacePanel.add(listEntryTextField, gridBagConstraints5);

  listEntryAddButton.setText("Add List Entry");
  listEntryAddButton.addActionListener(new java.awt.event.ActionListener()
	   {
	   public void actionPerformed(java.awt.event.ActionEvent evt)
	     {
	     listEntryAddButtonActionPerformed(evt);
	     }
	   });
  GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
  gridBagConstraints6.gridx = 0;
  gridBagConstraints6.gridy = 2;
  gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
  workspacePanel.add(listEntryAddButton, gridBagConstraints6);

  listEntryRemoveButton.setText("Remove List Entry");
  listEntryRemoveButton.addActionListener(new java.awt.event.ActionListener()
	   {
	   public void actionPerformed(java.awt.event.ActionEvent evt)
	     {
	     listEntryRemoveButtonActionPerformed(evt);
	     }
	   });

  GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
  gridBagConstraints7.gridx = 0;
  gridBagConstraints7.gridy = 4;
  gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
  workspacePanel.add(listEntryRemoveButton, gridBagConstraints7);

  workspaceScrollPane.setViewportView(workspacePanel);
  add(workspaceScrollPane);

  }


  /**
   * With nothing selected the index is -1 and nothing happens. Otherwise the entry is removed from
   * listVector and from the model, and a new JList is built on the same model and swapped in,
   * which drops the selection.
   */
  private void listEntryRemoveButtonActionPerformed(ActionEvent evt)
    {
    if(listEntryList.getSelectedIndex() >= 0)
      {
      // The selection does not change between this read and the model removal below, so the vector
      // and the model lose the entry at the same index.
      listVector.remove(listEntryList.getSelectedIndex());
      DefaultListModel dlm = new DefaultListModel();
      // The cast holds because a selection means the list has already been rebuilt by Add or
      // reInitLists, and both of them install a DefaultListModel.
      dlm=(DefaultListModel)listEntryList.getModel();
      dlm.remove(listEntryList.getSelectedIndex());
      listEntryList=null;
      listEntryList = new JList(dlm);
      listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      listScrollPane.setViewportView(listEntryList);
      }
    }

  /**
   * Appends the field text as is, including empty or duplicate text, then rebuilds a whole new
   * model from listVector so the display matches it exactly. Example: entries [a] plus text b give
   * a model of a, b.
   */
  private void listEntryAddButtonActionPerformed(ActionEvent evt)
    {
    listVector.addElement(listEntryTextField.getText());
    
    DefaultListModel dlm = new DefaultListModel();
    for(int i=0;i<listVector.size();i++)
      {
      dlm.addElement(listVector.get(i));
      }

    listEntryList=null;
    listEntryList = new JList(dlm);
    listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listScrollPane.setViewportView(listEntryList);
    }

  /**
   * Reads keys until end of stream or an :end token. Name: sets the name field. Unknown keys are
   * only printed. listVector is never cleared here, so a second Load appends to the entries
   * already present. The display is not refreshed; reInitLists does that. An IOException is
   * printed and keeps whatever was read before it.
   */
  public void Load(StreamTokenizer st)
    {
    String nexttemp;

    System.out.println("Entering WS Load: " + st.sval);

    try
      {
      SU.readUntilColon(st);
      while(st.ttype != StreamTokenizer.TT_EOF)
	{
	if( (st.sval.equals(":end")) )break;

	// A line-end token is skipped by advancing one token, and the readUntilColon call at the
	// bottom of the loop then moves on to the next key.
	if(st.ttype == StreamTokenizer.TT_EOL) 
	  {st.nextToken();}

	else if( st.sval.equalsIgnoreCase("Name:") )
	  {
	  nexttemp = SU.readToEndOneStr(st);
	  System.out.println("Next: " + nexttemp);
	  nameTextField.setText(nexttemp);
	  }
	
	else if( st.sval.equalsIgnoreCase("Entry:") )
	  {
	  SU.readToEOL(st);
	  nexttemp = SU.readToEndOneNumber(st);
	  // Entry values are taken one at a time from SU.readToEndOneNumber until it returns an empty
	  // string, and each is appended in order.
	  while(nexttemp.length()>0)
	    {
	    listVector.addElement(nexttemp);
	    nexttemp = SU.readToEndOneNumber(st);
	    }
	  }
	
	else
	  {
	  System.out.println("unknown token: " + st.sval);
	  }
	
	SU.readUntilColon(st);
	System.out.println("Next: " + st.sval);
	}

      SU.readToEOL(st);
      }
    catch (IOException e)
      {
      System.out.println("io erro reading assetgoal");
      };
    }

public void Save(){};

/**
 * Use only after Add, Remove or reInitLists has run, since those install the DefaultListModel this
 * cast expects.
 */
public DefaultListModel getListModel(){
  return (DefaultListModel)listEntryList.getModel();
}

  /**
   * Builds the block that Load reads. Example: name WS and entries a, b give "Workspace:", a tab
   * and "Name: WS :end", a tab and "Entry: ", then each entry on its own line after two tabs, then
   * a tab and ":end", and a final ":end". Entries are written unquoted, one per line.
   */
  public String saveToString()
    {
    String outString="";
    
    outString = outString + "Workspace:\n" + "\tName: " + nameTextField.getText() + " :end\n";
    outString = outString + "\tEntry: \n" + "" ;
 
    String tempPair;
    for(int i=0;i<listVector.size();i++)
      {
      tempPair = (String)listVector.get(i);
      outString = outString + "\t\t" + tempPair + "\n";
      }
    
    outString = outString + "\t:end\n";
    outString = outString + ":end\n";
    
    return outString;
    }
  
  public String toString()
    {
    return null;
    }

public String getNameTextField(){return nameTextField.getText();}
public void setNameTextField(String ss){nameTextField.setText(ss);}

public void reInitButtons(){}
/**
 * Rebuilds the displayed list from listVector; the Scenario argument is not read. Call this after
 * Load so the loaded entries become visible.
 */
public void reInitLists(Scenario s)
  {
  DefaultListModel dlm = new DefaultListModel();
  for(int i=0;i<listVector.size();i++)
    {
    dlm.addElement(listVector.get(i));
    }
  listEntryList=null;

  listEntryList = new JList(dlm);
  listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

  listScrollPane.setViewportView(listEntryList);
  }
/**
 * Each call registers another Add and Remove listener on top of those from initComponents, and
 * every registered listener runs on a click.
 */
public void reInitListeners(){
  listEntryAddButton.addActionListener(new java.awt.event.ActionListener()
    {
    public void actionPerformed(java.awt.event.ActionEvent evt)
      {
      listEntryAddButtonActionPerformed(evt);
      }
    });

  listEntryRemoveButton.addActionListener(new java.awt.event.ActionListener()
    {
    public void actionPerformed(java.awt.event.ActionEvent evt)
      {
      listEntryRemoveButtonActionPerformed(evt);
      }
    });
    
}
public void populateStaticSourceLists(){}
public void populateDynamicSourceLists(String reloadInfo, Scenario reloadScen){}
}
