/*
 * Loads certificate entries from a parsed XML tree into two in-memory lists, subject certificates
 * and CA certificates, and answers lookups over them. It also checks whether a certificate chains
 * back to one of a given set of roots, and writes the lists out again as a new XML document. The
 * constructor lets the superclass set up the parsed root, then walks it once with traverseNodes,
 * which hands each subjectCert or caCert element to traverseCert to build a PKICert. Lookups and
 * validation read the two vectors; saveXML rebuilds a document from them through createDocument
 * and doCert, subjects first, then CAs.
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
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *        to fill in the class and provide access methods(s) as necessary for
 *     the root functional state of an all certs XML file
 */
public class AllCertsData extends XMLdata {
    public AllCertsData( String filename, String rootname ) {
        super(filename,rootname);
        // Field initializers run only after super returns, so the vectors are created here;
        // traverseNodes appends to them and must come after.
        subjectVector= new Vector();
        caVector= new Vector();
        traverseNodes(root,"");
    }

    public int getSubjectCount() {
        return (subjectVector.size());
    }

    public int getCACount() {
        return (this.caVector.size());
    }

    public PKICert getSubjectN(int n) {
        return ( (PKICert) this.subjectVector.get(n));
    }

    public PKICert getCaN(int n) {
        return ( (PKICert) this.caVector.get(n));
    }

    /**
     * Indexes one combined list with subjects first, then CAs. With 3 subjects and 2 CAs, n=4
     * gives getCaN(1); an n past the combined size makes Vector.get throw.
     */
    public PKICert getN(int n) {
        PKICert p;
        if (n < this.subjectVector.size()) {
            p = this.getSubjectN(n);
        } else {
            p = this.getCaN(n - this.subjectVector.size());
        }
        return p;
    }

    /**
     * Returns the first subject cert whose subject string equals subj, or null when none does.
     */
    public PKICert getSubjectCert(String subj) {
        int n= 0;
        PKICert p= null;
        while ( (n < subjectVector.size()) && (p == null)) {
            PKICert pc= this.getSubjectN(n);
            if (pc.subject.equals(subj)) {
                p= pc;
            }
            n++;
        }
        return (p);
    }

    /**
     * Only a self-signed CA matches, meaning its subject and its issuing ca both equal subj; null
     * if none.
     */
    public PKICert getCaCert(String subj) {
        int n= 0;
        PKICert p= null;
        while ( (n < this.caVector.size()) && (p == null)) {
            PKICert pc= this.getCaN(n);
            if (pc.subject.equals(subj) && pc.ca.equals(subj)) {
                p= pc;
            }
            n++;
        }
        return (p);
    }


    /**
     * Scans only the direct children of one cert element; a repeated child tag overwrites the
     * earlier value. revoked and crlNotReached are set by the mere presence of their element,
     * crlServer defaults to an empty string, and the other text fields stay null when absent.
     */
    private PKICert traverseCert(NodeList nl,boolean subjCert) {
        PKICert pkiCert= null;
        String ca= null;
        String type= null;
        String dtime= null;
        String subject= null;
        String domain= null;
        String serialNum= null;
        int flags= 0;
        String crlServer= "";
        boolean revoked= false;
        boolean crlNotReached= false;

        for (int i= 0; i < nl.getLength(); i++) {
            Node nd= nl.item(i);
            String nn= nd.getNodeName();
            if (nn.equals(CA)) {
                ca= getValue(nd);
            } else if (nn.equals(TYPE)) {
                type= getValue(nd);
            } else if (nn.equals(DATE)) {
                dtime= getValue(nd);
            } else if (nn.equals(DOMAIN)) {
                domain= getValue(nd);
            } else if (nn.equals(SERIAL_NUM)) {
                serialNum= getValue(nd);
            } else if (nn.equals(CRL_SERVER)) {
                crlServer= getValue(nd);
            } else if (nn.equals(REVOKED)) {
                revoked= true;
            } else if (nn.equals(CRL_NOT_REACHED)) {
                crlNotReached= true;
            } else if (nn.equals(SUBJECT)) {
                subject= getValue(nd);
            }
        }
        pkiCert= new PKICert(ca,type,dtime,subject,domain,subjCert,flags,
            serialNum, crlServer, revoked, crlNotReached);
        return (pkiCert);
    }

    /**
     * Uses PKICert.matches, so duplicate detection follows that method's notion of equality, not
     * reference identity.
     */
    private boolean subjectCertsContains(PKICert pc) {
        int n= 0;
        boolean matched= false;
        while ( (n < this.subjectVector.size()) && !matched) {
            if ( ( (PKICert) this.subjectVector.get(n)).matches(pc)) {
                matched= true;
            }
            n++;
        }
        return (matched);
    }

