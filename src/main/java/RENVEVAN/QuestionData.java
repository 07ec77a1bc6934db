/*
 * Holds a Question element, read from and written to its XML file (DTD QUESTION_INFO.dtd beside
 * it): the question text, its type, the letter of the correct answer and the answers in order,
 * each with its response text and loop flag. The label-only constructor parses nothing, for a
 * question that has no file yet.
 */
package RENVEVAN;

import java.io.File;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QuestionData extends XMLdata {

	// Element names
	private static final String QUESTION_DATA = "questionData";
	private static final String QUESTION = "question";
	private static final String TYPE = "type";
	private static final String CORRECT_ANSWER = "correctAnswer";
	private static final String ANSWER = "answer";
	private static final String TEXT = "text";
	private static final String RESPONSE = "response";
	private static final String LOOP = "loop";

	public QuestionData(String fname, String rootname) {
		super(fname, rootname);
		traverseNodes(root);
	}

	public QuestionData(String rootname) {
		super(rootname);
	}

	private void traverseNodes(Node no) {
		String nodeName = no.getNodeName();

		if (no.getNodeType() == Node.ELEMENT_NODE) {
			if (nodeName.equals(QUESTION)) {
				question = getValue(no);
			}
			else if (nodeName.equals(TYPE)) {
				type = getValue(no);
			}
			else if (nodeName.equals(CORRECT_ANSWER)) {
				correctAnswer = getValue(no).charAt(0);
			}
			else if (nodeName.equals(ANSWER)) {
				NodeList nl = no.getChildNodes();
				String response = findValue(nl, RESPONSE);
				addAnswer(findValue(nl, TEXT), response == null ? "" : response, findBoolean(nl, LOOP));
			}
			else {
				NodeList nl = no.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++)
					traverseNodes(nl.item(i));
			}
		}
	}

	public void saveXML(File file) {
		saveDocument(createDocument(), file);
	}

	private Document createDocument() {
		Document doc = newDocument(QUESTION_DATA, "QUESTION_INFO.dtd");
		if (doc == null)
			return null;

		// Empty texts are left out; the order is the one QUESTION_INFO.dtd declares.
		Element top = doc.getDocumentElement();
		if (question.length() > 0)
			addText(doc, top, QUESTION, question);
		if (type.length() > 0)
			addText(doc, top, TYPE, type);
		addText(doc, top, CORRECT_ANSWER, Character.toString(correctAnswer));
		for (int i = 0; i < answers.size(); i++) {
			Element el = doc.createElement(ANSWER);
			addText(doc, el, TEXT, (String)answers.get(i));
			if (((String)responses.get(i)).length() > 0)
				addText(doc, el, RESPONSE, (String)responses.get(i));
			if (((Boolean)loops.get(i)).booleanValue())
				el.appendChild(doc.createElement(LOOP));
			top.appendChild(el);
		}

		return doc;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String s) {
		question = s;
	}

	public char getCorrectAnswer() {
		return correctAnswer;
	}

	public void setCorrectAnswer(char c) {
		correctAnswer = c;
	}

	public String getType() {
		return type;
	}

	public void setType(String s) {
		type = s;
	}

	/**
	 * Answer i counting from zero, or null past the last answer.
	 */
	public String getAnswerText(int i) {
		if (i >= answers.size())
			return null;
		return (String)answers.get(i);
	}

	public String getResponseText(int i) {
		return (String)responses.get(i);
	}

	public boolean getLoop(int i) {
		return ((Boolean)loops.get(i)).booleanValue();
	}

	public void addAnswer(String text, String response, boolean loop) {
		answers.add(text);
		responses.add(response);
		loops.add(Boolean.valueOf(loop));
	}

	String question = "";
	String type = "";
	char correctAnswer = 'a';
	Vector answers = new Vector();
	Vector responses = new Vector();
	Vector loops = new Vector();
}
