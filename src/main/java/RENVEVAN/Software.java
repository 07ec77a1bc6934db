/*
 * Provides a Swing editing panel for one application record: name, type, assurance, cost, patch
 * level, crypto and one-time-password flags, a description, and a set of compatible operating
 * systems. The operating systems are picked by moving entries between two list models:
 * sourceListModel holds the choices still available and listModel holds the chosen ones.
 * populateStaticSourceLists fills the available OS list and the type choices from InitManager
 * vectors, and Load then fills the fields from a colon-keyed token stream. toString writes the
 * same keys back, each value followed by ":end", in the text Load reads. Calling
 * populateStaticSourceLists before Load lets a loaded OS leave the available list and a loaded
 * type become the selected item.
 */
package RENVEVAN;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;

public class Software extends ScenarioElementBase {

       /**
        * The models and the default patch level are set only after initComponents, because the
        * lists and the combo box exist only once it has run.
        */
       public Software() {
		initComponents();
                
                // listModel backs the right-hand list and holds the chosen operating systems,
                // which toString, osList and getOSVector read. sourceListModel backs the left-hand
                // list of operating systems not yet chosen.
                listModel = new DefaultListModel();
                sourceListModel = new DefaultListModel();
                osList.setModel(listModel);
                osSourceList.setModel(sourceListModel);
                // "Moderate" is one of the four items initComponents puts in this combo box, so a
                // new panel starts at that level until Load sets another.
                patchesComboBox.setSelectedItem("Moderate");
    }

