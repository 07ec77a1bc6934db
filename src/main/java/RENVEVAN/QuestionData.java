package RENVEVAN;

import java.io.File;

// PLACEHOLDER: to be filled (issue 4)
public class QuestionData extends XMLdata
{
    public QuestionData(String file, String label) { super(file, label); }
    public QuestionData(String label) { super(label); }
    public String getQuestion() { return ""; }
    public void setQuestion(String s) { }
    public char getCorrectAnswer() { return 'A'; }
    public void setCorrectAnswer(char c) { }
    public String getType() { return ""; }
    public void setType(String s) { }
    public String getAnswerText(int i) { return null; }
    public String getResponseText(int i) { return null; }
    public boolean getLoop(int i) { return false; }
    public void addAnswer(String text, String response, boolean loop) { }
    public void saveXML(File file) { }
}
