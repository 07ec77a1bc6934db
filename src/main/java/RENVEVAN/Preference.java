/*
 * Shows a dialog for the tool's global settings: project data directory, game directory, viewing
 * program, replay log and runtime parameters. The constructor copies the current static
 * InitManager values into the text fields, each ... button fills its field from a file chooser,
 * and OK copies the fields back into InitManager. Both OK and closing the window go through
 * exitForm, which calls savePrefs to write the InitManager values to the ini file and then
 * disposes the dialog. savePrefs is static, so it can also be called without a dialog.
 */
package RENVEVAN;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class Preference extends javax.swing.JDialog {

    /** Creates new form Preference */
    public Preference(JFrame parent, boolean modal) {
        // modal is passed to JDialog, so a true value makes showing the dialog block its caller
        // until it is disposed.
        super(parent, modal);
        initComponents();
        // Fields are filled after initComponents, replacing the jTextField1 placeholder text it
        // sets, and pack runs again so the dialog sizes to the filled fields.
        viewTextField.setText(InitManager.userEditor);
        gameTextField.setText(InitManager.gamepath);
        dataTextField.setText(InitManager.datapath);
        runTimeParams.setText(InitManager.runTimeParams);
        replayTextField.setText(InitManager.replayLog);
        pack();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
private void initComponents() {
        preferencePanel = new javax.swing.JPanel();
        dataLabel = new javax.swing.JLabel();
        dataTextField = new javax.swing.JTextField();
        dataButton = new javax.swing.JButton();
        gameLabel = new javax.swing.JLabel();
        gameTextField = new javax.swing.JTextField();
        gameButton = new javax.swing.JButton();
        viewLabel = new javax.swing.JLabel();
        viewTextField = new javax.swing.JTextField();
        viewButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        runTimeParams = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        replayTextField = new javax.swing.JTextField();
        replayButton = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();

        // Closing from the window frame also goes through exitForm, so the settings file is
        // rewritten even when OK was never pressed; in that case it receives the InitManager
        // values as this dialog found them.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // Minimum and preferred sizes are both 500 by 400, so pack gives the panel that size.
        preferencePanel.setMinimumSize(new java.awt.Dimension(500, 400));
        preferencePanel.setPreferredSize(new java.awt.Dimension(500, 400));

        dataLabel.setText("Scenario Definition Tool Project Directory");
        dataLabel.setToolTipText("The project directory containing one or more scenarios.  Most scenarios are their own project.");

        dataTextField.setText("jTextField1");
        dataTextField.setPreferredSize(new java.awt.Dimension(300, 20));

        dataButton.setText("...");
        dataButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dataButtonActionPerformed(evt);
            }
        });

        gameLabel.setText("Game Directory");
        gameLabel.setToolTipText("Location of the CyberCIEGE game directory.");

        gameTextField.setText("jTextField1");
        gameTextField.setPreferredSize(new java.awt.Dimension(300, 20));

        gameButton.setText("...");
        gameButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gameButtonActionPerformed(evt);
            }
        });

        viewLabel.setText("Viewing Program");
        viewLabel.setToolTipText("Program invoked to view raw SDF files");

        viewTextField.setText("jTextField1");
        viewTextField.setPreferredSize(new java.awt.Dimension(300, 20));

        viewButton.setText("...");
        viewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewButtonActionPerformed(evt);
            }
        });

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Runtime parameters");
        jLabel1.setToolTipText("-A for viewpoint captures -B supress briefing and compress time for testing");

        jLabel2.setText("Replay Log File");
        jLabel2.setToolTipText("Only used when replaying scenarios (e.g., for testing).");

        replayTextField.setText("jTextField1");
        // Minimum, maximum and preferred sizes are all 300 by 20, so the layout cannot stretch or
        // shrink this field.
        replayTextField.setMaximumSize(new java.awt.Dimension(300, 20));
        replayTextField.setMinimumSize(new java.awt.Dimension(300, 20));
        replayTextField.setPreferredSize(new java.awt.Dimension(300, 20));

        replayButton.setText("...");
        replayButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replayButtonActionPerformed(evt);
            }
        });

        // Style 1 is Font.BOLD.
        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel3.setText("CyberCIEGE Project Settings");

        // Each label sits above its field and ... button, all indented 73 pixels; the title is
        // indented 170 and the OK button 209.
        org.jdesktop.layout.GroupLayout preferencePanelLayout = new org.jdesktop.layout.GroupLayout(preferencePanel);
        preferencePanel.setLayout(preferencePanelLayout);
        preferencePanelLayout.setHorizontalGroup(
            preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(preferencePanelLayout.createSequentialGroup()
                .add(preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(dataLabel))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(dataTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(dataButton))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(gameLabel))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(gameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(gameButton))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(viewLabel))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(viewTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(viewButton))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(jLabel2))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(replayTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(replayButton))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(170, 170, 170)
                        .add(jLabel3))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(73, 73, 73)
                        .add(preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(runTimeParams, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 300, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel1)))
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(209, 209, 209)
                        .add(okButton)))
                .addContainerGap(82, Short.MAX_VALUE))
        );
        preferencePanelLayout.setVerticalGroup(
            preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(preferencePanelLayout.createSequentialGroup()
                .add(26, 26, 26)
                .add(jLabel3)
                .add(55, 55, 55)
                .add(dataLabel)
                .add(preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(dataTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(dataButton))
                .add(gameLabel)
                .add(preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(gameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(gameButton))
                .add(viewLabel)
                .add(preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(viewTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(viewButton))
                .add(jLabel2)
                .add(preferencePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(preferencePanelLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(replayTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(replayButton))
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(runTimeParams, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(29, 29, 29)
                .add(okButton)
                .addContainerGap(63, Short.MAX_VALUE))
        );

        // The panel fills the centre of the content pane.
        getContentPane().add(preferencePanel, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Lets the user pick a replay log file; cancelling leaves the field unchanged.
     */
    private void replayButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_replayButtonActionPerformed
       JFileChooser chooser = new JFileChooser();
        // Starts from ../game/results, resolved against the working directory, but switches to the
        // folder of the current replay log when that file exists.
        chooser.setCurrentDirectory(new java.io.File("../game/results"));
        if (InitManager.replayLog != null) {
           File tmp = new File(InitManager.replayLog);
           if (tmp.exists()) {
                chooser.setCurrentDirectory(
                     new java.io.File(tmp.getParent()));      
           }
        }                
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
                replayTextField.setText(chooser.getSelectedFile().
                        getAbsolutePath());
        }

       
       
    }//GEN-LAST:event_replayButtonActionPerformed

    /**
     * Copies all five fields into InitManager; the data directory goes to newDatapath, so datapath
     * keeps its old value, while the other four replace their InitManager values directly.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        InitManager.newDatapath = dataTextField.getText();
        InitManager.userEditor = viewTextField.getText();
        InitManager.gamepath = gameTextField.getText();
        InitManager.runTimeParams = runTimeParams.getText();
        InitManager.replayLog = replayTextField.getText();
        System.out.println("runtime is "+runTimeParams.getText());
        // exitForm never reads its argument, so null is passed.
        exitForm(null);
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Picks the viewing program; the chooser starts at the C: drive and accepts only files.
     */
    private void viewButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewButtonActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new java.io.File("C:"));
        
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
                viewTextField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }//GEN-LAST:event_viewButtonActionPerformed

    /**
     * Picks the game directory starting from the current gamepath.
     */
    private void gameButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_gameButtonActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new java.io.File(InitManager.gamepath));
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
                // A trailing slash is appended, so choosing /home/game stores /home/game/ in the
                // field.
                gameTextField.setText(chooser.getSelectedFile().getAbsolutePath() +"/");
        }
}//GEN-LAST:event_gameButtonActionPerformed

    private void dataButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dataButtonActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new java.io.File(InitManager.datapath));
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // setSelectedFile moves the chooser to the parent of the current directory and selects
        // that directory, so approving straight away returns the starting directory.
        chooser.setSelectedFile(chooser.getCurrentDirectory());
        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
                // As with the game directory, the chosen path gets a trailing slash.
                dataTextField.setText(chooser.getSelectedFile().getAbsolutePath() +"/");
        }
        
    }//GEN-LAST:event_dataButtonActionPerformed

    /** Saves the preferences and closes the dialog */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // evt is not read; savePrefs writes whatever InitManager holds at this moment.
        savePrefs();
        dispose();
}//GEN-LAST:event_exitForm

    /**
     * Writes the settings, one per line, to the file given by SU.getDataPathIni(false): datapath,
     * gamepath, userEditor, then runTimeParams or an empty line when it is null, then replayLog,
     * which is left out when null. Because of the empty line, replayLog is always the fifth line
     * when present; the other values are concatenated, so a null among them is written as null.
     */
    public static void savePrefs() {
        File ini = SU.getDataPathIni(false);
            // A FileWriter opened this way replaces the file's previous contents rather than
            // appending.
            try (FileWriter fw = new FileWriter(ini)) {
                fw.write(InitManager.datapath+ "\n");
                fw.write(InitManager.gamepath+ "\n");
                fw.write(InitManager.userEditor+ "\n");
                if (InitManager.runTimeParams != null)
                   fw.write(InitManager.runTimeParams+ "\n");
                 else
                   fw.write("\n");
                if (InitManager.replayLog != null)
                   fw.write(InitManager.replayLog+ "\n");                
            } catch (java.io.IOException ie) {
                // A write failure is only reported on standard output; exitForm still disposes the
                // dialog.
                System.out.println("Error reading " + ie);
            }
                
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton dataButton;
    private javax.swing.JLabel dataLabel;
    /**
     * Holds the project directory; OK copies it into InitManager.newDatapath.
     */
    private javax.swing.JTextField dataTextField;
    private javax.swing.JButton gameButton;
    private javax.swing.JLabel gameLabel;
    private javax.swing.JTextField gameTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel preferencePanel;
    private javax.swing.JButton replayButton;
    private javax.swing.JTextField replayTextField;
    /**
     * Free text copied into InitManager.runTimeParams; unlike the other text fields,
     * initComponents gives it no placeholder text.
     */
    private javax.swing.JTextField runTimeParams;
    private javax.swing.JButton viewButton;
    private javax.swing.JLabel viewLabel;
    private javax.swing.JTextField viewTextField;
    // End of variables declaration//GEN-END:variables
    
}
