/*
 * Holds the application filter of a Filter element, read from and written to its XML file (DTD
 * FILTER_INFO.dtd beside it): the blocking direction, the network it applies to, the filtered
 * applications and the hosts the filter names. The component device comes from the Filter panel.
 * The label-only constructor parses nothing, for a file that does not exist yet. toString renders
 * the Filter's SDF block.
 */
package RENVEVAN;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FilterData extends XMLdata {

	// Element names
	private static final String FILTER_DATA = "filterData";
	private static final String DIRECTION = "direction";
	private static final String NETWORK = "networkAppliedTo";
	private static final String APPLICATION = "application";
	private static final String HOST = "host";

	public FilterData(String fname, String rootname, String componentDevice) {
		super(fname, rootname);
		this.componentDevice = componentDevice;
		traverseNodes(root);
	}

	public FilterData(String rootname) {
		super(rootname);
	}

	private void traverseNodes(Node no) {
		String nodeName = no.getNodeName();

		if (no.getNodeType() == Node.ELEMENT_NODE) {
			if (nodeName.equals(DIRECTION)) {
				direction = getValue(no);
			}
			else if (nodeName.equals(NETWORK)) {
				network = getValue(no);
			}
			else if (nodeName.equals(APPLICATION)) {
				applications.add(getValue(no));
			}
			else if (nodeName.equals(HOST)) {
				hosts.add(getValue(no));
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
		Document doc = newDocument(FILTER_DATA, "FILTER_INFO.dtd");
		if (doc == null)
			return null;

		// Empty values are left out; the order is the one FILTER_INFO.dtd declares.
		Element top = doc.getDocumentElement();
		if (direction.length() > 0)
			addText(doc, top, DIRECTION, direction);
		if (network.length() > 0)
			addText(doc, top, NETWORK, network);
		for (int i = 0; i < applications.size(); i++)
			addText(doc, top, APPLICATION, (String)applications.get(i));
		for (int i = 0; i < hosts.size(); i++)
			addText(doc, top, HOST, (String)hosts.get(i));

		return doc;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String s) {
		direction = s;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String s) {
		network = s;
	}

	public String[] getApplications() {
		return (String[])applications.toArray(new String[applications.size()]);
	}

	public void setApplications(String[] in) {
		applications.clear();
		applications.addAll(Arrays.asList(in));
	}

	public String[] getHosts() {
		return (String[])hosts.toArray(new String[hosts.size()]);
	}

	public void setHosts(String[] in) {
		hosts.clear();
		hosts.addAll(Arrays.asList(in));
	}

	/**
	 * The Filter block in the form the Filter panel writes without an XML file, with one Host line
	 * per host after the applications.
	 */
	public String toString() {
		String result = "Filter:\n"
			+ "\tComponentDevice: " + componentDevice + " :end\n"
			+ "\tDirection: " + direction + " :end\n";
		for (int i = 0; i < applications.size(); i++)
			result += "\tSoftwareType: " + applications.get(i) + " :end\n";
		for (int i = 0; i < hosts.size(); i++)
			result += "\tHost: " + hosts.get(i) + " :end\n";
		return result + "\tNetworkAppliedTo: " + network + " :end\n"
			+ ":end //Filter\n\n";
	}

	String componentDevice = "";
	String direction = "";
	String network = "";
	Vector applications = new Vector();
	Vector hosts = new Vector();
}
