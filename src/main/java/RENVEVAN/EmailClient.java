/*
 * The email configuration dialog the Email panel opens. It shows the EmailData of the input XML
 * file, or an empty one when that file does not exist yet. Roots and the CA come from the possible
 * roots; selfOK and crl goals from the incoming goals, sign and encrypt goals from the outgoing
 * ones. OK writes the output XML file; Cancel writes nothing.
 */
package RENVEVAN;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The layout comes from ConfigDialog's helpers, and ConfigDialog's OK button calls ok() below and
 * then disposes the dialog.
 */
public class EmailClient extends ConfigDialog
{
    public EmailClient(JFrame parent, boolean modal, String inFile, String outFile,
                       String[] possibleRoots, String[] incomingGoals, String[] outgoingGoals)
    {
        super(parent, modal, "Email configuration");
        this.outFile = outFile;
        // The data is read from inFile but written to outFile, so the two paths may differ.
        if (new File(inFile).exists())
            data = new EmailData(inFile, "emailData");
        else
            data = new EmailData("emailData");

        measuredBootText = new JTextField(data.getMeasuredBoot(), 20);
        useCardCheckBox = new JCheckBox("", data.getUseCard());
        // The spinner starts at the saved index, with a range of 0 up to Integer.MAX_VALUE and a
        // step of 1; SpinnerNumberModel throws IllegalArgumentException when the starting value is
        // outside that range, for example a saved index of -1.
        indexSpinner = new JSpinner(new SpinnerNumberModel(data.getIndex(), 0, Integer.MAX_VALUE, 1));
        myCAComboBox = new JComboBox(possibleRoots);
        // The empty entry at index 0 lets the user choose no CA.
        myCAComboBox.insertItemAt("", 0);
        myCAComboBox.setSelectedItem(data.getMyCA());
        // list() selects only the saved values that are among the choices; a saved root missing
        // from possibleRoots is shown nowhere and is gone from the file after OK.
        rootsList = list(possibleRoots, data.getRoots());
        // Sign and encrypt both offer the outgoing goals, but each list keeps its own selection.
        signList = list(outgoingGoals, data.getSign());
        encryptList = list(outgoingGoals, data.getEncrypt());
        selfOKList = list(incomingGoals, data.getSelfOK());
        crlList = list(incomingGoals, data.getCRL());

        // Zero rows and two columns: the grid grows a row for each label-and-field pair that row()
        // adds, with 5-pixel gaps.
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        row(fields, "Measured boot:", measuredBootText);
        row(fields, "Use card:", useCardCheckBox);
        row(fields, "Index:", indexSpinner);
        row(fields, "My CA:", myCAComboBox);
        row(fields, "Roots:", new JScrollPane(rootsList));
        row(fields, "Sign:", new JScrollPane(signList));
        row(fields, "Encrypt:", new JScrollPane(encryptList));
        row(fields, "Self-signed OK:", new JScrollPane(selfOKList));
        row(fields, "Check CRL:", new JScrollPane(crlList));

        layOut(fields);
    }

    void ok()
    {
        data.setMeasuredBoot(measuredBootText.getText());
        data.setUseCard(useCardCheckBox.isSelected());
        // The spinner's number model was built from ints, so the value it returns is an Integer.
        data.setIndex(((Integer)indexSpinner.getValue()).intValue());
        data.setMyCA((String)myCAComboBox.getSelectedItem());
        data.setRoots(selected(rootsList));
        // The goal lists are cleared and then refilled from the current selections, in list order.
        data.clearSign();
        data.clearEncrypt();
        data.clearSelfOK();
        data.clearCRL();
        for (Object o : signList.getSelectedValuesList())
            data.addSign((String)o);
        for (Object o : encryptList.getSelectedValuesList())
            data.addEncrypt((String)o);
        for (Object o : selfOKList.getSelectedValuesList())
            data.addSelfOK((String)o);
        for (Object o : crlList.getSelectedValuesList())
            data.addCRL((String)o);
        // Reached only through OK; Cancel disposes the dialog without writing anything.
        data.saveXML(new File(outFile));
    }

    private EmailData data;
    private String outFile;
    private JTextField measuredBootText;
    private JCheckBox useCardCheckBox;
    private JSpinner indexSpinner;
    private JComboBox myCAComboBox;
    private JList rootsList;
    private JList signList;
    private JList encryptList;
    private JList selfOKList;
    private JList crlList;
}
