/*
 * Provides a Swing editor panel for one multiple-choice question: the question text, up to five
 * answers A to E, a response text and a loop flag for each answer, a type ("Quiz" or "Guide") and
 * the letter of the correct answer. The constructor builds the widgets. Load then reads the
 * element's name from a token stream and calls doLoad, which builds a QuestionData from the XML
 * file named by getXmlFileName when that file exists and copies it into the widgets through
 * questionFormLoad. saveToString runs the other way: it builds a new QuestionData from the
 * widgets, writes it to that XML file and returns a short text record holding only the name. The
 * fields _questionData and nameText carry state between these calls.
 */
package RENVEVAN;

import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A scenario element whose content lives in the widget fields below and in _questionData, which
 * holds the last data loaded or saved, while nameText holds the name used in the text record.
 */
public class Question extends ScenarioElementBase {

    /**
     * Only builds and lays out the widgets, so every area is empty and every loop box unchecked
     * until Load is called.
     */
    public Question() {
        initComponents();
    }

    /**
     * Copies _questionData into the widgets, so it needs initComponents to have run and
     * _questionData to be set, which doLoad does just before calling it. The stored correct answer
     * is a char, and it becomes a one-letter string so that it can match an entry of
     * correctComboBox: 'c' becomes "c", which selects the third entry. A non-editable JComboBox
     * ignores an item that is not in its list, so an unmatched letter or type leaves the current
     * selection.
     */
    private void questionFormLoad() {
        questionTextArea.setText(_questionData.getQuestion());

        correctComboBox.setSelectedItem(Character.toString(_questionData.getCorrectAnswer()));

        // Fill the Type box
        typeComboBox.setSelectedItem(_questionData.getType());

        // Slots 0 to 4 of the data map to rows A to E. A null answer text means the slot is
        // absent, and that row's answer, response and loop widgets are left as they are. A loop
        // box is only ever checked here, never cleared, so a correct result relies on the boxes
        // starting unchecked, as they do after initComponents.
        String s = _questionData.getAnswerText(0);
        if (s != null) {
            answerAtextArea.setText(s);
            answerAresponseTextArea.setText(_questionData.getResponseText(0));
            if (_questionData.getLoop(0)) {
                loopAcheckBox.setSelected(true);
            }

        }
        // Slot 1 fills row B in the same way.
        s = _questionData.getAnswerText(1);
        if (s != null) {
            answerBtextArea.setText(s);
            answerBresponseTextArea.setText(_questionData.getResponseText(1));
            if (_questionData.getLoop(1)) {
                loopBcheckBox.setSelected(true);
            }
        }
        // Slot 2 fills row C.
        s = _questionData.getAnswerText(2);
        if (s != null) {
            answerCtextArea.setText(s);
            answerCresponseTextArea.setText(_questionData.getResponseText(2));
            if (_questionData.getLoop(2)) {
                loopCcheckBox.setSelected(true);
            }
        }
        // Slot 3 fills row D.
        s = _questionData.getAnswerText(3);
        if (s != null) {
            answerDtextArea.setText(s);
            answerDresponseTextArea.setText(_questionData.getResponseText(3));
            if (_questionData.getLoop(3)) {
                loopDcheckBox.setSelected(true);
            }
        }
        // Slot 4 fills row E, the last row the form has.
        s = _questionData.getAnswerText(4);
        if (s != null) {
            answerEtextArea.setText(s);
            answerEresponseTextArea.setText(_questionData.getResponseText(4));
            if (_questionData.getLoop(4)) {
                loopEcheckBox.setSelected(true);
            }
        }
    }

    /**
     * Builds the widget tree. The outer scroll pane jScrollPane2 holds jPanel1. jPanel1 holds the
     * question area with the type and answer combos beside it, a column of row labels (jPanel3),
     * the answer areas (jPanel4), the response areas (jPanel5) and a column of loop boxes
     * (jPanel2). The label and loop columns are not tied to the answer rows by the layout; they
     * line up only through the fixed pixel gaps set further down, so changing the height of a text
     * area breaks that alignment.
     */
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents

