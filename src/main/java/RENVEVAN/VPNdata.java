/*
 * Holds the settings of one VPN and converts them to and from an XML document whose root element
 * is vpnData. The two-argument constructor passes the file and root name to XMLdata and then walks
 * the tree below root, filling single values, a list of root host names and a list of
 * ConnectionProfile entries. The one-argument constructor only sets up empty lists, so values come
 * from the setters instead. saveXML builds a new DOM through createDocument and writes it with
 * writeXMLFile. toString renders the same data as tab-indented text with ":end" markers.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Class for parsing XML information about a VPN
 * 
 */
public class VPNdata extends XMLdata{

	// Element names
	private static final String VPN_NAME = "vpnName";
	private static final String VPN_DATA = "vpnData";
	private static final String LAN_NAME = "lanName";
	private static final String HOST_NAME = "hostName";
	private static final String PROTECTION = "protection";
	private static final String REMOTE_HOST = "remoteHost";
	private static final String DOMAIN_NAME = "domainName";
	private static final String PROFILE = "profile";
	private static final String PROTECTED_NETWORK = "protectedNetwork";
	private static final String MEASURED_BOOT = "measuredBoot";
	private static final String ROOTS = "roots";
	private static final String KEY_TYPE = "keyType";
	private static final String KEY_ID = "keyId";
	private static final String POLICY_ID = "policyId";
	private static final String MY_CA = "myCA";
	private static final String CLIENT = "client";
	private static final String STATIC = "statComponent";
	private static final String DOMAIN = "domain";
	private static final String INDEX = "index";
	
	
	private static final String QUOTE_ENTITY = "&quot;";
	private static final char QUOTE = '\"';
	private static final char NEWLINE = '\n';
	private static final char BLANK = ' ';
	private static final char TAG_START = '<';
	private static final char TAG_END = '>';
	private static final String EMPTY_TAG_END = "/>";
	private static final String END_TAG_START = "</";
	
	public static final int EC_CONTROL = 1;

	private boolean isLoading  = false;
	
	/** Creates a new instance of VPNdata */
	public VPNdata(String fname, String rootname) {
		super(fname,rootname);
		pVector = new Vector();
		rootsVector = new Vector();
		
		// Walks the tree only after both lists exist, because the profile and roots branches add
		// to them.
		traverseNodes(root,"");
	}
	
	public VPNdata(String fname) {
		super(fname);
		pVector = new Vector();
		rootsVector = new Vector();
	}

	/**
	 * Element nodes named as a known setting are read and not entered further; any other element,
	 * such as the vpnData root, is entered recursively. Text and other non-element nodes are
	 * skipped. Because the profile and roots branches take their own children, a hostName inside a
	 * profile never reaches the roots list, and the reverse holds too.
	 */
	private void traverseNodes(Node no, String indent) {
		String nodeName = no.getNodeName();
		
		if (no.getNodeType() == Node.ELEMENT_NODE){
		
			if (nodeName.equals(VPN_NAME)){
				vpnName = getValue(no);
			}
			else if (nodeName.equals(PROFILE)){
				NodeList nl = no.getChildNodes();
				
				ConnectionProfile p = new ConnectionProfile(findValue(nl, LAN_NAME), 
						findValue(nl, HOST_NAME), findValue(nl, PROTECTION), 
						findValue(nl, DOMAIN_NAME), findValue(nl, REMOTE_HOST), 
						findValue(nl, KEY_ID), findValue(nl, POLICY_ID));
				
				// Profiles are kept in document order, and createDocument writes them back in that
				// order.
				pVector.add(p);
			}
			else if (nodeName.equals(PROTECTED_NETWORK)){
				String network = getValue(no);
				// A missing value becomes "" rather than null.
				if (network == null) protectedNetwork = "";
				else protectedNetwork = network;
			}
			else if (nodeName.equals(MEASURED_BOOT)){
				measuredBoot = getValue(no);				
			}
			else if (nodeName.equals(KEY_TYPE)){
				keyType = getValue(no);				
			}
			else if (nodeName.equals(MY_CA)){
				myCA = getValue(no);				
			}
			else if (nodeName.equals(DOMAIN)){
				domain = getValue(no);				
			}
			else if (nodeName.equals(INDEX)){
				// A non-numeric value throws NumberFormatException from here.
				index = Integer.parseInt(getValue(no));				
			}
			else if (nodeName.equals(STATIC)){
				// Only the element's presence counts; any content is ignored.
				staticComponent = true;				
			}
			else if (nodeName.equals(ROOTS)){
				rootsVector.addAll(findManyValues(no.getChildNodes(), HOST_NAME));
			}
			else{
				NodeList nl = no.getChildNodes();
				if (nl.getLength() > 0){
					for (int i = 0; i < nl.getLength(); i++)
						traverseNodes(nl.item(i), indent + "  ");
				}
			}
			
		}// if
	}

