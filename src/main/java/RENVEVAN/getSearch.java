/*
 * Find dialog: the user types a search string, optionally ticks Match case, and presses Find or
 * Enter, which passes both values to FileSearch.search and then hides the dialog. Close only hides
 * the dialog, while closing the window disposes it. The checkbox and text-field action handlers do
 * nothing, so the checkbox state is read only when a search runs.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/********************************************************************
* "Find" Search String Dialog                                       *
* Used to find the string to search for                             *
********************************************************************/
public class getSearch extends JDialog 
{
  private JButton cancelButton;
  private JCheckBox caseCheckBox;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JSeparator jSeparator1;
  private JButton okButton;
  private JTextField searchString;

  // Testing
  public static void main(String args[])
    {
    // Shows the dialog over a frame that is never made visible, for manual testing; because the
    // dialog is modal, setVisible blocks until it is hidden.
    new getSearch(new JFrame(), true).setVisible(true);
    }

  public getSearch(Frame parent, boolean modal) 
{
  super(parent, modal);
  initComponents();
  // Replaces the single space that initComponents puts in the field, so the dialog opens with an
  // empty field.
  searchString.setText("");
  }

  private void initComponents() 
{
  jLabel1 = new JLabel();
  searchString = new JTextField();
  okButton = new JButton();
  cancelButton = new JButton();
  caseCheckBox = new JCheckBox();
  jLabel2 = new JLabel();
  jSeparator1 = new JSeparator();
  // Grid rows: 0 heading, 1 separator spanning three columns, 2 label, field and Find, 3 Match
  // case and Close.
  getContentPane().setLayout(new GridBagLayout());

  setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
  jLabel1.setText("Find what:");
  GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
  gridBagConstraints1.gridx = 0;
  gridBagConstraints1.gridy = 2;
  getContentPane().add(jLabel1, gridBagConstraints1);

  searchString.setText(" ");
  searchString.setMinimumSize(new Dimension(150,20));
  searchString.setPreferredSize(new Dimension(150,20));
  searchString.addActionListener(new java.awt.event.ActionListener()
	   {
	   public void actionPerformed(java.awt.event.ActionEvent evt)
	     {
	     searchStringActionPerformed(evt);
	     }
	   });
  // Enter is caught here as well as by the field's action listener; that listener does nothing, so
  // each Enter press runs the search once.
  searchString.addKeyListener(new KeyAdapter()
    {
    public void keyPressed(KeyEvent e)
      {
      findKeyPressed(e);
      }
    });

  GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
  gridBagConstraints2.gridx = 1;
  gridBagConstraints2.gridy = 2;
  getContentPane().add(searchString, gridBagConstraints2);

  okButton.setText("Find");
  okButton.addActionListener(new java.awt.event.ActionListener()
	   {
	   public void actionPerformed(java.awt.event.ActionEvent evt)
	     {
	     okButtonActionPerformed(evt);
	     }
	   });
  GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
  gridBagConstraints3.gridx = 2;
  gridBagConstraints3.gridy = 2;
  getContentPane().add(okButton, gridBagConstraints3);

  cancelButton.setText("Close");
  cancelButton.addActionListener(new java.awt.event.ActionListener()
	   {
	   public void actionPerformed(java.awt.event.ActionEvent evt)
	     {
	     cancelButtonActionPerformed(evt);
	     }
	   });
	   
  GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
  gridBagConstraints4.gridx = 2;
  gridBagConstraints4.gridy = 3;
  getContentPane().add(cancelButton, gridBagConstraints4);

  caseCheckBox.setText("Match case");
  caseCheckBox.addActionListener(new java.awt.event.ActionListener()
	   {
	   public void actionPerformed(java.awt.event.ActionEvent evt)
	     {
	     caseCheckBoxActionPerformed(evt);
	     }
	   });
  GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
  gridBagConstraints5.gridx = 0;
  gridBagConstraints5.gridy = 3;
  getContentPane().add(caseCheckBox, gridBagConstraints5);

  jLabel2.setText("Find in Scenario Element Sets");
  GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
  gridBagConstraints6.gridx = 1;
  gridBagConstraints6.gridy = 0;
  getContentPane().add(jLabel2, gridBagConstraints6);

  jSeparator1.setMinimumSize(new Dimension(300,5));
  jSeparator1.setPreferredSize(new Dimension(300,5));
  GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
  gridBagConstraints7.gridx = 0;
  gridBagConstraints7.gridy = 1;
  gridBagConstraints7.gridwidth=3;
  getContentPane().add(jSeparator1, gridBagConstraints7);

  pack();
  }

  /**
   * Takes the same path as the Find button; passing a null event works because
   * okButtonActionPerformed never reads it.
   */
  private void findKeyPressed(KeyEvent e){
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
      okButtonActionPerformed(null);
  }

  private void caseCheckBoxActionPerformed(ActionEvent evt){
  }

  /**
   * Hides without disposing, so the dialog and its typed text stay available for the next time it
   * is shown.
   */
  private void cancelButtonActionPerformed(ActionEvent evt){
  setVisible(false);
  }

  /**
   * The search runs before the dialog hides; for a modal dialog, hiding it is what lets the
   * caller's setVisible(true) return.
   */
  private void okButtonActionPerformed(ActionEvent evt){
    FileSearch.search(searchString.getText(),caseCheckBox.isSelected());
    setVisible(false);
  }

  private void searchStringActionPerformed(ActionEvent evt){
  }
}
