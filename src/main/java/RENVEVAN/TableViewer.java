/*
 * Shows one stored table in a dialog, lets the user edit it from the keyboard, and on OK writes it
 * back under the same key it was loaded with. The constructor gets the JTable from TableStorage,
 * binds Insert and Tab on the table and F1 on the surrounding panel, then wraps the table in a
 * scroll pane. OK commits any cell still being edited before saving; Cancel only hides the dialog.
 * A caller checks answered() and changed() once the dialog is hidden to learn which button was
 * used. bringFront raises the dialog again from a background thread after a short delay.
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class TableViewer extends javax.swing.JDialog {
    
	/**
	 * Key the table was read with; OK passes the same key to TableStorage.save, so edits go back
	 * to where they came from.
	 */
	String fileName = null;
	JTable table = null;
	
	public TableViewer(java.awt.Frame parent, boolean modal, String content) {
        super(parent, modal);
        
        
        // Must run before anything below, because it creates mainPanel and headingLabel; the F1
        // binding, the heading text and the scroll pane all use them.
        initComponents();
        fileName = content; 
        
        table = TableStorage.get(content);

        InsertAction doInsert = new InsertAction();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT keeps the key active while focus is in a cell editor
        // inside the table too. The string "doInsert" is only the link between the input map and
        // the action map, so both entries must use it.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("INSERT"), "doInsert");
        table.getActionMap().put("doInsert", doInsert);
        
        TabAction doTab = new TabAction();
        // Replaces the table's built-in Tab handling, so Tab follows TabAction's wrap-and-append
        // rule.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("TAB"), "doTab");
        table.getActionMap().put("doTab", doTab);
        
        HelpAction helpa = new HelpAction();
        // Bound on mainPanel rather than the table, so F1 works wherever focus sits inside the
        // panel.
        mainPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F1"), "doHelp");
        mainPanel.getActionMap().put("doHelp", helpa);
        
        String tfid = SU.stripDirFromFID(content);
        String fn = SU.getFIDName(tfid); 
		headingLabel.setText("Content of Asset: " + fn);
        
        // The table is added only after initComponents has already packed, so pack runs again to
        // size the dialog around the scroll pane.
        JScrollPane sc = new JScrollPane(table);
        mainPanel.add(sc, BorderLayout.CENTER);
        this.pack();
        this.repaint();
        this.toFront();
        
        // Neither flag is set until a button is pressed. Closing the window from its frame
        // disposes it and leaves both false.
        contentChanged = false;
        answered = false;
        
    }
	
	/**
	 * Returns at once; the raise happens on the FrontLater thread about 500 ms later.
	 */
	public void bringFront(){
		FrontLater fl = new FrontLater(this);
		fl.start();
	}
    
    class InsertAction extends AbstractAction {
    	public InsertAction() {
    		super();
    	}
    	
        /**
         * Inserts a row with one empty string per column just below the selected row, or at the
         * top if nothing is selected. For example, with row 2 selected the new row gets index 3;
         * with no selection getSelectedRow gives -1 and the row goes in at 0. The cast requires
         * the table's model to be a DefaultTableModel.
         */
        public void actionPerformed(ActionEvent e) {
        	DefaultTableModel model = (DefaultTableModel)table.getModel();
        	Vector ncol = new Vector();
        	for (int i = 0; i < model.getColumnCount(); i++){
        		ncol.addElement("");
        	}
        	
        	int selIn = table.getSelectedRow();
        	if (selIn < 0) selIn = 0;
        	else selIn++;
        	
        	model.insertRow(selIn, ncol);
        }
    }
    
    class FrontLater extends Thread{

	    JDialog jd = null;
	    
	    FrontLater(JDialog jdin){
	    	jd = jdin;
	    }
	    
		/**
		 * The wait only delays the raise, so an interrupt just shortens it. Hiding and then
		 * showing the dialog again, followed by toFront, brings it above other windows.
		 */
		public void run() {
			System.out.println("in front later");
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				// ignored
			}
			jd.setVisible(false);
			jd.setVisible(true);
			jd.toFront();
			jd.repaint();
		}
    	
    }
    
    class TabAction extends AbstractAction {
    	public TabAction() {
    		super();
    	}
    	
        /**
         * Acts only when a cell is selected. In a 3-column, 5-row table: from (1,0) it edits
         * (1,1); from (1,2) it wraps to (2,0); from the last cell (4,2) it appends a row after row
         * 4 and edits (5,0).
         */
        public void actionPerformed(ActionEvent e) {
        	int selCol = table.getSelectedColumn();
        	int selRow = table.getSelectedRow();
        	
        	if (selCol >= 0 && selRow >= 0) {
        		if (selCol < (table.getColumnCount()-1))
        			table.editCellAt(selRow, selCol+1);	
	        	else if (selRow < (table.getRowCount() - 1))
	        		table.editCellAt(selRow + 1, 0);
	        	else {
	        		// InsertAction ignores its event, so null is passed. Row 4 is still selected,
	        		// so the new row lands at selRow + 1, the row edited next.
	        		new InsertAction().actionPerformed(null);
	        		table.editCellAt(selRow + 1, 0);
	        	}
        		// The selection follows the cell now edited, so the next Tab moves on from there.
        		table.changeSelection(table.getEditingRow(), table.getEditingColumn(), false, false);
        	}
        }
    }
    
    class HelpAction extends AbstractAction {
    	public HelpAction() {
    		super();
    	}
    	
        public void actionPerformed(ActionEvent e) {
        	// Always opens the same page, whatever part of the dialog has focus.
        	Encyclopedia.startEncy("AssetInference.html");
        }
    }

	private void initComponents() {//GEN-BEGIN:initComponents
        mainPanel = new JPanel();
        jPanel1 = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        headingLabel = new JLabel();
        
        // Closing from the window frame goes through none of the button handlers, so neither flag
        // changes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.setLayout(new BorderLayout());

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(46, 46, 46)
                .add(okButton)
                .addPreferredGap(LayoutStyle.RELATED, 95, Short.MAX_VALUE)
                .add(cancelButton)
                .add(85, 85, 85))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(okButton)
                    .add(cancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Style value 1 is Font.BOLD.
        headingLabel.setFont(new Font("Tahoma", 1, 12));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(78, 78, 78)
                        .add(headingLabel, GroupLayout.PREFERRED_SIZE, 394, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(28, 28, 28)
                        .add(mainPanel, GroupLayout.DEFAULT_SIZE, 644, Short.MAX_VALUE)))
                .addContainerGap())
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(202, Short.MAX_VALUE)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(142, 142, 142))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(headingLabel, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(mainPanel, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)
                .add(26, 26, 26)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(27, 27, 27))
        );
        
        pack();
        
    }//GEN-END:initComponents

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Hides the dialog without saving, so contentChanged stays false.
        setVisible(false);
        answered = true;
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // A value typed into a cell that is still open for editing is not yet in the model;
        // stopping the editor first puts it there, so the save includes it.
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
        TableStorage.save(table, fileName);
        setVisible(false);
        // Set on every OK, even if no cell was changed.
        contentChanged = true;
        answered = true;
    }//GEN-LAST:event_okButtonActionPerformed
    
    public boolean changed(){
    	// Tells the caller whether OK saved the table.
    	return contentChanged;
    }
    
    public boolean answered(){
    	// True once OK or Cancel has been pressed.
    	return answered;
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
            	// Opens the dialog on a sample key and ends the JVM when its window is closed.
            	TableViewer tv = new TableViewer(new javax.swing.JFrame(), true, "mft.txt");
                tv.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                tv.setVisible(true);
            }
        });
    }
    
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JLabel headingLabel;
    private JPanel jPanel1;
    private JPanel mainPanel;
    private JButton okButton;
    // End of variables declaration//GEN-END:variables
    private boolean contentChanged = false;
    private boolean answered = false;
    private String helpLink; 
}