	public void saveXML(File file){
		// The stream is closed when the block ends, even if writing fails. Errors are printed
		// rather than thrown, so the caller cannot tell whether the write succeeded.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			FileChannel fc = fos.getChannel();
			Document doc = createDocument();
			writeXMLFile(doc, fc);
		}
		catch (FileNotFoundException e){
			System.err.println(e.getMessage());
			e.printStackTrace(System.err);
		}
		catch (IOException e){
			System.err.println(e.getMessage());
			e.printStackTrace(System.err);			
		}
			
	}
	
	/**
	 * Element order is vpnName, protectedNetwork, measuredBoot, keyType, myCA, roots, the
	 * profiles, then domain, index and the static flag. Optional ones are left out when empty,
	 * zero or false, which are the values traverseNodes leaves when they are missing, so a save
	 * followed by a load gives the same state. Returns null if the builder cannot be created.
	 */
	private Document createDocument(){
		    
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setIgnoringElementContentWhitespace(true);

			Element el = null;
			Document doc = null;
			
			try{
				DocumentBuilder builder = factory.newDocumentBuilder();
				// setErrorHandler takes an org.xml.sax.ErrorHandler, so this object serves as one.
				builder.setErrorHandler(this);
				DOMImplementation dbi = builder.getDOMImplementation();
				// Gives the document a DOCTYPE naming vpnData as root, with "VPN_INFO.dtd" as
				// system id.
				DocumentType dt = dbi.createDocumentType(VPN_DATA, null, "VPN_INFO.dtd");
				doc = dbi.createDocument(null, VPN_DATA, dt);
			}
			catch (ParserConfigurationException e){
				System.err.println(e.getMessage());
				e.printStackTrace(System.err);
				return null;
			}
			catch (DOMException e){
				System.err.println(e.getMessage());
				e.printStackTrace(System.err);
				return null;
			}
			
			// vpn name
			
			el = doc.createElement(VPN_NAME);
			Text t = doc.createTextNode(vpnName);
			el.appendChild(t);
			doc.getDocumentElement().appendChild(el);
			
			// network name
			
			el = doc.createElement(PROTECTED_NETWORK);
			t = doc.createTextNode(protectedNetwork);
			el.appendChild(t);
			doc.getDocumentElement().appendChild(el);
			
			// measuredBoot
			
			if (measuredBoot != null && measuredBoot.length() > 0){
				el = doc.createElement(MEASURED_BOOT);
				t = doc.createTextNode(measuredBoot);
				el.appendChild(t);
				doc.getDocumentElement().appendChild(el);
			}
			
			// key type
			
			el = doc.createElement(KEY_TYPE);
			t = doc.createTextNode(keyType);
			el.appendChild(t);
			doc.getDocumentElement().appendChild(el);
			
            // trusted CA name
			
			el = doc.createElement(MY_CA);
			t = doc.createTextNode(myCA);
			el.appendChild(t);
			doc.getDocumentElement().appendChild(el);
			
			// roots
			
			if (rootsVector.size() > 0){
				el = doc.createElement(ROOTS);

				for (int i = 0; i < rootsVector.size(); i++){
					Element nel = doc.createElement(HOST_NAME);
					t = doc.createTextNode((String)rootsVector.get(i));
					nel.appendChild(t);
					el.appendChild(nel);
				}
				doc.getDocumentElement().appendChild(el);
			}
			
			// connection profiles
			
			for (int i = 0; i < pVector.size(); i++){
				ConnectionProfile p = (ConnectionProfile)pVector.get(i);
				
				el = doc.createElement(PROFILE);

				// lan, lanHost, keyId and policyId are left out when null. protection, domain and
				// remoteHost are always written.
				if (p.lan != null){
					Element nel = doc.createElement(LAN_NAME);
					t = doc.createTextNode(p.lan);
					nel.appendChild(t);
					el.appendChild(nel);
				}
				
				if (p.lanHost != null){
					Element nel = doc.createElement(HOST_NAME);
					t = doc.createTextNode(p.lanHost);
					nel.appendChild(t);
					el.appendChild(nel);
				}
				
				{
					Element nel = doc.createElement(PROTECTION);
					t = doc.createTextNode(p.protection);
					nel.appendChild(t);
					el.appendChild(nel);
				}
				{
					Element nel = doc.createElement(DOMAIN_NAME);
					t = doc.createTextNode(p.domain);
					nel.appendChild(t);
					el.appendChild(nel);
				}
				{
					Element nel = doc.createElement(REMOTE_HOST);
					t = doc.createTextNode(p.remoteHost);
					nel.appendChild(t);
					el.appendChild(nel);
				}
				if (p.keyId != null){
					Element nel = doc.createElement(KEY_ID);
					t = doc.createTextNode(p.keyId);
					nel.appendChild(t);
					el.appendChild(nel);
				}
				
				if (p.policyId != null){
					Element nel = doc.createElement(POLICY_ID);
					t = doc.createTextNode(p.policyId);
					nel.appendChild(t);
					el.appendChild(nel);
				}
				
				doc.getDocumentElement().appendChild(el);
			}
			
			// domain, index and static flag
			
			if (domain != null && domain.length() > 0){
				el = doc.createElement(DOMAIN);
				el.appendChild(doc.createTextNode(domain));
				doc.getDocumentElement().appendChild(el);
			}
			// An index of 0 is not written; reading the file back still gives 0, the field's
			// default.
			if (index != 0){
				el = doc.createElement(INDEX);
				el.appendChild(doc.createTextNode(Integer.toString(index)));
				doc.getDocumentElement().appendChild(el);
			}
			if (staticComponent)
				doc.getDocumentElement().appendChild(doc.createElement(STATIC));
			
			return doc;
		
	}
	
	public String getProtectedNetwork() {
		return protectedNetwork;
	}
	
	public void setProtectedNetwork(String s){
		protectedNetwork = s;
	}
	
	public String getMeasuredBoot() {
		return measuredBoot;
	}
	
	public void setMeasuredBoot(String s){
		measuredBoot = s;
	}
	
	public void setKeyType(String s){
		keyType = s;
	}
	
	public String getKeyType(){
		return keyType;
	}

	public boolean isStatic(){
		return staticComponent;
	}
	
	/**
	 * ConnectionProfile objects in document order.
	 */
	Vector pVector;		
	String protectedNetwork = "";
    String vpnName = ""; 
    String measuredBoot = "";
    String keyType = "";
    String myCA = "";
    String domain = "";
    int index = 0;

    /**
     * Both constructors set this, so the accessors below can use it.
     */
    Vector rootsVector = null;
    boolean staticComponent = false;
    
    public ConnectionProfile[] getConnectionProfiles(){
    	// The array is sized exactly to the list, so toArray fills it and returns it.
    	ConnectionProfile[] p = new ConnectionProfile[pVector.size()];
    	return (ConnectionProfile[])pVector.toArray(p);
    }
    
    public void setConnectionProfiles(ConnectionProfile[] in){
    	// Replaces the profiles; the given array is not kept.
    	pVector.removeAllElements();
    	pVector.addAll(Arrays.asList(in));
    }
    
    public void setIndex(int in){
    	index = in;
    }
    
    public int getIndex(){
    	return index;
    }
    
    public String getDomain(){
    	return domain;
    }
    
    public String[] getRoots(){
    	String[] a = new String[rootsVector.size()];
    	return (String[])rootsVector.toArray(a);
    }
    
    public void setRoots(String[] pr){
    	// Replaces the roots with the given names in order.
    	rootsVector.clear();
    	for (int i = 0; i < pr.length; i++)
    		rootsVector.addElement(pr[i]);
    }
    
    public String getVPNName(){
    	return vpnName;
    }

    public String getMyCA(){
    	return myCA;
    }

    public void setMyCA(String in){
       // A null CA becomes "", matching the field's default.
       if (in != null) myCA = in;
       else myCA = "";    	
    }
    
    
	public String toString(){
		// The four single values go through SU.textBlank, each with its own label.
		String result = SU.textBlank("\tVPNMeasuredBoot: ", measuredBoot) +
			SU.textBlank("\tVPNProtectedNetwork: ", protectedNetwork) + 
			SU.textBlank("\tVPNKeyType: ", keyType) + 
			SU.textBlank("\tVPNMyCA: ", myCA);

		// One "name:" line per root follows, then a blank line and a closing ":end". For roots
		// [h1] this adds "\tVPNRootList:\n\t\tname: h1 :end\n\n\t:end\n".
		result = result + "\tVPNRootList:" + "\n";
		
		for (int i = 0; i < rootsVector.size(); i++){
			String pre = (String)rootsVector.get(i);
			result = result + "\t\tname: " + 
		       pre + " :end" + "\n";
		}

		result = result + "\n" + "\t" + ":end" + "\n";
		
		for (int i = 0; i < pVector.size(); i++){
			ConnectionProfile pre = (ConnectionProfile)pVector.get(i);

			// Each profile becomes a block of seven fields. A null field, such as a missing keyId,
			// is printed as the text "null" by string concatenation.
			result  = result + "\tConnectionProfile:" + "\n" +
			   "\t\tlanName: " + pre.lan + " :end" + "\n" +
			   "\t\thostName: " + pre.lanHost + " :end" + "\n" +
			   "\t\tdomainName: " + pre.domain + " :end" + "\n" +
			   "\t\tremoteHost: " + pre.remoteHost + " :end" + "\n" +
			   "\t\tprotection: " + pre.protection + " :end" + "\n" + 
			   "\t\tkeyID: " + pre.keyId + " :end" + "\n" +
			   "\t\tpolicyID: " + pre.policyId + " :end" + "\n" +
			   "\t" + ":end" + "\n";
		}
	
		return result;
	}					
	
}