        jScrollPane2 = new JScrollPane();
        // jPanel1 is the content that scrolls; every other widget created below sits inside it,
        // directly or in a sub-panel.
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        questionTextArea = new JTextArea();
        jPanel4 = new JPanel();
        jScrollPane7 = new JScrollPane();
        answerAtextArea = new JTextArea();
        jScrollPane8 = new JScrollPane();
        answerBtextArea = new JTextArea();
        jScrollPane9 = new JScrollPane();
        answerCtextArea = new JTextArea();
        jScrollPane10 = new JScrollPane();
        answerDtextArea = new JTextArea();
        jScrollPane11 = new JScrollPane();
        answerEtextArea = new JTextArea();
        jPanel5 = new JPanel();
        jScrollPane12 = new JScrollPane();
        answerAresponseTextArea = new JTextArea();
        jScrollPane13 = new JScrollPane();
        answerBresponseTextArea = new JTextArea();
        jScrollPane14 = new JScrollPane();
        answerCresponseTextArea = new JTextArea();
        jScrollPane15 = new JScrollPane();
        answerDresponseTextArea = new JTextArea();
        jScrollPane16 = new JScrollPane();
        answerEresponseTextArea = new JTextArea();
        jPanel2 = new JPanel();
        loopAcheckBox = new JCheckBox();
        loopBcheckBox = new JCheckBox();
        loopCcheckBox = new JCheckBox();
        loopDcheckBox = new JCheckBox();
        loopEcheckBox = new JCheckBox();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        typeComboBox = new JComboBox<>();
        correctComboBox = new JComboBox<>();

        // Every text area in this form is given 20 columns and 5 rows and wraps at word
        // boundaries, so long text grows downward inside its scroll pane rather than sideways.
        questionTextArea.setColumns(20);
        questionTextArea.setLineWrap(true);
        questionTextArea.setRows(5);
        questionTextArea.setWrapStyleWord(true);
        questionTextArea.setBorder(BorderFactory.createTitledBorder("Question"));
        jScrollPane1.setViewportView(questionTextArea);

        // The titled "Answers" panel holds the five answer areas, A at the top and E at the
        // bottom.
        jPanel4.setBorder(BorderFactory.createTitledBorder("Answers"));
        answerAtextArea.setColumns(20);
        answerAtextArea.setLineWrap(true);
        answerAtextArea.setRows(5);
        answerAtextArea.setWrapStyleWord(true);
        jScrollPane7.setViewportView(answerAtextArea);

        answerBtextArea.setColumns(20);
        answerBtextArea.setLineWrap(true);
        answerBtextArea.setRows(5);
        answerBtextArea.setWrapStyleWord(true);
        jScrollPane8.setViewportView(answerBtextArea);

        answerCtextArea.setColumns(20);
        answerCtextArea.setLineWrap(true);
        answerCtextArea.setRows(5);
        answerCtextArea.setWrapStyleWord(true);
        jScrollPane9.setViewportView(answerCtextArea);

        answerDtextArea.setColumns(20);
        answerDtextArea.setLineWrap(true);
        answerDtextArea.setRows(5);
        answerDtextArea.setWrapStyleWord(true);
        jScrollPane10.setViewportView(answerDtextArea);

        answerEtextArea.setColumns(20);
        answerEtextArea.setLineWrap(true);
        answerEtextArea.setRows(5);
        answerEtextArea.setWrapStyleWord(true);
        jScrollPane11.setViewportView(answerEtextArea);

