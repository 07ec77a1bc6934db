/*
 * Edits a packet transform element of a scenario: a read-only name plus an ordered table of rows,
 * each holding a generic name, a game name type, a game name and a second game name. The user
 * builds a row with the four combo boxes above the table and appends it with Add, then reorders or
 * deletes rows with Up, Down and Remove. Load parses rows from a StreamTokenizer into the same
 * table model that toString walks to write the text back, so the table model is the only store of
 * rows. The mask flag silences the type combo's handler while the form is built, and the inherited
 * mScenario must be set before the name lists can be filled.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Overrides the ScenarioElementBase hooks for loading, saving, list population and the name field,
 * and reads the inherited mScenario when reloading name lists.
 */
public class PacketXform extends ScenarioElementBase {

    /** Creates new form PacketXform */
    public PacketXform() {
        // Set before initComponents so that an action event fired by the type combo during setup
        // returns at once from gameTypeComboBoxActionPerformed; the field initializer that sets
        // mask to false runs before this body, so this assignment takes effect.
        mask = true;

        initComponents();

        // delete the default row in the JTable
        ((DefaultTableModel) jTable1.getModel()).setRowCount(0);
        // From here on, a type change reloads the name lists, provided a scenario is attached.
        mask = false;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jPanel2 = new JPanel();
        genericNameComboBox = new JComboBox();
        gameTypeComboBox = new JComboBox();
        gameNameComboBox = new JComboBox();
        secondNameComboBox = new JComboBox();
        addButton = new JButton();
        // A panel holding the Up, Down and Remove buttons beside the table.
        buttonPanel = new JPanel();
        upButton = new JButton();
        downButton = new JButton();
        jButton3 = new JButton();
        nameTextField = new JTextField();
        jLabel1 = new JLabel();

        // The four headings fix the column order 0 to 3 that the add handler, Load and toString
        // all index by; the four blank rows are removed again by the constructor.
        jTable1.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Generic Name", "Game name type", "Game name", "2nd Game name"
            }
        ));
        jScrollPane1.setViewportView(jTable1);

        // Editable, so getSelectedItem can return text typed by the user that is not one of the
        // listed entries.
        genericNameComboBox.setEditable(true);
        genericNameComboBox.setBorder(BorderFactory.createTitledBorder("Generic name"));

        // These labels are matched by prefix elsewhere: Goal and GoalRandom both start with Goal,
        // Asset and AssetRandom with Asset, while Text and Random match neither.
        gameTypeComboBox.setModel(new DefaultComboBoxModel(new String[] { "Goal", "Asset", "Text", "Random", "GoalRandom", "AssetRandom" }));
        gameTypeComboBox.setBorder(BorderFactory.createTitledBorder("Game Type"));
        gameTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gameTypeComboBoxActionPerformed(evt);
            }
        });

        gameNameComboBox.setEditable(true);
        gameNameComboBox.setBorder(BorderFactory.createTitledBorder("Name"));

        secondNameComboBox.setEditable(true);
        secondNameComboBox.setBorder(BorderFactory.createTitledBorder("2nd Name"));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(26, 26, 26)
                .add(genericNameComboBox, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(gameTypeComboBox, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(gameNameComboBox, 0, 145, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(secondNameComboBox, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                .add(63, 63, 63))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(gameNameComboBox)
                        .add(secondNameComboBox, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                    .add(GroupLayout.LEADING, genericNameComboBox, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, gameTypeComboBox, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        addButton.setText("Add");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        upButton.setText("Up");
        upButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                upButtonActionPerformed(evt);
            }
        });

        downButton.setText("Down");
        downButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                downButtonActionPerformed(evt);
            }
        });

        jButton3.setText("Remove");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(downButton)
                    .add(jButton3)
                    .add(upButton))
                .addContainerGap(17, Short.MAX_VALUE))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(upButton)
                .add(18, 18, 18)
                .add(downButton)
                .add(59, 59, 59)
                .add(jButton3)
                .addContainerGap(64, Short.MAX_VALUE))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(35, 35, 35)
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(44, 44, 44)
                .add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(jPanel1Layout.createSequentialGroup()
                .add(211, 211, 211)
                .add(addButton))
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(addButton)
                .add(28, 28, 28)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE))
                .addContainerGap(110, Short.MAX_VALUE))
        );

        // The user cannot type here; the text is set only through setNameTextField or a Name:
        // entry read by Load, since the field is private.
        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new Dimension(300, 20));

        jLabel1.setText("PacketXform name:");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(22, 22, 22)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(76, 76, 76)
                        .add(jLabel1)
                        .add(66, 66, 66)
                        .add(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(39, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(26, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(layout.createSequentialGroup()
                        .add(jLabel1)
                        .add(12, 12, 12))
                    .add(layout.createSequentialGroup()
                        .add(nameTextField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)))
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Appends one row built from the current combo selections, with no checks; a combo with no
     * selection gives an empty entry.
     */
    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        String secondGameName = "";
        String gameType = (String) gameTypeComboBox.getSelectedItem();
        // For GoalRandom, startsWith still matches, so the second name is read; for Asset or Text
        // it stays the empty string set above.
        if (gameType.startsWith("Goal")) {
            secondGameName = Objects.toString(secondNameComboBox.getSelectedItem(), "");
        }
        String genericName = Objects.toString(genericNameComboBox.getSelectedItem(), "");
        String gameName = Objects.toString(gameNameComboBox.getSelectedItem(), "");
        Object o[] = {genericName, gameType, gameName, secondGameName};
        ((DefaultTableModel) jTable1.getModel()).addRow(o);
        
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Refills the name combos to match the selected game type using lists drawn from the scenario
     * and the data path.
     */
    private void gameTypeComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gameTypeComboBoxActionPerformed
        // Returns without touching the combos during construction and until a scenario is
        // attached; evt is never read, which lets populateDynamicSourceLists call this with null.
        if (mask || mScenario == null) {
            return;
        }

        // Past the guard, both combos are emptied first, so Text and Random leave them empty and
        // the user must type names.
        gameNameComboBox.removeAllItems();
        secondNameComboBox.removeAllItems();
        String cboxSelection = (String) gameTypeComboBox.getSelectedItem();
        if (cboxSelection.startsWith("Asset")) {
            loadCombo(mScenario, InitManager.datapath, "Asset", gameNameComboBox, false);
        } else if (cboxSelection.startsWith("Goal")) {
            // Goal types fill two lists: goal names into the name combo and User entries into the
            // second name combo, which the add handler reads only for Goal types.
            loadCombo(mScenario, InitManager.datapath, "Goal", gameNameComboBox, false);
            loadCombo(mScenario, InitManager.datapath, "User", secondNameComboBox, false);
        }

    }//GEN-LAST:event_gameTypeComboBoxActionPerformed

    /**
     * Moves the selected row one place up. getSelectedRow gives -1 with no selection, so the test
     * currentRow > 0 skips both that case and the first row; for row 3, moveRow(3, 3, 2) puts it
     * above the old row 2.
     */
    private void upButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_upButtonActionPerformed
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        int currentRow = jTable1.getSelectedRow();
        if (currentRow > 0) {
            model.moveRow(currentRow, currentRow, currentRow - 1);
        }
        jTable1.repaint();
    }//GEN-LAST:event_upButtonActionPerformed

    /**
     * Moves the selected row one place down, returning when nothing is selected or the row is
     * already last: with 3 rows, row 2 fails because 2 >= 3 - 1, while row 1 moves to index 2.
     */
    private void downButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_downButtonActionPerformed
        int currentRow = jTable1.getSelectedRow();
        if (currentRow < 0 || currentRow >= jTable1.getRowCount() - 1) {
            return;
        }
        ((DefaultTableModel) jTable1.getModel()).moveRow(currentRow, currentRow, currentRow + 1);
    }//GEN-LAST:event_downButtonActionPerformed

    /**
     * Deletes the selected row, doing nothing when getSelectedRow reports -1.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        int currentRow = jTable1.getSelectedRow();
        if (currentRow < 0) {
            return;
        }
        ((DefaultTableModel) jTable1.getModel()).removeRow(currentRow);
    }//GEN-LAST:event_jButton3ActionPerformed

    // populate content that comes from other sections
    @Override
    public void populateDynamicSourceLists(Scenario sc) {
        // Runs the type handler to fill the name combos for the current type, then appends
        // Destination, Source and an empty entry after whatever the generic name list already
        // holds; sc is not read, since the handler uses the inherited mScenario.
        gameTypeComboBoxActionPerformed(null);
        genericNameComboBox.addItem("Destination");
        genericNameComboBox.addItem("Source");
        genericNameComboBox.addItem("");
    }

    /**
     * Reads a PacketXform block in the format toString writes, adding one table row per Xform:
     * entry after any rows already present. The outer loop stops at a top-level :end word or end
     * of stream and steps over end-of-line tokens.
     */
    @Override
    public void Load(StreamTokenizer st) {
        try {
            SU.readUntilColon(st);

            while (st.ttype != StreamTokenizer.TT_EOF) {

                if ((st.ttype == StreamTokenizer.TT_WORD) && (st.sval.equals(":end"))) {
                    break;
                } // allow empty lines for readability
                else if (st.ttype == StreamTokenizer.TT_EOL) {
                    st.nextToken();
                    continue;
                } else if (st.ttype != StreamTokenizer.TT_WORD) {
                    st.nextToken();
                } else if (st.sval.startsWith("//")) {
                    // a comment line is passed over whole, as inside an Xform: block
                    SU.readToEOL(st);
                } else if (( st.sval.equalsIgnoreCase("Name:"))) {
                    String gameItemName = SU.readToEndOneStr(st);
                    nameTextField.setText(gameItemName);
                } else if (st.sval.equalsIgnoreCase("Xform:")) {
                    // Steps past the Xform: word itself, so the inner loop starts on the first
                    // field key.
                    st.nextToken();
                    // Fields missing from the block keep the empty string, and a block with no
                    // fields still yields a row of four empty strings.
                    String genericName = "";
                    String type = "";
                    String gameName = "";
                    String secondGameName = "";
                    while (true) {
                        // Any :end word that reaches this check closes the whole Xform block, so
                        // each field's own trailing :end has to be consumed by the SU reader call
                        // for that field.
                        if ((st.ttype == StreamTokenizer.TT_WORD) && (st.sval.equals(":end"))) {
                            break;
                        }
                        if ((st.ttype == StreamTokenizer.TT_EOF)) {
                            break;
                        }                        

                        // Numbers and other non-word tokens are skipped one at a time.
                        if (st.ttype != StreamTokenizer.TT_WORD) {
                            st.nextToken();
                            continue;
                        }

                        // A word starting with // marks a comment line; the rest of the line is
                        // discarded and continue skips the nextToken call at the bottom of the
                        // loop.
                        if (st.sval.startsWith("//")) {
                            SU.readToEOL(st);
                            continue;
                        }
                        // Case-insensitive matching is what lets the lowercase type: key written
                        // by toString be read back under Type:.
                        if (st.sval.equalsIgnoreCase("GenericName:")) {
                            genericName = SU.readToEndOneStr(st);
                        } else if (st.sval.equalsIgnoreCase("Type:")) {
                            type = SU.readToEndOneStr(st);
                        } else if (st.sval.equalsIgnoreCase("GameName:")) {
                            gameName = SU.readToEndOneStr(st);
                        } else if (st.sval.equalsIgnoreCase("SecondGameName:")) {
                            secondGameName = SU.readToEndOneStr(st);

                        }
                        // Advances past the current token, so an unrecognized word is simply
                        // ignored.
                        st.nextToken();
                    }
                    // Discards the rest of the line holding the block's closing :end before the
                    // row is stored.
                    SU.readToEOL(st);
                    Object o [] = {genericName, type, gameName, secondGameName};
                    ((DefaultTableModel) jTable1.getModel()).addRow(o);
                } else {
                    // an unknown word is stepped over
                    st.nextToken();
                }
            }
        } catch (IOException ie) {
            // An I/O failure only prints a message; rows added before it stay in the table and the
            // method returns normally.
            System.out.println("io erro reading assetgoal");
        }
    }

    @Override
    public String saveToString() {
        // The saved text is exactly what toString produces.
        return this.toString();
    }

    @Override
    public String toString() {
       // Builds the text form: a PacketXform: header, the name line, one indented Xform: block per
       // table row in row order, then a closing :end. A row of Source, Goal, g1, u1 becomes lines
       // GenericName: Source :end, type: Goal :end, GameName: g1 :end and SecondGameName: u1 :end,
       // followed by a tab-indented :end.
       StringBuffer sb = new StringBuffer();
       sb.append("PacketXform:\n\tName: " + nameTextField.getText() + " :end\n");
       
       DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
       for (int i = 0; i < model.getRowCount(); i++) {
          // Cells are joined by string concatenation, so a null cell is written as the word null.
          sb.append("\tXform: \n\t\tGenericName: " + model.getValueAt(i, 0) + " :end\n");
          sb.append("\t\ttype: " + model.getValueAt(i, 1) + " :end\n");
          sb.append("\t\tGameName: " + model.getValueAt(i, 2) + " :end\n");
          sb.append("\t\tSecondGameName: " + model.getValueAt(i, 3) + " :end\n");
          sb.append("\t:end\n");
       }
       
       sb.append(":end\n");
       return sb.toString();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JButton downButton;
    private JComboBox gameNameComboBox;
    /**
     * Its selection decides which name lists are loaded and whether the add handler stores a
     * second name.
     */
    private JComboBox gameTypeComboBox;
    private JComboBox genericNameComboBox;
    private JButton jButton3;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * Its DefaultTableModel holds every transform row; columns 0 to 3 are generic name, type, game
     * name and second game name.
     */
    private JTable jTable1;
    private JTextField nameTextField;
    private JPanel buttonPanel;
    private JComboBox secondNameComboBox;
    private JButton upButton;
    // End of variables declaration//GEN-END:variables

   
    @Override
    public void setNameTextField(String s) {
        // The value shown here is what toString writes as the Name: entry.
        nameTextField.setText(s);
    }
    @Override
    public String getNameTextField() {
        return nameTextField.getText();
    }
    /**
     * Set by the constructor around initComponents; while true, gameTypeComboBoxActionPerformed
     * returns at once.
     */
    boolean mask = false;
}