    /**
     * Depth-first walk over element nodes only; text and other node types are skipped. A cert
     * element is consumed whole and not descended into, while any other element is recursed
     * through. A subject cert already present by matches is dropped, but CA certs are always
     * appended, so duplicates of those are kept.
     */
    private void traverseNodes(Node node,String tabs) {
        PKICert pkiCert;
        boolean matched;

        String str= node.getNodeName();
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            if (str.equals(SUBJECT_CERT)) {
                pkiCert= traverseCert(node.getChildNodes(), true);
                matched= subjectCertsContains(pkiCert);
                if (!matched) {
                    this.subjectVector.add(pkiCert);
                }
            } else if (str.equals(CA_CERT)) {
                pkiCert= traverseCert(node.getChildNodes(), false);
                this.caVector.add(pkiCert);
            } else {
                NodeList nl= node.getChildNodes();
                if (nl.getLength() > 0) {
                    for (int i= 0; i < nl.getLength(); i++) {
                        Node nd= nl.item(i);
                        traverseNodes(nd, tabs + "  ");
                    }
                }
            }
        }
    }

    /**
     * I/O errors are printed to standard error and not rethrown, so callers get no signal that the
     * save failed.
     */
    public void saveXML(File file) {
        try (FileOutputStream fos= new FileOutputStream(file)) {
            FileChannel fc= fos.getChannel();
            Document doc= createDocument();
            writeXMLFile(doc,fc);
        } catch( FileNotFoundException e) {
            System.err.println(e.getMessage());
            e.printStackTrace(System.err);
        } catch( IOException i) {
            System.err.println(i.getMessage());
            i.printStackTrace(System.err);
        }
    }

    /**
     * Builds one certType element containing ca, type, date, subject and domain children in that
     * order, then serialNum and crlServer when set and empty revoked and crlNotReached elements when
     * true, and appends it under the document root.
     */
    private void doCert(Document doc, PKICert pkiCert,String certType) {
    Element cert_= doc.createElement(certType);
         /* certType will be subjectCert or caCert */
    Element ca_= doc.createElement(CA);
    ca_.appendChild(doc.createTextNode(pkiCert.ca));
    Element type_= doc.createElement(TYPE);
    type_.appendChild(doc.createTextNode(pkiCert.type));
    Element dtimeGame_= doc.createElement(DATE);
    dtimeGame_.appendChild(doc.createTextNode(pkiCert.date));
    Element subject_= doc.createElement(SUBJECT);
    subject_.appendChild(doc.createTextNode(pkiCert.subject));
    Element domain_= doc.createElement(DOMAIN);
    domain_.appendChild(doc.createTextNode(pkiCert.domain));
    cert_.appendChild(ca_);
    cert_.appendChild(type_);
    cert_.appendChild(dtimeGame_);
    cert_.appendChild(subject_);
    cert_.appendChild(domain_);
    if (pkiCert.serialNum != null) {
        Element serialNum_= doc.createElement(SERIAL_NUM);
        serialNum_.appendChild(doc.createTextNode(pkiCert.serialNum));
        cert_.appendChild(serialNum_);
    }
    if (pkiCert.crlServer != null && pkiCert.crlServer.length() > 0) {
        Element crlServer_= doc.createElement(CRL_SERVER);
        crlServer_.appendChild(doc.createTextNode(pkiCert.crlServer));
        cert_.appendChild(crlServer_);
    }
    if (pkiCert.revoked)
        cert_.appendChild(doc.createElement(REVOKED));
    if (pkiCert.crlNotReached)
        cert_.appendChild(doc.createElement(CRL_NOT_REACHED));
    doc.getDocumentElement().appendChild(cert_);
    }

    /**
     * The new document gets an allCerts root and a DOCTYPE naming AllCerts.dtd as its system id.
     * Returns null if the builder or DOM creation fails. Subjects are written before CAs, matching
     * the order in which they were read.
     */
    private Document createDocument() {
        DocumentBuilderFactory dbf= DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setIgnoringElementContentWhitespace(true);

        DocumentBuilder db= null;
        Document doc= null;
        DocumentType dtdec= null;
        DOMImplementation impl= null;
        try {
            db= dbf.newDocumentBuilder();
            db.setErrorHandler(this);

            impl= db.getDOMImplementation();
            dtdec= impl.createDocumentType(ALL_CERTS, null, "AllCerts.dtd");
            doc= impl.createDocument(null, ALL_CERTS,dtdec);
        } catch(ParserConfigurationException e) {
            System.err.println(e.getMessage());
            e.printStackTrace(System.err);
            return null;
        } catch(DOMException e) {
            System.err.println(e.getMessage());
            e.printStackTrace(System.err);
            return null;
        }
        int n= 0;
        for (n= 0; n < subjectVector.size(); n++) {
            doCert(doc,(PKICert)subjectVector.get(n),SUBJECT_CERT);
        }
        for (n= 0; n < caVector.size(); n++) {
            doCert(doc,(PKICert)caVector.get(n),CA_CERT);
        }
        return (doc);
    }

    /**
     * Candidates are CA certs whose subject is the issuer named in pkiCert.ca; self-signed CAs are
     * excluded here because roots are expected to come from the chain array instead.
     */
    private PKICert[] signedThis(PKICert pkiCert) {
        /* collect the non-self-signed CA certs whose subject is the
        issuer of pkiCert, and return them as an array */
      int n=0;
      Vector v=new Vector();
      for (n=0; n < caVector.size(); n++) {
         PKICert pc=(PKICert)caVector.get(n);
         if (pc.subject.equals(pkiCert.ca) && !pc.subject.equals(pc.ca)) {
            v.add(pc);
         }
      }
      PKICert[] pcl=(PKICert[])v.toArray(new PKICert[v.size()]);
      return (pcl);
   }

    /**
     * Recursive depth-first search. The path is appended to only on success, on the way back out,
     * so a failed branch leaves it untouched. The done vector holds issuer names already tried,
     * which stops cycles among CA certs. For example, cert X issued by B, with B in caVector
     * issued by root R from chain: X finds no chain signer; B is a candidate, R goes into done,
     * and the recursion on B finds R and adds it; back here B is added, giving path [R, B].
     */
    protected boolean pkiValidate(PKICert[] chain,PKICert cert,Vector path,
       Vector done) {
      /*a vector of roots is passed in, along with a pkicert to validate
        back to one of these root certs. the order of entries in the 
        specified Vector chain is not known, neither can we assume that
        all the intermediate CA's are present in the Vector so we need to 
        assume the worst case scenario and we need to search and fetch
        signing certs going up the chain to the top.
        if this is successful, we need to maintain the exact list of {s,ca}
        pairs from the ultimate cert to an entry in the intial chain
        certificate list.
        the path parameter is to maintain that pair list
      */
       boolean validated=false;
      int n=0;
      System.out.println("in validate for subject "+cert.subject+
        " and ca of "+cert.ca);
      // A direct hit on a chain entry ends the search at once and puts that root first in the
      // path.
      while (!validated && n < chain.length) {
         if (chain[n].signed(cert)) {
            System.out.println("found signed root, add "+chain[n].toString());
            path.add(chain[n]);
            validated=true;
         }
         n++;
      }
      if (!validated) {
         /* first, find the set of certs that this cert
            was signed by */
            PKICert[] possible=signedThis(cert);
            n=0;
            while (n < possible.length && !validated) {
               System.out.println("check done these, len is "+done.size());
               // The check is keyed on the candidate's issuer name, not the candidate itself, so
               // two candidates sharing an issuer are explored only once.
               if (!done.contains(possible[n].ca)) {
                  done.add(possible[n].ca);
                  validated=pkiValidate(chain,possible[n],path,done);
                  if (validated) {
                     path.add(possible[n]);
                     System.out.println("adding to path: "+possible[n].ca);
                  }
               }
            n++;
            }
         }
      return (validated);
   }
   
    /**
     * Appends without the duplicate check that loading applies.
     */
    public void addSubject(PKICert p) {
        subjectVector.add(p);
    }

    /**
     * Searches subjects first, then CAs, and returns the first entry that matches t, or null.
     */
    public PKICert getThisCert(PKICert t) {
        int n=0;
        PKICert rc=null;
        int size=getSubjectCount();
        while (n < size && rc == null) {
            PKICert pcert=getSubjectN(n);
            if (pcert.matches(t)) {
                rc=pcert;
            }
        n++;
        }
        size=getCACount();
        n=0;
        while(n < size && rc == null) {
            PKICert pcert=getCaN(n);
            if (pcert.matches(t)) {
                rc=pcert;
            }
            n++;
        }
        return rc;
    }

    /**
     * Returns the path from root down to the cert's nearest issuer, excluding the cert itself; the
     * array is empty when no chain root is reached.
     */
    public PKICert[] validate(PKICert[] chain,PKICert cert) {
        Vector v=new Vector();
        Vector done=new Vector();
        boolean validated=pkiValidate(chain,cert,v,done);
        PKICert[] rc=(PKICert[])v.toArray(new PKICert[v.size()]);
        return rc;
    }
    /**
     * Element names used both for reading and for writing the XML; the date element is named
     * dtimeGame.
     */
    private static final String ALL_CERTS= "allCerts";
    private static final String SUBJECT_CERT= "subjectCert";
    private static final String CA_CERT= "caCert";
    private static final String CA= "ca";
    private static final String TYPE= "type";
    private static final String DATE= "dtimeGame";
    private static final String SUBJECT= "subject";
    private static final String DOMAIN= "domain";
    private static final String CRL_SERVER= "crlServer";
    private static final String SERIAL_NUM= "serialNum";
    private static final String REVOKED= "revoked";
    private static final String CRL_NOT_REACHED= "crlNotReached";

    private static final String QUOTE_ENTITY= "&quot;";
    private static final char QUOTE= '"';
    private static final char NEWLINE= '\n';
    private static final char BLANK= ' ';
    private static final char TAG_START= '<';
    private static final char TAG_END= '>';
    private static final String EMPTY_TAG_END= "/>";
    private static final String END_TAG_START= "</";

   /**
    * Package-visible lists of PKICert, filled from the XML in document order.
    */
   Vector subjectVector= null;
   Vector caVector= null;
}