    /**
     * Builds the widget tree: one vertically scrolling panel holding the
     * name/type/assurance/cost/patches block, the two OS lists with their move buttons between
     * them, the description area, and the two check boxes. Each move button's listener forwards to
     * the matching handler below, and those handlers are the only code here that moves OS entries
     * between the lists.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        namePanel = new javax.swing.JPanel();
        typeLabel = new javax.swing.JLabel();
        typeComboBox = new javax.swing.JComboBox();
        nameTextField = new javax.swing.JTextField();
        appLabel = new javax.swing.JLabel();
        assureLabe = new javax.swing.JLabel();
        assuranceTextField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        costTextField = new javax.swing.JTextField();
        patchesComboBox = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        listPanel = new javax.swing.JPanel();
        osSourceScrollPane = new javax.swing.JScrollPane();
        osSourceList = new javax.swing.JList();
        osListScrollPane = new javax.swing.JScrollPane();
        osList = new javax.swing.JList();
        selectButtonPanel = new javax.swing.JPanel();
        selectAllButton = new javax.swing.JButton();
        selectButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        removeButton = new javax.swing.JButton();
        removeAllButton = new javax.swing.JButton();
        checkPanel = new javax.swing.JPanel();
        textPanel = new javax.swing.JPanel();
        descriptionTextArea = new javax.swing.JTextArea();
        no1timePWCheckBox = new javax.swing.JCheckBox();
        cryptoCheckBox = new javax.swing.JCheckBox();

        // GridLayout(1, 0) with a single child gives the scroll pane the whole panel. The inner
        // panel's fixed 600x900 size is what makes the vertical scroll bar useful.
        setPreferredSize(new java.awt.Dimension(600, 900));
        setLayout(new java.awt.GridLayout(1, 0));

        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 900));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 900));
        jPanel1.setMinimumSize(new java.awt.Dimension(600, 900));
        jPanel1.setPreferredSize(new java.awt.Dimension(600, 900));
        typeLabel.setText("Application Type:");

        nameTextField.setMinimumSize(new java.awt.Dimension(100, 19));
        nameTextField.setPreferredSize(new java.awt.Dimension(100, 19));
        appLabel.setText("Application Name:");

        assureLabe.setText("Assurance:");

        jLabel1.setText("Cost:");

        // The four patch levels, in rising order, that Load's "Patches:" value must match to be
        // selected.
        patchesComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "None", "Few", "Moderate", "Many" }));

        jLabel2.setText("Patches");

        // Lines up the labels and fields of the name block: name and type on their own rows, then
        // assurance, cost and patches as trailing-aligned labels beside their fields.
        org.jdesktop.layout.GroupLayout namePanelLayout = new org.jdesktop.layout.GroupLayout(namePanel);
        namePanel.setLayout(namePanelLayout);
        namePanelLayout.setHorizontalGroup(
            namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(namePanelLayout.createSequentialGroup()
                .add(appLabel)
                .add(nameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(namePanelLayout.createSequentialGroup()
                .add(1, 1, 1)
                .add(typeLabel)
                .add(2, 2, 2)
                .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(namePanelLayout.createSequentialGroup()
                .add(16, 16, 16)
                .add(namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jLabel1)
                    .add(assureLabe)
                    .add(jLabel2))
                .add(16, 16, 16)
                .add(namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(namePanelLayout.createSequentialGroup()
                        .add(patchesComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(namePanelLayout.createSequentialGroup()
                            .add(costTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                            .addContainerGap())
                        .add(assuranceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
        );
        namePanelLayout.setVerticalGroup(
            namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(namePanelLayout.createSequentialGroup()
                .add(57, 57, 57)
                .add(namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(namePanelLayout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(appLabel))
                    .add(nameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(namePanelLayout.createSequentialGroup()
                        .add(4, 4, 4)
                        .add(typeLabel))
                    .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(namePanelLayout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(assureLabe)
                        .add(11, 11, 11)
                        .add(jLabel1)
                        .addContainerGap(53, Short.MAX_VALUE))
                    .add(namePanelLayout.createSequentialGroup()
                        .add(assuranceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(costTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(namePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(patchesComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel2))
                        .add(22, 22, 22))))
        );
        // Three columns: the available OS list, the button column (gridx 1) and the chosen OS list
        // (gridx 2).
        listPanel.setLayout(new java.awt.GridBagLayout());

        osSourceScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder("Possible O/S\'s"));
        osSourceScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
        osSourceScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
        osSourceScrollPane.setViewportView(osSourceList);

        // Default constraints place the available list by relative position, which puts it in the
        // first free cell, left of the button column.
        listPanel.add(osSourceScrollPane, new java.awt.GridBagConstraints());

        osListScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder("Compatible O/S\'s"));
        osListScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
        osListScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
        osListScrollPane.setViewportView(osList);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        listPanel.add(osListScrollPane, gridBagConstraints1);

        // The button column stacks its buttons by gridy: select-all at row 1, the separator at row
        // 3, remove at row 4 and remove-all at row 5, so the add buttons sit above the separator
        // and the remove buttons below it.
        selectButtonPanel.setLayout(new java.awt.GridBagLayout());

        selectAllButton.setText(">>>");
        selectAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTH;
        selectButtonPanel.add(selectAllButton, gridBagConstraints2);

        selectButton.setText(">");
        selectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });

        selectButtonPanel.add(selectButton, new java.awt.GridBagConstraints());

        // fill BOTH stretches the black-bordered separator across its cell, so it marks the
        // boundary between the add and remove buttons.
        jSeparator1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        selectButtonPanel.add(jSeparator1, gridBagConstraints4);

        removeButton.setText("<");
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.SOUTH;
        selectButtonPanel.add(removeButton, gridBagConstraints5);

        removeAllButton.setText("<<<");
        removeAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAllButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.SOUTH;
        selectButtonPanel.add(removeAllButton, gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.VERTICAL;
        listPanel.add(selectButtonPanel, gridBagConstraints7);

        textPanel.setLayout(new java.awt.GridBagLayout());

        // Word wrapping keeps long descriptions inside the fixed 350-pixel-wide area instead of
        // widening it.
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setWrapStyleWord(true);
        descriptionTextArea.setBorder(javax.swing.BorderFactory.createTitledBorder("Description"));
        descriptionTextArea.setMinimumSize(new java.awt.Dimension(350, 400));
        descriptionTextArea.setPreferredSize(new java.awt.Dimension(350, 400));
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        textPanel.add(descriptionTextArea, gridBagConstraints8);

        no1timePWCheckBox.setText("No Onetime Passwords");

        cryptoCheckBox.setText("Crypto");

        // Stacks the name block, the OS lists, the description and the check boxes from top to
        // bottom, each offset from the left edge by a fixed gap.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(121, 121, 121)
                        .add(listPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(121, 121, 121)
                        .add(textPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 357, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(204, 204, 204)
                        .add(cryptoCheckBox)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(checkPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(no1timePWCheckBox))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(207, 207, 207)
                        .add(namePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(122, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(namePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(51, 51, 51)
                .add(listPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(textPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cryptoCheckBox)
                    .add(no1timePWCheckBox)
                    .add(checkPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );
        jScrollPane1.setViewportView(jPanel1);

        add(jScrollPane1);

    }//GEN-END:initComponents

    /**
     * Moves every chosen OS back to the available list, always taking index 0 so the chosen order
     * is kept: chosen [A, B] with available [C] ends as available [C, A, B] and chosen empty. An
     * empty chosen list leaves both models unchanged.
     */
    private void removeAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeAllButtonActionPerformed
       