        // All five answer scroll panes share one leading-aligned column that is 246 pixels wide by
        // preference and may stretch.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(jScrollPane7, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                                .add(jScrollPane8, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                                .add(jScrollPane9, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                                .add(jScrollPane10, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                                .add(jScrollPane11, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE))));
        // Vertically the answers stack at their preferred heights, starting 25 pixels down with an
        // 18-pixel gap after A and unrelated-style gaps after that; the trailing container gap
        // absorbs any extra height.
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                        .add(25, 25, 25)
                        .add(jScrollPane7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(jScrollPane8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jScrollPane9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jScrollPane10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jScrollPane11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The "Responses" panel is built the same way as the answers panel, with one response area
        // for each answer row.
        jPanel5.setBorder(BorderFactory.createTitledBorder("Responses"));
        answerAresponseTextArea.setColumns(20);
        answerAresponseTextArea.setLineWrap(true);
        answerAresponseTextArea.setRows(5);
        answerAresponseTextArea.setWrapStyleWord(true);
        jScrollPane12.setViewportView(answerAresponseTextArea);

        answerBresponseTextArea.setColumns(20);
        answerBresponseTextArea.setLineWrap(true);
        answerBresponseTextArea.setRows(5);
        answerBresponseTextArea.setWrapStyleWord(true);
        jScrollPane13.setViewportView(answerBresponseTextArea);

        answerCresponseTextArea.setColumns(20);
        answerCresponseTextArea.setLineWrap(true);
        answerCresponseTextArea.setRows(5);
        answerCresponseTextArea.setWrapStyleWord(true);
        jScrollPane14.setViewportView(answerCresponseTextArea);

        answerDresponseTextArea.setColumns(20);
        answerDresponseTextArea.setLineWrap(true);
        answerDresponseTextArea.setRows(5);
        answerDresponseTextArea.setWrapStyleWord(true);
        jScrollPane15.setViewportView(answerDresponseTextArea);

        answerEresponseTextArea.setColumns(20);
        answerEresponseTextArea.setLineWrap(true);
        answerEresponseTextArea.setRows(5);
        answerEresponseTextArea.setWrapStyleWord(true);
        jScrollPane16.setViewportView(answerEresponseTextArea);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The responses share one column 316 pixels wide by preference. The order in which the
        // panes are added does not matter here, since they sit in a parallel group.
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(jScrollPane13, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
                                .add(jScrollPane12, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
                                .add(jScrollPane14, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
                                .add(jScrollPane15, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
                                .add(jScrollPane16, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE))));
        // The vertical gaps here (25, 18, related, 16, unrelated) differ a little from the answers
        // panel, so the two columns line up only roughly.
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                        .add(25, 25, 25)
                        .add(jScrollPane12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(jScrollPane13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jScrollPane14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(16, 16, 16)
                        .add(jScrollPane15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jScrollPane16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // There is one "Loop" box for each answer row; only its selected state is read and
        // written.
        loopAcheckBox.setText("Loop");
        loopBcheckBox.setText("Loop");
        loopCcheckBox.setText("Loop");
        loopDcheckBox.setText("Loop");
        loopEcheckBox.setText("Loop");
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Boxes A to D each sit after a container gap, while E is added without one, so E starts
        // further left than the others.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(loopEcheckBox)
                                .add(jPanel2Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(loopAcheckBox))
                                .add(jPanel2Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(loopBcheckBox))
                                .add(jPanel2Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(loopCcheckBox))
                                .add(jPanel2Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(loopDcheckBox)))
                        .addContainerGap(43, Short.MAX_VALUE)));
        // The boxes are placed by fixed gaps (23, 98, 76, 83, 51) and one flexible gap before D
        // that prefers 96 pixels but can grow, so any extra height in this panel goes above box D.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                        .add(23, 23, 23)
                        .add(loopAcheckBox)
                        .add(98, 98, 98)
                        .add(loopBcheckBox)
                        .add(76, 76, 76)
                        .add(loopCcheckBox)
                        .addPreferredGap(LayoutStyle.RELATED, 96, Short.MAX_VALUE)
                        .add(loopDcheckBox)
                        .add(83, 83, 83)
                        .add(loopEcheckBox)
                        .add(51, 51, 51)));

        // Row labels A to E match the order of slots 0 to 4 in the data and the letters offered in
        // correctComboBox.
        jLabel1.setText("A");
        jLabel2.setText("B");
        jLabel3.setText("C");
        jLabel4.setText("D");
        jLabel5.setText("E");
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(jLabel1)
                                .add(jLabel2, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE)
                                .add(jLabel3, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE)
                                .add(jLabel4, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE)
                                .add(jLabel5, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE))
                        .addContainerGap()));
        // The labels are spaced by fixed gaps of 67, 100, 102 and 94 pixels, plus a flexible gap
        // before E, to sit roughly beside each answer row.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                        .add(67, 67, 67)
                        .add(jLabel1)
                        .add(100, 100, 100)
                        .add(jLabel2)
                        .add(102, 102, 102)
                        .add(jLabel3)
                        .add(94, 94, 94)
                        .add(jLabel4)
                        .addPreferredGap(LayoutStyle.RELATED, 93, Short.MAX_VALUE)
                        .add(jLabel5)
                        .add(49, 49, 49)));

        // These exact strings are what questionFormLoad tries to select from the stored type and
        // what saveToString stores.
        typeComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Quiz", "Guide"}));
        typeComboBox.setBorder(BorderFactory.createTitledBorder("Type"));

        // The entries are lower-case single letters; saveToString stores the first char of the
        // selection, so "a" is saved as 'a', and questionFormLoad turns that char back into "a".
        correctComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"a", "b", "c", "d", "e"}));
        correctComboBox.setBorder(BorderFactory.createTitledBorder("Answer"));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The 0-to-783 strut sets a minimum width for the whole form. Across the page come the
        // label column, then either the question row (question area 467 wide, a 65-pixel gap, then
        // the combos) above or the answers and responses row below, and finally the loop column.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 783, Short.MAX_VALUE)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 467, GroupLayout.PREFERRED_SIZE)
                                                .add(65, 65, 65)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                .add(10, 10, 10)
                                                                .add(correctComboBox, 0, 74, Short.MAX_VALUE))
                                                        .add(GroupLayout.LEADING, typeComboBox, 0, 84, Short.MAX_VALUE))))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())));
        // The 0-to-786 strut sets a minimum height. The label column starts 137 pixels down and
        // the loop column 179 pixels down, which moves them below the question area and roughly
        // level with the answer rows. The answers and responses sit under whichever is taller, the
        // question area or the two combos.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 786, Short.MAX_VALUE)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(137, 137, 137)
                                                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(179, 179, 179)
                                                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                .add(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .add(15, 15, 15)
                                                                .add(correctComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(52, Short.MAX_VALUE))));

        // The whole form scrolls as one unit inside jScrollPane2.
        jScrollPane2.setViewportView(jPanel1);

        // The outer layout keeps the scroll pane at its preferred width, leaves the rest of the
        // width empty and lets it fill the panel's full height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Chooses between reading the question's XML file and starting with empty data, based only on
     * whether the file exists at the path from getXmlFileName.
     */
    private void doLoad() {

        String xmlFileName = getXmlFileName();

        // Only the branch that reads an existing file copies data into the widgets. On the other
        // branch the widgets keep what they already show, which right after construction means
        // empty fields.
        if ((new File(xmlFileName)).exists()) { //There is an XML file; use it
            _questionData = new QuestionData(xmlFileName, "questionData");
            questionFormLoad();
        } else {  //We need to create the XML file
            _questionData = new QuestionData("questionData");
        }

        if (_questionData == null) {
            System.out.println("NULL after load!!!");
        }

    }

    /**
     * Each call builds a new QuestionData from what the widgets show now, so anything held in the
     * previous _questionData that the form does not display is not carried over. Writing the XML
     * file is a side effect that happens before the text record is returned.
     */
    @Override
    //This is the way to save a scenario to a file!! (the XML file)
    public String saveToString() {

        String xmlFileName = getXmlFileName();
        //Save question data
        _questionData = new QuestionData("questionData");
        _questionData.setQuestion(questionTextArea.getText());

        // The first char of the selected letter becomes the correct answer, e.g. "b" gives 'b'.
        String s = (String) correctComboBox.getSelectedItem();
        _questionData.setCorrectAnswer(s.charAt(0));

        // The type is set only when the combo has a selection; otherwise it stays at whatever
        // value the new QuestionData starts with.
        s = (String) typeComboBox.getSelectedItem();
        if (s != null) {
            _questionData.setType(s);
        }

        // The nesting keeps the saved answers contiguous from A onward: an empty answer area stops
        // every later row from being saved. For example, with A, B and D filled but C empty, only
        // A and B are added and D is dropped. A response and its loop flag are saved only together
        // with their answer, and an area holding only spaces still counts as filled because only
        // its length is tested.
        if (answerAtextArea.getText().length() > 0) {
            _questionData.addAnswer(answerAtextArea.getText(), answerAresponseTextArea.getText(), loopAcheckBox.isSelected());
            if (answerBtextArea.getText().length() > 0) {
                _questionData.addAnswer(answerBtextArea.getText(), answerBresponseTextArea.getText(), loopBcheckBox.isSelected());
                if (answerCtextArea.getText().length() > 0) {
                    _questionData.addAnswer(answerCtextArea.getText(), answerCresponseTextArea.getText(), loopCcheckBox.isSelected());
                    if (answerDtextArea.getText().length() > 0) {
                        _questionData.addAnswer(answerDtextArea.getText(), answerDresponseTextArea.getText(), loopDcheckBox.isSelected());
                        if (answerEtextArea.getText().length() > 0) {
                            _questionData.addAnswer(answerEtextArea.getText(), answerEresponseTextArea.getText(), loopEcheckBox.isSelected());
                        }
                    }
                }
            }
        }
        // The file is written at the same path that doLoad checks, so the next Load finds it and
        // reads these answers back into slots 0 onward.
        _questionData.saveXML(new File(xmlFileName));

        //Serialize the rest of the data
        String result = "Question:\n"
                + "\tName: " + nameText + " "
                + ":end" + "\n";
        // With nameText "Q1" the returned text is "Question:\n\tName: Q1 :end\n:end\n". When
        // nameText is null, string concatenation writes the word null in its place.
        return result + ":end" + "\n";
    }

    /**
     * Returns an empty string whatever the name or content of the element.
     */
    @Override
    public String toString() {
        return "";
    }

    /**
     * Left empty: this element holds no references to the scenario's lists.
     */
    @Override
    public void reInitLists(Scenario aScenario) {
    }

    /**
     * Returns the stored name, not the contents of any widget, since the form has no name field.
     * It is null until Load reads a "Name:" entry or the setter is called.
     */
    @Override
    public String getNameTextField() {
        return nameText;
    }

    /**
     * Only stores the string; no widget shows it, and it reaches the file only through
     * saveToString.
     */
    @Override
    public void setNameTextField(String name) {
        nameText = name;
    }

    /**
     * Reads the text record written by saveToString and then loads the XML data. Tokens are
     * handled one at a time until end of stream or a token equal to ":end": end-of-line tokens are
     * skipped, and a token matching "Name:" in any letter case is followed by a read of the name
     * into nameText.
     */
    @Override
    //THIS is the way to load a scenario from a file.
    public void Load(StreamTokenizer tokenizer) {
        try {
            SU.readUntilColon(tokenizer);
            // The loop stops on the first ":end", so with the record "\tName: Q1 :end" the name is
            // read and then the loop exits at ":end".
            while ((tokenizer.ttype != StreamTokenizer.TT_EOF)
                    && (!(tokenizer.sval.equals(":end")))) {
                if ((tokenizer.ttype == StreamTokenizer.TT_EOL)) {
                    tokenizer.nextToken();
                } else if (tokenizer.sval.equalsIgnoreCase("Name:")) {
                    nameText = SU.readToEndOneStr(tokenizer);
                }
                SU.readUntilColon(tokenizer);
            }
            // This step follows the first ":end"; the end-of-line note gives the position it is
            // meant to reach.
            SU.readToEOL(tokenizer); // gets beyond :end\n
            this.repaint();
        } catch (IOException e) {
            // A read failure is only printed to standard output; the name may be left unset and
            // execution goes on.
            System.out.println("io erro reading question");
        }
        // Placed after the try block, so the XML file is read even when the token read failed.
        doLoad(); //read the actual XML file
    }

    // <editor-fold defaultstate="collapsed" desc=" Variables ">//GEN-BEGIN:variables
    private JTextArea answerAresponseTextArea;
    /**
     * Each answer area has a response area and a loop box with the same letter; those three
     * widgets form one slot in the data, A being slot 0 through E being slot 4.
     */
    private JTextArea answerAtextArea;
    private JTextArea answerBresponseTextArea;
    private JTextArea answerBtextArea;
    private JTextArea answerCresponseTextArea;
    private JTextArea answerCtextArea;
    private JTextArea answerDresponseTextArea;
    private JTextArea answerDtextArea;
    private JTextArea answerEresponseTextArea;
    private JTextArea answerEtextArea;
    /**
     * Holds the letters "a" to "e" set in initComponents.
     */
    private JComboBox correctComboBox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * The scrolled content panel that every other widget sits in.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane13;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane16;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private JCheckBox loopAcheckBox;
    private JCheckBox loopBcheckBox;
    private JCheckBox loopCcheckBox;
    private JCheckBox loopDcheckBox;
    private JCheckBox loopEcheckBox;
    /**
     * Its text is saved as the question and filled from the stored question on load.
     */
    private JTextArea questionTextArea;
    /**
     * Holds "Quiz" and "Guide"; the chosen string is saved as the question type.
     */
    private JComboBox typeComboBox;
    // End of variables declaration//GEN-END:variables

    private QuestionData _questionData = null;
    // </editor-fold>
    private String nameText = null;

}
