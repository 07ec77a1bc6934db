/*
 * Holds the SSL settings of an SSL client or SSL server element, read from and written to its XML
 * file (DTD SSL_INFO.dtd beside it): the software type, the trusted roots, and for a client the
 * goals it protects, for a server the assets it serves and the DAC groups it lets in. The
 * one-argument constructor parses nothing, for a file that does not exist yet. toStringClient and
 * toStringServer render the SDF blocks of the two elements.
 */
package RENVEVAN;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SSLData extends XMLdata {

	// Element names
	private static final String SSL_DATA = "sslData";
	private static final String SOFTWARE_TYPE = "softwareType";
	private static final String ROOTS = "roots";
	private static final String HOST_NAME = "hostName";
	private static final String GOAL = "goal";
	private static final String ASSET = "asset";
	private static final String GROUP = "group";

	public SSLData(String fname, String rootname) {
		super(fname, rootname);
		traverseNodes(root);
	}

	public SSLData(String rootname) {
		super(rootname);
	}

	private void traverseNodes(Node no) {
		String nodeName = no.getNodeName();

		if (no.getNodeType() == Node.ELEMENT_NODE) {
			if (nodeName.equals(SOFTWARE_TYPE)) {
				type = getValue(no);
			}
			else if (nodeName.equals(ROOTS)) {
				rootsVector.addAll(findManyValues(no.getChildNodes(), HOST_NAME));
			}
			else if (nodeName.equals(GOAL)) {
				goals.add(getValue(no));
			}
			else if (nodeName.equals(ASSET)) {
				assets.add(getValue(no));
			}
			else if (nodeName.equals(GROUP)) {
				groups.add(getValue(no));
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
		Document doc = newDocument(SSL_DATA, "SSL_INFO.dtd");
		if (doc == null)
			return null;

		// Empty values are left out; the order is the one SSL_INFO.dtd declares.
		Element top = doc.getDocumentElement();
		if (type.length() > 0)
			addText(doc, top, SOFTWARE_TYPE, type);
		if (rootsVector.size() > 0) {
			Element el = doc.createElement(ROOTS);
			for (int i = 0; i < rootsVector.size(); i++)
				addText(doc, el, HOST_NAME, (String)rootsVector.get(i));
			top.appendChild(el);
		}
		for (int i = 0; i < goals.size(); i++)
			addText(doc, top, GOAL, (String)goals.get(i));
		for (int i = 0; i < assets.size(); i++)
			addText(doc, top, ASSET, (String)assets.get(i));
		for (int i = 0; i < groups.size(); i++)
			addText(doc, top, GROUP, (String)groups.get(i));

		return doc;
	}

	public String getType() {
		return type;
	}

	public void setType(String s) {
		type = s;
	}

	public String[] getRoots() {
		return (String[])rootsVector.toArray(new String[rootsVector.size()]);
	}

	public void setRoots(String[] in) {
		rootsVector.clear();
		rootsVector.addAll(Arrays.asList(in));
	}

	public String[] getGoals() {
		return (String[])goals.toArray(new String[goals.size()]);
	}

	public void setGoals(String[] in) {
		goals.clear();
		goals.addAll(Arrays.asList(in));
	}

	public String[] getAssets() {
		return (String[])assets.toArray(new String[assets.size()]);
	}

	public void setAssets(String[] in) {
		assets.clear();
		assets.addAll(Arrays.asList(in));
	}

	public String[] getGroups() {
		return (String[])groups.toArray(new String[groups.size()]);
	}

	public void setGroups(String[] in) {
		groups.clear();
		groups.addAll(Arrays.asList(in));
	}

	/**
	 * One pkiApp block for the given user; a blank user leaves the User line out.
	 */
	public String toStringClient(String user) {
		String result = "\tpkiApp:\n" + SU.textBlank("\t\tsoftwareType: ", type) + SU.textBlank("\t\tUser: ", user);
		for (int i = 0; i < goals.size(); i++)
			result += "\t\tgoal: " + goals.get(i) + " :end\n";
		return result + rootsToString() + "\t:end\n";
	}

	public String toStringServer() {
		String result = "\tpkiApp:\n" + SU.textBlank("\t\tsoftwareType: ", type);
		for (int i = 0; i < assets.size(); i++)
			result += "\t\tasset: " + assets.get(i) + " :end\n";
		for (int i = 0; i < groups.size(); i++)
			result += "\t\tgroup: " + groups.get(i) + " :end\n";
		return result + rootsToString() + "\t:end\n";
	}

	private String rootsToString() {
		String result = "";
		for (int i = 0; i < rootsVector.size(); i++)
			result += "\t\troot: " + rootsVector.get(i) + " :end\n";
		return result;
	}

	String type = "";
	Vector rootsVector = new Vector();
	Vector goals = new Vector();
	Vector assets = new Vector();
	Vector groups = new Vector();
}