            while (listModel.getSize() > 0) {
            sourceListModel.addElement(listModel.elementAt(0));
            listModel.remove(0);
        }
    }//GEN-LAST:event_removeAllButtonActionPerformed

    /**
     * getSelectedValue returns null when nothing is selected, and then the handler does nothing.
     * Otherwise the selected entry goes to the end of the available list, not back to its earlier
     * place, and is removed from the chosen list by its selected index.
     */
    private void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        if (osList.getSelectedValue() != null) {
            sourceListModel.addElement(osList.getSelectedValue());
            int i = osList.getSelectedIndex();
            listModel.remove(i);
            
        }
    }//GEN-LAST:event_removeButtonActionPerformed

    /**
     * Moves every available OS to the end of the chosen list, taking index 0 each pass so the
     * available order is kept. The loop stops once the available list is empty.
     */
    private void selectAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAllButtonActionPerformed
        while (sourceListModel.getSize() > 0) {
            listModel.addElement(sourceListModel.elementAt(0));
            
            sourceListModel.remove(0);
        }
    }//GEN-LAST:event_selectAllButtonActionPerformed

    /**
     * Works like removeButtonActionPerformed in the other direction: the selected available OS is
     * appended to the chosen list and removed from the available list by index, and nothing
     * happens when no entry is selected.
     */
    private void selectButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectButtonActionPerformed
        if (osSourceList.getSelectedValue() != null) {
           
            listModel.addElement(osSourceList.getSelectedValue());
            
            int i = osSourceList.getSelectedIndex();
            sourceListModel.remove(i);
            
            
        }
    }//GEN-LAST:event_selectButtonActionPerformed

    /** Exit the Application */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        System.exit(0);
    }//GEN-LAST:event_exitForm

    public void clearAll() {
    }

    /**
     * Appends every OS in InitManager.fileContents_os to the available list and every software
     * type to the type combo box. Nothing is cleared first, so the entries are added to whatever
     * the models already hold. It must run before Load, or a loaded type is not yet among the
     * combo items and a loaded OS is not yet in the available list to be taken out of.
     */
    public void populateStaticSourceLists() {
        for (int i = 0; i < InitManager.fileContents_os.size(); i++) {
            
           sourceListModel.addElement(InitManager.fileContents_os.elementAt(i));
         
        }
        Vector sdl = InitManager.fileContents_softwaretype;
        for (int i = 0; i < sdl.size(); i++) {
                        typeComboBox.addItem(sdl.get(i));
        }
      
    }

    /**
     * Reads one application block, dispatching on each keyword token. Keywords match without
     * regard to case, and they may come in any order. Fields with no keyword in the block keep
     * their current values. An IOException ends the read with a console message, and the fields
     * filled before it remain set.
     */
    public void Load(StreamTokenizer st) {
        try {
            SU.readUntilColon(st);
            boolean b;
            String s;

            // Stops at end of input or at a word token exactly equal to ":end". This comparison is
            // case-sensitive, unlike the keyword matches below.
            while (st.ttype != StreamTokenizer.TT_EOF && !(st.ttype == StreamTokenizer.TT_WORD && st.sval.equals(":end")))
            {
                // An end-of-line token carries no keyword, so it is skipped by fetching the next
                // token directly instead of going through the dispatch.
                if (st.ttype == StreamTokenizer.TT_EOL) {
                    st.nextToken();
                } else if (st.sval.equalsIgnoreCase("Name:")) {
                    s = SU.readToEndOneStr(st);
                    nameTextField.setText(s);
                } else if (st.sval.equalsIgnoreCase("Description:")) {
                    s = SU.readToEndOneStr(st);
                    descriptionTextArea.setText(s);
                } else if (st.sval.equalsIgnoreCase("SoftwareType:")) {
                    s = SU.readToEndOneStr(st);
                    // On this non-editable combo box, a type string that matches no item leaves
                    // the previous selection in place.
                    typeComboBox.setSelectedItem(s);
                } else if (st.sval.equalsIgnoreCase("Patches:")) {
                    s = SU.readToEndOneStr(st);
                    // Only "None", "Few", "Moderate" or "Many" change the selection. Any other
                    // value leaves the current level, "Moderate" on a new panel.
                    patchesComboBox.setSelectedItem(s);
                } else if (st.sval.equalsIgnoreCase("Assurance:")) {
                    s = SU.readToEndOneStr(st);
                    assuranceTextField.setText(s);
                    
                } else if (st.sval.equalsIgnoreCase("Cost:")) {
                    s = SU.readToEndOneStr(st);
                    costTextField.setText(s);
                } else if (st.sval.equalsIgnoreCase("Crypto:")) {
                    b = SU.readToEndOneBoolean(st);
                    cryptoCheckBox.setSelected(b);
                } else if (st.sval.equalsIgnoreCase("No1TimePW:")) {
                    b = SU.readToEndOneBoolean(st);
                    no1timePWCheckBox.setSelected(b);
                } else if (st.sval.equalsIgnoreCase("OS:")) {
                    // Moves the named OS from the available list to the chosen list. removeElement
                    // matches by equals, and when the name is not in the available list only the
                    // append happens.
                    s = SU.readToEndOneStr(st);

                    listModel.addElement(s);
                    sourceListModel.removeElement(s);
                } else {
                    // An unknown keyword is reported and skipped, so one unexpected key does not
                    // stop the rest of the block from loading.
                    System.out.println("unknown token: " + st.sval);
                }
                SU.readUntilColon(st);
            }
            SU.readToEOL(st);
        } 
        
        
        catch (IOException e) {
            System.out.println("io erro reading assetgoal");
        }

    }

    /**
     * The saved form and the string form are the same text, so changes to toString change the file
     * format that Load must read.
     */
    public String saveToString() {
        return toString();
    }

    /**
     * Returns the name followed by the chosen operating systems in list order, so callers must
     * skip index 0 to get the OS entries. For example, name "Web" with chosen [Linux, BSD] gives
     * [Web, Linux, BSD].
     */
    public Vector getOSVector() {
        Vector v = new Vector();
        v.add(getNameTextField());//name first element
        for (int i = 0; i < listModel.getSize(); i++) {
            v.add(listModel.elementAt(i));
        }
        return v;
    }

    /**
     * Writes one "OS:" line per chosen OS, each of which Load reads back through its "OS:" branch.
     * It returns an empty string when nothing is chosen.
     */
    public String osList() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listModel.getSize(); i++) {
            sb.append("\tOS: " + listModel.elementAt(i) + " :end\n");
        }
        return sb.toString();
    }

    /**
     * Builds the "Application:" block with one keyword per field, each keyword matching a branch
     * in Load. For example, name "Web" begins the text with "Application:\n\tName: Web :end\n".
     * Name, type, description, crypto and assurance always get a line, while the patches, cost and
     * one-time-password lines come from SU helpers.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("Application:\n\tName: " + nameTextField.getText() + " :end\n");
        sb.append("\tSoftwareType: " + typeComboBox.getSelectedItem() + " :end\n");
        sb.append("\tDescription: " + descriptionTextArea.getText() + " :end\n");
        sb.append("\tCrypto: " + String.valueOf(cryptoCheckBox.isSelected()) + " :end\n");
        sb.append(SU.comboStringValueNot(patchesComboBox, "\tPatches: ", "Medium"));
        sb.append("\tAssurance: " + SU.text0(assuranceTextField) + " :end\n");
        sb.append(SU.textBlank("\tCost: ", costTextField.getText()));
        sb.append(SU.textBoolean("\tNo1TimePW: ", no1timePWCheckBox.isSelected(), "true"));

        sb.append(osList());

        // Closes the block with the ":end" word that Load's loop treats as its stopping token.
        sb.append(":end //of Software\n\n");
        return sb.toString();
    }

    /**
     * Plain accessors for the application name, which getOSVector also places first in its result.
     */
    public String getNameTextField() {
        return nameTextField.getText();
    }

    public void setNameTextField(String s) {
        nameTextField.setText(s);
    }

    public static void main(String args[]) {
    }
    private javax.swing.JLabel appLabel;
    private javax.swing.JTextField assuranceTextField;
    private javax.swing.JLabel assureLabe;
    private javax.swing.JPanel checkPanel;
    private javax.swing.JTextField costTextField;
    private javax.swing.JCheckBox cryptoCheckBox;
    private javax.swing.JTextArea descriptionTextArea;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPanel listPanel;
    private javax.swing.JPanel namePanel;
    private javax.swing.JTextField nameTextField;
    private javax.swing.JCheckBox no1timePWCheckBox;
    private javax.swing.JList osList;
    private javax.swing.JScrollPane osListScrollPane;
    private javax.swing.JList osSourceList;
    private javax.swing.JScrollPane osSourceScrollPane;
    private javax.swing.JComboBox patchesComboBox;
    private javax.swing.JButton removeAllButton;
    private javax.swing.JButton removeButton;
    private javax.swing.JButton selectAllButton;
    private javax.swing.JButton selectButton;
    private javax.swing.JPanel selectButtonPanel;
    private javax.swing.JPanel textPanel;
    private javax.swing.JComboBox typeComboBox;
    private javax.swing.JLabel typeLabel;
    // End of variables declaration//GEN-END:variables
    DefaultListModel listModel;
    /**
     * Backs osSourceList and holds the operating systems still available to choose.
     */
    DefaultListModel sourceListModel;
}
