/*
 * Wraps a parsed XML document and provides helpers for reading and writing it. The two-argument
 * constructor parses a file with a validating, namespace-aware DOM parser into root, with this
 * object acting as the parser's error handler. The protected finders then scan a NodeList by node
 * name to pull out text values, presence flags or the n-th matching node. For output, writeXMLFile
 * turns a Document back into indented text through getDoctypeString and the recursive
 * getDocumentNode, and writes it as UTF-8. outerLabel names the element whose closing tag always
 * goes on its own line.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLdata implements ErrorHandler {

    // Public constants
  public static final int EC_CONTROL = 1;
  // Constants
  private static final String QUOTE_ENTITY = "&quot;";
  private static final char QUOTE = '\"';
  private static final char NEWLINE = '\n';
  private static final char BLANK = ' ';
  private static final char TAG_START = '<';
  private static final char TAG_END = '>';
  private static final String EMPTY_TAG_END = "/>";
  private static final String END_TAG_START = "</";
  private boolean isLoading = false;

  /** Tag used as the name for the outer XML element */
  private String outerLabel = null;

  /** Root XML Element */
  protected Element root = null;
  
  /**
   * Sets only the outer label; root stays null.
   */
  public XMLdata(String label)
    {
    outerLabel=label;
    }

  /**
   * Parses filename into root. user.dir points at the file's directory only for the duration of
   * the parse and is restored on success and in every catch, so the rest of the program sees the
   * original directory. A configuration, parse or I/O failure is printed rather than thrown, and
   * root then stays null.
   */
  public XMLdata (String filename, String label)
  {
    // Declare objects required to parse the XML
    DocumentBuilder parser = null;
    FileInputStream in = null;
    DocumentBuilderFactory factory = null;
    String runDir = System.getProperty("user.dir");
    
    outerLabel=label;

    factory = DocumentBuilderFactory.newInstance();
    // Validation needs a DTD. Validity problems reach error(), which only prints, so they do not
    // stop the parse.
    factory.setValidating ( true );
    factory.setNamespaceAware ( true );
    // Where the DTD declares element-only content, whitespace-only text between elements is
    // dropped, so those child NodeLists hold just elements.
    factory.setIgnoringElementContentWhitespace ( true );

    try
    {
      // External general and parameter entities are not resolved; the DTD is still loaded for validation
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      parser = factory.newDocumentBuilder();
      // Warnings and errors go to the handlers below; a fatal error is rethrown there and arrives
      // in this method as a SAXException.
      parser.setErrorHandler ( this );
      File f = new File(filename);
	
      in = new FileInputStream(f.getAbsolutePath());
      
      // Relative references in the document resolve against the file's directory
      if(f.getParent() != null) 
	System.setProperty("user.dir",
			   (new File(f.getParent())).getAbsolutePath());
	
      
      Document doc = parser.parse(in);
      root = doc.getDocumentElement();
      in.close();
      System.setProperty("user.dir",runDir);

    }
    catch ( ParserConfigurationException pce )
    {
      try {
	System.setProperty("user.dir",runDir);
	if (in != null)
	  in.close();

	pce.printStackTrace();
      } catch (IOException e) { e.printStackTrace();}
    }
    catch ( SAXException se )
    {
      try {
	// The stream was opened before parse could throw, so in is non-null here.
	in.close();
	System.setProperty("user.dir",runDir);
	se.printStackTrace();
      } catch (IOException e) { e.printStackTrace();}
    }
    catch ( IOException ioe )
    {
      System.setProperty("user.dir",runDir);
      try {
	if (in != null)
	  in.close();
      } catch (IOException e) { e.printStackTrace();}
      ioe.printStackTrace();
    }
    
    
  }

  public static void main(String[] args) {

  }

  /**
   * Returns the text of the first node in nl whose name equals label, or null when nothing matches
   * or the match has no child. Example: for nodes a with text 1 and b with text 2 and label b, i
   * stops at 1 and getValue returns 2.
   */
  protected String findValue(NodeList nl, String label)
    {
    String value = null;
    boolean go = true;
    int i = 0;
    
    if(nl.getLength()>0)
      {
      while(i<nl.getLength() && go)
	{
	if(nl.item(i).getNodeName().equals(label))
	  {
	  value = getValue(nl.item(i));
	  go = false;
	  }
	else
	  {
	  i++;
	  }
	}
      }
    
    return(value);
    }
  
  /**
   * True as soon as any node named label exists, whatever it holds, so an empty element counts.
   */
  protected boolean findBoolean(NodeList nl, String label)
    {
    boolean go = true;
    boolean boolVal = false;
    int i = 0;
    
    if(nl.getLength()>0)
      {
      while(i<nl.getLength() && go)
	{
	if(nl.item(i).getNodeName().equals(label))
	  {
	  boolVal = true;
	  go = false;
	  }
	else
	  {
	  i++;
	  }
	}
      }

    return(boolVal);
    }

  /**
   * Collects the values of every node named label, in list order; a matching element with no
   * children adds a null entry.
   */
  protected Vector findManyValues(NodeList nl, String label)
    {
    Vector v = new Vector();

    int i = 0;
    
    if(nl.getLength()>0)
      {
      while(i<nl.getLength())
	{
	if(nl.item(i).getNodeName().equals(label))
	  {
	  v.add(getValue(nl.item(i)));
	  }
	i++;
	}
      }
    
    return(v);
    }

