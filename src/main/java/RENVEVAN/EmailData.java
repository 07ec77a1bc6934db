/*
 * Holds e-mail client settings that are read from an XML file and written back to one. The
 * two-argument constructor lets XMLdata load the file. It then walks the DOM from the inherited
 * root, filling the scalar fields and the sign, selfOK, encrypt, crl and roots lists. The
 * one-argument constructor parses nothing and leaves every field at its default. Callers change
 * values through the setters and add methods, and the add methods skip duplicates. saveXML
 * rebuilds a fresh DOM from the fields through createDocument. toString(String, Scenario) renders
 * a text block filtered by that scenario's goals for a user.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EmailData extends XMLdata {

	public EmailData (String fileName, String node) {

		super(fileName,node);

		// The lists must exist before traverseNodes runs, because it appends to them as it meets
		// matching elements.
		rootsVector = new Vector();
		sign = new Vector();
		selfOK = new Vector();
		encrypt = new Vector();
		crl = new Vector();
		 
		traverseNodes(root, "");

		System.out.println("loaded email data from "+ fileName);
	}
	
	/*
	 * constructor that does not parse any nodes
	 */
	public EmailData (String fileName) {
		// Only the base constructor runs, so every field keeps its declared default (empty
		// strings, false, index 0) until a setter or add method changes it.
		super(fileName);
		
		rootsVector = new Vector();
		sign = new Vector();
		selfOK = new Vector();
		encrypt = new Vector();
		crl = new Vector();
		
	}

   // XML tag/attribute names
   private static final String EMAIL_NAME="emailName";
   private static final String EMAIL_DATA = "emailData";
   private static final String MEASURED_BOOT="measuredBoot";
   private static final String ROOTS = "roots";
   private static final String HOST_NAME = "hostName";
   private static final String MY_CA = "myCA";
   private static final String USER = "user";
   private static final String USE_CARD = "useCard";
   private static final String ENCRYPT = "encrypt";
   private static final String SIGN = "sign";
   private static final String SELFOK = "selfOK";
   private static final String CRL = "crl";
   private static final String STATIC="statComponent";
   private static final String INDEX="index";
   private static final String QUOTE_ENTITY = "&quot;";
   private static final char QUOTE = '"';
   private static final char NEWLINE = '\n';
   private static final char BLANK = ' ';
   private static final char TAG_START = '<';
   private static final char TAG_END = '>';
   private static final String EMPTY_TAG_END = "/>";
   private static final String END_TAG_START = "</";
   public static final int EC_CONTROL = 1;

   private boolean isLoading = false; 

   /**
    * Recursive depth-first walk that looks only at element nodes; other node types fall out of the
    * switch. A recognised tag is taken whole and its children are not visited. Any other element,
    * including the emailData root, is descended into. Because of this, a recognised tag nested
    * inside another recognised tag is never reached.
    */
   private void traverseNodes(Node locRoot, String indent){

      String name = locRoot.getNodeName();

      switch (locRoot.getNodeType()) {
         case Node.ELEMENT_NODE:
            if (name.equals(EMAIL_NAME)) {
               emailName = getValue(locRoot);
            }
            else if (name.equals(MEASURED_BOOT)) {
           		measuredBoot = getValue(locRoot);
            } 
            else if (name.equals(USE_CARD)) {
            	// Presence alone sets the flag and the element's content is ignored, which matches
            	// createDocument writing it with empty text.
            	useCard = true;
            }
            else if (name.equals(SIGN)) {
            	// Repeated sign elements pile up in document order, and duplicates from the file
            	// are kept, unlike with addSign.
            	sign.add(getValue(locRoot));
            }
            else if (name.equals(SELFOK)) {
            	selfOK.add(getValue(locRoot));
            }
            else if (name.equals(ENCRYPT)) {
            	encrypt.add(getValue(locRoot));
            }
            else if (name.equals(CRL)) {
            	crl.add(getValue(locRoot));
            }
            else if (name.equals(USER)) {
            	user = getValue(locRoot);
            }
            else if (name.equals(MY_CA)) {
            	myCA = getValue(locRoot);
            }
            else if (name.equals(INDEX)) {
            	// A non-numeric value makes parseInt throw NumberFormatException, which nothing
            	// here catches, so it leaves the constructor. If several index elements appear,
            	// the last one parsed wins.
            	index = Integer.parseInt(getValue(locRoot));
            }
            else if (name.equals(ROOTS)) {
            	// Takes the hostName values under this roots element; several roots elements all
            	// append to the same list.
            	Vector v = findManyValues(locRoot.getChildNodes(), HOST_NAME);
            	rootsVector.addAll(v);
            }
            else if (name.equals(STATIC)) {
            	// Like useCard, this flag is set by presence alone, and createDocument never
            	// writes it back.
            	staticComponent = true;
            }
            else {          
            	int length;
                // this will just drill down thru intermediate nodes looking for
                // the next element
            	NodeList children = locRoot.getChildNodes();
        		if ((length = children.getLength())> 0) {
        			for (int i=0;	i < length; i++) {
        				traverseNodes(children.item(i), indent + "  ");
        			}
        		} 
            }
            break;
      }
   }
	   
   /**
    * Creates or truncates the file, then writes the DOM from createDocument through the stream's
    * channel. Failures are printed rather than thrown, so the caller gets no error signal.
    */
   public void saveXML( File file ) {
	      try (FileOutputStream stream = new FileOutputStream( file )) {
	         FileChannel channel = stream.getChannel();
	         writeXMLFile(createDocument(),channel);
	      }
	      catch ( FileNotFoundException e ) {
	         System.err.println( e.getMessage() );
	         e.printStackTrace( System.err );
	      }
	      catch ( IOException e ) {
	         System.err.println( e.getMessage() );
	         e.printStackTrace( System.err );
	      }
	   }
   
   
   // create document, copy from instance variables
   private Document createDocument() {
	      // Step 1: create a DocumentBuilderFactory and configure it
	      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

	      // Optional: set various configuration options
	      dbf.setNamespaceAware( true );
	      dbf.setIgnoringElementContentWhitespace( true );

	      // Step 2: create a DocumentBuilder that satisfies the constraints
	      // specified by the DocumentBuilderFactory
	      DocumentBuilder db = null;
	      DOMImplementation di = null;
	      Document doc = null;

	      // create the root element node
	      try {
	         db = dbf.newDocumentBuilder();
	         // Passing this as the handler means XMLdata supplies the SAX ErrorHandler callbacks.
	         db.setErrorHandler( this );

	         // Step 3: create a Document
	         di = db.getDOMImplementation();

	         // Step 4: create the Document
	         doc = di.createDocument( null, EMAIL_DATA, di.createDocumentType(
	            EMAIL_DATA, null, "EMAIL_INFO.dtd" ) );

	      }
	      catch ( ParserConfigurationException pce ) {
	         System.err.println( pce.getMessage() );
	         pce.printStackTrace( System.err );

	         return null;
	      }
	      catch ( DOMException dom ) {
	         System.err.println( dom.getMessage() );
	         dom.printStackTrace( System.err );

	         return null;
	      }

	      // Children are added in a fixed order: name, user, measuredBoot, useCard with index,
	      // myCA with index, roots, then one element per sign, selfOK, encrypt and crl entry. Null
	      // or empty strings are left out, so saving a fresh EmailData(fileName) gives a root with
	      // no children.
	      if (this.emailName != null && this.emailName.length()>0) {
		      Element nextChild = doc.createElement( EMAIL_NAME );
		      nextChild.appendChild(doc.createTextNode(this.emailName));
		      doc.getDocumentElement().appendChild(nextChild);
	      }
	      
	      if (this.user !=null && this.user.length()>0) {
	    	  Element nextChild = doc.createElement( USER );
	    	  nextChild.appendChild(doc.createTextNode(this.user));
	    	  doc.getDocumentElement().appendChild(nextChild);
	      }

	      if ( measuredBoot.length() > 0 ) {
	    	  Element nextChild = doc.createElement( MEASURED_BOOT );
	    	  nextChild.appendChild(doc.createTextNode(this.measuredBoot));
	    	  doc.getDocumentElement().appendChild(nextChild);
	      }
	      // index is written next to useCard and again next to myCA. With both set, the file holds
	      // two index elements with the same value, and reading it back still gives that value.
	      if (this.useCard) {
	    	  Element nextChild = doc.createElement( USE_CARD );
	    	  nextChild.appendChild(doc.createTextNode(""));
	    	  doc.getDocumentElement().appendChild(nextChild);
	    	  
	    	  nextChild = doc.createElement( INDEX );
	    	  nextChild.appendChild(doc.createTextNode(Integer.toString(this.index)));
	    	  doc.getDocumentElement().appendChild(nextChild);	    	  	    	  
	    	  
	      }
	      if (this.myCA != null && this.myCA.length()>0) {
		      Element nextChild = doc.createElement( MY_CA );
		      nextChild.appendChild(doc.createTextNode(this.myCA));
		      doc.getDocumentElement().appendChild(nextChild);
		      
		      nextChild = doc.createElement( INDEX );
	    	  nextChild.appendChild(doc.createTextNode(Integer.toString(this.index)));
	    	  doc.getDocumentElement().appendChild(nextChild);	    	  	    	  
	      }
	      
	      // Roots go under a single roots wrapper of hostName children, which is the shape
	      // traverseNodes reads back into rootsVector.
	      if (this.rootsVector.size()>0) {
	    	  Element listChild = doc.createElement( ROOTS );
	    	  for (int i=0;i<this.rootsVector.size();i++) {
	    		  Element nextChild = doc.createElement( HOST_NAME );
	    		  nextChild.appendChild(doc.createTextNode((String)this.rootsVector.get(i)));
	    		  listChild.appendChild(nextChild);	    		  	    		  
	    	  }
	    	  doc.getDocumentElement().appendChild(listChild);	    	  
	      }
	      
	      // Each entry becomes its own top-level element, so a sign list of ["a","b"] writes two
	      // sibling sign elements. The cast holds because the list is only filled with Strings,
	      // from getValue or the add methods.
	      for (int j=0;j<sign.size();j++) {
	    	  Element nextChild = doc.createElement( SIGN);
	    	  nextChild.appendChild(doc.createTextNode((String)this.sign.get(j)));
	    	  doc.getDocumentElement().appendChild(nextChild);	    	  
	      }
	      for (int j=0;j<selfOK.size();j++) {
	    	  Element nextChild = doc.createElement( SELFOK);
	    	  nextChild.appendChild(doc.createTextNode((String)this.selfOK.get(j)));
	    	  doc.getDocumentElement().appendChild(nextChild);	    	  
	      }
	      for (int j=0;j<encrypt.size();j++) {
	    	  Element nextChild = doc.createElement( ENCRYPT);
	    	  nextChild.appendChild(doc.createTextNode((String)this.encrypt.get(j)));
	    	  doc.getDocumentElement().appendChild(nextChild);	    	  
	      }
	      for (int j=0;j<crl.size();j++) {
	    	  Element nextChild = doc.createElement( CRL);
	    	  nextChild.appendChild(doc.createTextNode((String)this.crl.get(j)));
	    	  doc.getDocumentElement().appendChild(nextChild);	    	  
	      }

	      return doc;
   }

   
   public String getMeasuredBoot () {
      return measuredBoot;
   }

   public void setMeasuredBoot (String s) {
      measuredBoot = s;
   }

   public void setUseCard (boolean s) {
	      useCard = s;
   }

   public boolean getUseCard () {
	      return useCard;
   }
   
   /**
    * Vector.contains compares with equals, so the match is exact and case-sensitive.
    */
   public boolean signContains(String goal) {
	   return sign.contains(goal);
   }
   
   public boolean selfOKContains(String goal) {
	   return selfOK.contains(goal);
   }
   
   /**
    * An existing value is ignored, so a list filled only through this method keeps each value
    * once, in first-added order.
    */
   public void addSign(String s) {
	   if (!sign.contains(s)) {
		   System.out.println("email data add sign "+s);
		   sign.add(s);
	   }
   }
   
   public void addSelfOK(String s) {
	   if (!selfOK.contains(s)) {	   
		   selfOK.add(s);
	   }
   }
   
   /**
    * toArray fills the presized array and returns it, so an empty list gives a zero-length array,
    * never null.
    */
   public String[] getSign() {
	   String[] retVal = new String[sign.size()];
	   retVal = (String[]) sign.toArray(retVal);
	   return retVal;
   }
   public String[] getSelfOK() {
	   String[] retVal = new String[selfOK.size()];
	   retVal = (String[]) selfOK.toArray(retVal);
	   return retVal;
   }
   
   public void clearEncrypt() {
	   encrypt.clear();
   }
   public void clearSign() {
	   sign.clear();
   }
   public void clearSelfOK() {
	   selfOK.clear();
   }
   
   public void clearCRL() {
	   crl.clear();
   }
   public void addEncrypt(String s) {
	   if (!encrypt.contains(s)) {	   
		   encrypt.add(s);
	   }
   }
   public String[] getEncrypt() {
	   String[] retVal = new String[encrypt.size()];
	   retVal = (String[]) encrypt.toArray(retVal);
	   return retVal;
   }
   public boolean encryptContains(String goal) {
	   return encrypt.contains(goal);
   }
   
   public void addCRL(String s) {
	   if (!crl.contains(s)) {	   
		   System.out.println("adding crl "+ s);
		   crl.add(s);
	   }
   }
   public String[] getCRL() {
	   String[] retVal = new String[crl.size()];
	   retVal = (String[]) crl.toArray(retVal);
	   return retVal;
   }

   public boolean crlContains(String goal) {
	   return crl.contains(goal);
   }
   
   public String [] getRoots() {
	   String [] retVal = new String[rootsVector.size()];
	   retVal = (String []) rootsVector.toArray(retVal);
	   return retVal;
   }

   /**
    * Replaces the roots rather than merging. A null array throws NullPointerException on
    * roots.length after the list has already been cleared.
    */
   public void setRoots(String [] roots) {
	   this.rootsVector.clear();
	   for (int i=0;i<roots.length;i++) {
		   this.rootsVector.addElement(roots[i]);
	   }
   }
   
   public String getEmailName() {
	   return this.emailName;
   }
   
   public String getMyCA() {
	   return this.myCA;
   }
 
   public boolean isStatic() {
	   return this.staticComponent;
   }
   
   /**
    * Null is stored as an empty string, so createDocument's length check and getMyCA never see
    * null from this setter.
    */
   public void setMyCA(String myCA) {
	   if (myCA != null)
		   this.myCA = myCA;
	   else
		   this.myCA = "";
   }

   public String getUser() {
	   return this.user;
   }
   
   public void setIndex(int n) {
	   index = n;
   }
   
   public int getIndex() {
	   return index;
   }
   
   /**
    * Builds a tab-indented block of "key: value :end" lines closed by "\t:end". The user
    * parameter, not the field, is both printed and passed to s.userHasGoal. A sign, selfOK,
    * encrypt or crl entry is printed only when that user has it as a goal, while every root is
    * always printed. Example: if sign holds "a" and "b" and only "b" is the user's goal, a single
    * "sign: b :end" line is printed.
    */
   public String toString(String user, Scenario s) {
	   String retval = "\tpkiApp:\n\t\tsoftwareType: eMail Client :end\n";
	   
	   retval += SU.textBlank ("\t\tVPNMeasuredBoot: ", measuredBoot);
	   retval += SU.textBoolean ("\t\tuseCard: ", useCard,"true");
	   retval += SU.textBlank ("\t\tUser: ", user);
	   retval += SU.textBlank ("\t\tmyCA: ", myCA);	   

	   for (int i=0;i<sign.size();i++) {
		   String goal = (String) sign.get(i);
		   if (s.userHasGoal(user,goal))
			   retval +="\t\tsign: " + goal +" :end\n";
	   }
	   
	   for (int i=0;i<selfOK.size();i++) {
		   String goal = (String) selfOK.get(i);
		   if (s.userHasGoal(user,goal))
			   retval +="\t\tselfOK: " + goal +" :end\n";
	   }

	   for (int i=0;i<encrypt.size();i++) {
		   String goal = (String) encrypt.get(i);
		   if (s.userHasGoal(user,goal))
			   retval +="\t\tencrypt: " + goal +" :end\n";	   }
	   for (int i=0;i<crl.size();i++) {
		   String goal = (String) crl.get(i);
		   if (s.userHasGoal(user,goal))
			   retval +="\t\tcrl: " + goal +" :end\n";
	   }
	   for (int i=0;i<rootsVector.size();i++) {
		   String goal = (String) rootsVector.get(i);
		   retval +="\t\troot: " + goal +" :end\n";	   
	   }

	   retval +="\t:end\n";

	   return retval;
   }


   String emailName = "";
   String measuredBoot = "";
   
   boolean useCard = false;
   
   Vector encrypt = null;
   Vector sign = null;
   Vector crl = null;
   Vector selfOK = null;
   String myCA = "";
   
   int index = 0;
   
   String user = "";
   Vector rootsVector = null;
   boolean staticComponent = false;
}