/**
 * Returns the n-th matching node, counting from zero, or null if there are fewer matches. Example:
 * names x, y, x with n = 1: the first x raises nodenum to 1, y is skipped, and the second x is
 * returned.
 */
protected Node findNodeN(NodeList nl, String label, int n)
    {
    Node ret = null;
    boolean go = true;
    int i = 0;
    int nodenum = 0;
    
    if(nl.getLength()>0)
      {
      while(i<nl.getLength() && go)
	{
	if(nl.item(i).getNodeName().equals(label))
	  {
	  if(nodenum == n)
	    {
	    ret = nl.item(i);
	    go = false;
	    }
	  else
	    {
	    nodenum++;
	    i++;
	    }
	  }
	else
	  {
	  i++;
	  }
	}
      }
    
    return(ret);
    }

/**
 * Children of the n-th node named label, or null when findNodeN finds none.
 */
protected NodeList findNodeListN(NodeList nl, String label, int n)
  {
  NodeList retnl = null;
  Node ret = findNodeN(nl,label,n);
  if(ret != null)
    retnl = ret.getChildNodes();
  return(retnl);
  }                          

    /**
     * Reads only the first child. For text content that is the string. If the first child is an
     * element, DOM gives null for its value, and an element with no children also gives null.
     */
    protected String getValue(Node node)
    {
        String result = null;
        Node first = node.getChildNodes().item(0);
        if ( first != null )
        {
          result = first.getNodeValue();
        }
        return result;
    }

    /**
     * The document must have a doctype, because getDoctypeString reads its name without a null
     * check. The output is the declaration, the doctype line and the element tree, encoded as
     * UTF-8 and passed to fc in one write; encoding and I/O errors are printed, not thrown.
     */
    protected void writeXMLFile(Document doc, FileChannel fc)
    {
        String xmlDecl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

        // Write the XML Declaration
        StringBuffer output = new StringBuffer(xmlDecl);

        // Write the doctype
        output.append(NEWLINE);
        output.append(getDoctypeString(doc.getDoctype())).append(NEWLINE);

        // Write out the elements
        output.append(getDocumentNode(doc.getDocumentElement(), ""));

        // Convert to byte array and write
        try
        {
            byte[] docByteArray = output.toString().getBytes("UTF-8");
            ByteBuffer bb = ByteBuffer.wrap(docByteArray);
            fc.write(bb);
        }
        catch (UnsupportedEncodingException ue)
        {
            System.err.println ( ue.getMessage() );
            ue.printStackTrace(System.err);
        }
        catch(IOException ioe)
        {
            System.err.println ( ioe.getMessage() );
            ioe.printStackTrace(System.err);
        }
    }

    /**
     * Example: name scen and system id scen.dtd give <!DOCTYPE scen SYSTEM "scen.dtd">; with a
     * public id p as well, <!DOCTYPE scen PUBLIC "p" "scen.dtd">. Each identifier is appended only
     * when it is present.
     */
    protected String getDoctypeString(DocumentType docType)
    {
        String name = docType.getName();

        // String to hold results
        StringBuffer result = new StringBuffer("<!DOCTYPE ").append(name);

        String publicId = docType.getPublicId();
        if(publicId != null)
        {
            result.append(" PUBLIC ").append(QUOTE).append(publicId).append(QUOTE);
        }

        String systemId = docType.getSystemId();
        if(systemId != null)
        {
            result.append(publicId != null ? "" : " SYSTEM").append(BLANK).append(QUOTE).append(systemId).append(QUOTE);
        }

        result.append(TAG_END);

        return result.toString();
    }

    /**
     * Renders one node recursively. Each element starts on a new line at prefix, and each level of
     * children is indented four more spaces. Text, CDATA sections and attribute values are written
     * with their &, < and " replaced, an entity reference as &name;, and any other node type
     * renders as an empty string, so it is dropped.
     */
    protected String getDocumentNode(Node node, String prefix)
    {
        // Buffer to hold results
        StringBuffer result = new StringBuffer();

        String name = node.getNodeName();
        boolean hasAttrs = false;
        // For each type of node, provide the correct XML output
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                // Write the start of the element tag
                // Leave off the trailing slash so it can have a closing tag if we have children
                result.append(NEWLINE).append(prefix).append(TAG_START).append(name);

                // Write out any attributes
                hasAttrs = node.hasAttributes();
                Attr attr = null;
                if(hasAttrs)
                {
                    NamedNodeMap agm = node.getAttributes();
                    for(int j=0; j<agm.getLength(); j++)
                    {
                        attr = (Attr)agm.item(j);
                        result.append(BLANK).append(attr.getName()).append('=').append(QUOTE).append(replaceQuotes(attr.getValue())).append(QUOTE);
                    }
                }

                // A childless element becomes a self-closing tag such as <a/>.
                if(!node.hasChildNodes())
                {
                    // Finish the empty tag
                    result.append(EMPTY_TAG_END);
                }
                else
                {
                    // Cycle through children
                    result.append(TAG_END);
                    NodeList nl = node.getChildNodes();
                    for( int x=0 ; x<nl.getLength(); x++)
                    {
                        Node child = nl.item(x);
                        result.append(getDocumentNode(child, prefix + "    "));
                    }

                    // Put the closing tag on its own line unless the element has a single child
                    if(node.getChildNodes().getLength() > 1 || name.equals(this.outerLabel))
                        result.append(NEWLINE).append(prefix);

                    // Example: an element a holding the text x closes inline as <a>x</a>, while a
                    // root element with children a and b puts </root> on a new line after both of
                    // them.
                    result.append(END_TAG_START).append(name).append(TAG_END);
                }
                break;
            case Node.CDATA_SECTION_NODE:
            case Node.TEXT_NODE:
                Text text = (Text)node;
                result.append(replaceQuotes(text.getData()));
                break;
            case Node.ENTITY_REFERENCE_NODE:
                result.append('&').append(name).append(';');
                break;

        } // end-switch

        return result.toString();
    }

    /**
     * Copies the text, swapping each ampersand, less-than sign and double quote for its entity;
     * null gives an empty string. Example: say "hi" & <bye> becomes say &quot;hi&quot; &amp; &lt;bye>.
     */
    private String replaceQuotes(String original)
    {
        StringBuffer replaced = new StringBuffer("");
        if ( original != null )
        {
          for ( int x=0; x<original.length(); x++ )
          {
              if ( original.charAt(x) == '&' )
              {
                  replaced.append("&amp;");
              }
              else if ( original.charAt(x) == TAG_START )
              {
                  replaced.append("&lt;");
              }
              else if ( original.charAt(x) == QUOTE )
              {
                  replaced.append(QUOTE_ENTITY);
              }
              else
              {
                  replaced.append(original.charAt(x));
              }
          }
        }
        return replaced.toString();
    }


    /**
     * A new document whose root element and DOCTYPE carry rootName, the DOCTYPE naming dtd as its
     * system id; null if none can be made.
     */
    protected Document newDocument(String rootName, String dtd)
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            db.setErrorHandler(this);
            DOMImplementation di = db.getDOMImplementation();
            return di.createDocument(null, rootName, di.createDocumentType(rootName, null, dtd));
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace(System.err);
        }
        return null;
    }

    /** Appends to parent an element with the given name holding the text value. */
    protected void addText(Document doc, Element parent, String name, String value)
    {
        Element el = doc.createElement(name);
        el.appendChild(doc.createTextNode(value));
        parent.appendChild(el);
    }

    /** Writes the document to the file with writeXMLFile; errors are only printed. */
    protected void saveDocument(Document doc, File file)
    {
        try
        {
            FileOutputStream stream = new FileOutputStream(file);
            writeXMLFile(doc, stream.getChannel());
            stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace(System.err);
        }
    }

    /**
     * This is called by the parser when a fatal error occurs; the exception is rethrown
     * @param e A SAXParseException describing the error
     */
    public void fatalError(SAXParseException e) throws SAXException
    {
        System.out.println("Fatal error at line " + e.getLineNumber());
        System.out.println(e.getMessage());
        // Rethrowing ends the parse, so the constructor's SAXException handler runs and root stays
        // null.
        throw e;
    }

    /**
     * This is called by the parser when a warning occurs during parsing
     * @param e A SAXParseException describing the warning
     */
    public void warning(SAXParseException e)
    {
        System.out.println("Warning at line " + e.getLineNumber());
        System.out.println(e.getMessage());
    }

    /**
     * This is called by the parser when an error occurs during parsing
     * @param e A SAXParseException describing the error
     */
    public void error(SAXParseException e)
    {
        System.out.println("Error at line " + e.getLineNumber());
        // Returning normally lets the parse continue, so a document with only validity errors
        // still produces a root.
        System.out.println(e.getMessage());
    }
}
