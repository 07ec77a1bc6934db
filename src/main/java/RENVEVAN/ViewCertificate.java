/*
 * Shows one certificate in a dialog with three tabs: a General summary, a read-only Details table,
 * and a Certification Path tree with a status text. The constructor fills these from the given
 * PKICert and asks AllCertsData.validate for a chain against the supplied roots. It builds the
 * tree from that chain by queueing nodes in _mypath with getCertPath and nesting them with
 * populateCertPath. Selecting a tree node runs valueChanged, which works out the status for that
 * node's certificate, or restores originalCertStatus for the leaf, which is the viewed certificate
 * itself. The View Certificate button opens another dialog of this class for the selected chain
 * member, sharing the same certificate store and roots.
 */
package RENVEVAN;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A modal or non-modal dialog that also listens to selection changes on its own CertPath tree. All
 * of its state is set up once in the constructor and then only read by the event handlers.
 */
public class ViewCertificate extends javax.swing.JDialog implements TreeSelectionListener {
    
    /**
     * Owner frame, kept so that a dialog opened from the View Certificate button gets the same
     * owner as this one.
     */
    private Frame _parentFrame = null;
    /**
     * Certificate store used to look up the issuing CA and to validate the chain; it is passed
     * unchanged to nested dialogs.
     */
    private AllCertsData _allCerts = null;
    private PKICert _cert = null;
    /**
     * Trusted roots given to validate; nested dialogs receive the same array.
     */
    private PKICert[] _roots = null;
    /**
     * Result of validate for _cert. An empty array is treated as "not validated", and element 0
     * becomes the root node of the path tree.
     */
    private PKICert[] _chain = null;
    /**
     * Queue of tree nodes, filled by getCertPath and emptied by populateCertPath, in chain order
     * with _cert's own node last.
     */
    private Vector _mypath = new Vector();
    private boolean answered = false;
    /**
     * Node last chosen in the tree. ViewCertActionPerformed uses it, so it must be set by
     * valueChanged before that button is pressed.
     */
    private DefaultMutableTreeNode _selectedNode = null;
    /**
     * Status text computed for _cert itself, saved so valueChanged can put it back when the leaf
     * node is reselected.
     */
    private String originalCertStatus = null;
    
    /** 
     * Creates new form ViewCertificate 
     */
    public ViewCertificate(java.awt.Frame parent, boolean modal, AllCertsData allCerts, PKICert cert, PKICert[] roots) {
        // The owner and modality go to JDialog before any component exists; initComponents must
        // run next, because every later step writes into its fields.
        super(parent, modal);
        _allCerts = allCerts;
        _parentFrame = parent;
        _cert = cert;
        _roots = roots;

        initComponents();

        // Single selection makes getLastSelectedPathComponent in valueChanged refer to exactly one
        // node.
        CertPath.getSelectionModel().setSelectionMode(
                javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The listener is registered before any setSelectionRow call below, so those calls already
        // run valueChanged during construction.
        CertPath.addTreeSelectionListener(this);
        
        
        // set the certificate purposes and key usage bits
        if (_cert.type.equalsIgnoreCase("email")) {
            CertPurpose.setText("- Ensures the identity of a remote computer\n- Email signing");
            DetailsTable.setValueAt("Digital Signature, Non-repudiation", 9, 1);
        }
        if (_cert.type.equalsIgnoreCase("identity")) {
            CertPurpose.setText("- Ensures the identity of a remote computer\n- Web client authentication");
            DetailsTable.setValueAt("Digital Signature, Non-repudiation", 9, 1);
        }
        if (_cert.type.equalsIgnoreCase("code signing")) {
            System.out.println(_cert.type);
            CertPurpose.setText("- Ensures the identity of a remote computer\n- Code signing");
            DetailsTable.setValueAt("Digital Signature, Digital Signature", 9, 1);
        }
        
        // A certificate whose subject equals its CA name, ignoring case, is shown as issued by its
        // own domain's CA; no lookup in the store is made.
        if (_cert.subject.equalsIgnoreCase(_cert.ca)) {
            issuedBy.setText(_cert.domain + "'s CA(" + _cert.ca + ")");
        } else if (_allCerts.getCaCert(_cert.ca) == null) {
            // getCaCert finds only self-signed CAs, so a certificate issued by an intermediate CA,
            // or by a CA not in the store, shows just the issuer's name.
            issuedBy.setText(_cert.ca);
        } else {
            // For other certificates the issuer's domain is taken from the CA certificate found in
            // the store. Only the part before the first space is kept, so "North Region" becomes
            // "North". A space at index 0 is not cut, because spaceIndex must be greater than 0.
            PKICert caCert = _allCerts.getCaCert(_cert.ca);
            String DomainToShow = caCert.domain;
            int spaceIndex = caCert.domain.indexOf(' ');
            if (spaceIndex > 0)
                DomainToShow = caCert.domain.substring(0, spaceIndex);
            issuedBy.setText(DomainToShow + "'s CA (" + _cert.ca + ")");
        }
        issuedTo.setText(_cert.subject);
        // validTo and validFrom both assume _cert.date starts with YYYYMMDD; a shorter string
        // makes substring throw.
        validTo.setText(getExpiryDate(_cert.date));   // the expiry date is 3 years after the certificate date
        // The first 8 characters of _cert.date = YYYYMMDD
        validFrom.setText(_cert.date.substring(0, 8));
        CertPath.setName("Certpath");
        
        System.out.println("in viewCert, cert is " + _cert.debugToString());
              
        // Validation must happen before the tree is built, since the chain's first element is used
        // as the tree root and its length picks the branch below.
        _chain = _allCerts.validate(_roots, _cert);
        System.out.println("getting chaing, len is " + _chain.length);
        if (_chain.length > 0) {
                // Revocation is checked only when a chain was found; certificates with an empty
                // chain never get the revoked message here.
                if (_cert.revoked) {
                    originalCertStatus = "This certificate has been revoked by its Certification Authority.";
                    CertStatus.setText(originalCertStatus);
                }
                // A certificate with subjectCert false is treated as a CA certificate: its
                // purposes and key usage are replaced with CA text regardless of the type checks
                // above.
                if (!_cert.subjectCert) {
                    CertPurpose.setText("CA certificate\n- Cross-certifies other CA certificates\n- Validates certificates");
                    DetailsTable.setValueAt("Digital Signature, Certificate Signing", 9, 1);
                    if (!_cert.revoked)
                        originalCertStatus = "This certificate is OK.\n\nThis is a CA certificate.";
                    CertStatus.setText(originalCertStatus);
                    
                    // A self-issued CA certificate gets a one-node tree of its own subject.
                    // issuedTo then copies the issuedBy text, so both show "domain's CA(name)".
                    if (_cert.ca.equalsIgnoreCase(_cert.subject)) {
                	issuedTo.setText(issuedBy.getText());
                	
                	myroot = new DefaultMutableTreeNode(_cert.subject);
                        treeModel = new DefaultTreeModel(myroot);
                	CertPath.setModel(treeModel);
                        // With one row this selects row 0. That node is a leaf, so valueChanged
                        // disables the button and shows originalCertStatus, which has already been
                        // set above.
                        CertPath.setSelectionRow(CertPath.getRowCount() - 1);
                    } else {
                	// For a CA certificate issued by another CA, the tree is built from the chain
                	// just as for end-entity certificates. treeModel must exist before
                	// populateCertPath, because that method installs it on the tree when it
                	// finishes.
                	myroot = new DefaultMutableTreeNode(_chain[0].subject);
                        treeModel = new DefaultTreeModel(myroot);
                	getCertPath(_chain);
                	populateCertPath(_mypath, myroot);
                    }
                }
                else {
                    // End-entity certificate: chain[0]'s subject is the root, chain[1..n-1] and
                    // then _cert are nested under it. For example, a chain of length 3 gives root,
                    // then chain[1], then chain[2], then _cert as the selected leaf.
                    myroot = new DefaultMutableTreeNode(_chain[0].subject);
                    treeModel = new DefaultTreeModel(myroot);
                    getCertPath(_chain);
                    populateCertPath(_mypath, myroot);
                    // This status is assigned after populateCertPath has already selected the
                    // leaf, so the setText on the next line is what the dialog shows at first; a
                    // revoked certificate keeps the revoked status set above.
                    if (!_cert.revoked)
                        originalCertStatus = "This certificate is OK.";
                    CertStatus.setText(originalCertStatus);
                }
        }
        else {
            // No chain was found. The tree still shows a single node for the certificate, and
            // self-issued certificates get an extra note.
            if (!_cert.ca.equalsIgnoreCase(_cert.subject)) {
                originalCertStatus = "The issuer of this certificate could not be validated against the list of installed roots.";
                CertStatus.setText(originalCertStatus);
            }
            else {
                originalCertStatus = "The issuer of this certificate could not be validated against the list of installed roots.\n\nThis is a self-signed certificate.";
                CertStatus.setText(originalCertStatus);
                // For a self-signed certificate, issuedBy is replaced with the bare subject,
                // dropping the "'s CA" form set earlier.
                issuedBy.setText(_cert.subject);
            }
            myroot = new DefaultMutableTreeNode(_cert.subject);
            treeModel = new DefaultTreeModel(myroot);
            CertPath.setModel(treeModel);
            CertPath.setSelectionRow(CertPath.getRowCount() - 1);
        }

        System.out.println(_cert.domain);
        // These rows follow the table model's order (Version, Serial number, … CRL Distribution
        // Points). Rows 4 to 6 copy the text fields, so they must be written after all branches
        // above have changed issuedBy.
        DetailsTable.setValueAt("V3", 0, 1);
        DetailsTable.setValueAt(_cert.serialNum, 1, 1);
        DetailsTable.setValueAt("sha2RSA", 2, 1);
        DetailsTable.setValueAt("sha2", 3, 1);
        DetailsTable.setValueAt(issuedBy.getText(), 4, 1);
        DetailsTable.setValueAt(validFrom.getText(), 5, 1);
        DetailsTable.setValueAt(validTo.getText(), 6, 1);
        DetailsTable.setValueAt(_cert.subject, 7, 1);
        DetailsTable.setValueAt("RSA (2048 Bits)", 8, 1);
        DetailsTable.setValueAt(_cert.crlServer, 10, 1);
    }
    /**
     * treeNodes holds the chain nodes built by getCertPath; index 0 is left null because chain[0]
     * is made into myroot by the constructor.
     */
    private DefaultMutableTreeNode[] treeNodes;
    private DefaultTreeModel treeModel;
    private DefaultMutableTreeNode myroot;
    /**
     * Queues one node per chain element from index 1 on, then a node for _cert. Element 0 is
     * skipped because the caller has already made it the root. The caller must create myroot and
     * treeModel first and call populateCertPath afterwards to attach these nodes.
     */
    private void getCertPath(PKICert[] pkiCerts) {

        treeNodes = new DefaultMutableTreeNode[pkiCerts.length];
        // With a chain of length 1, this loop adds nothing, and _cert's node becomes the only
        // child of the root.
        for (int i = 1; i < pkiCerts.length; i++)  {
            treeNodes[i] = new DefaultMutableTreeNode(pkiCerts[i].subject);
            _mypath.add(treeNodes[i]);
        }
        
        // add the original cert
        _mypath.add(new DefaultMutableTreeNode(_cert.subject));
    }
    
    // Each queued node becomes the child of the previous one; once the queue is empty the tree is shown expanded
    private void populateCertPath(Vector myPath, DefaultMutableTreeNode root) {
   
        // Each step attaches the head of the queue under the current parent, then removes it and
        // recurses with it as the new parent. This turns the flat queue into a single descending
        // branch and empties _mypath. Recursion depth equals the chain length.
        if (!myPath.isEmpty())  {
            root.add((DefaultMutableTreeNode)myPath.firstElement());
            populateCertPath(myPath, (DefaultMutableTreeNode)myPath.remove(0));
        }
        else  {
            // The model is set only once the whole branch is built. Expanding row by row works
            // because each expansion adds the next row, so getRowCount keeps growing until the
            // leaf is reached.
            CertPath.setModel(treeModel);
            for(int i=0; i < CertPath.getRowCount(); i++)
		CertPath.expandRow(i);
        // Selecting the last visible row picks the deepest node, which is _cert itself, so
        // valueChanged shows originalCertStatus and disables the button.
        CertPath.setSelectionRow(CertPath.getRowCount() - 1);
        }
    }

    /**
     * Builds an expiry date three years after certDate by keeping YYYYMMDD form. With year and
     * month both 0, the first substring is characters 0 to 3 (the year) and the second is 4 to 7
     * (month and day). For example, "20210315" gives 2021+3 = 2024, and the result is "20240315".
     * A non-numeric year makes parseInt throw NumberFormatException, and a string shorter than 8
     * characters makes substring throw.
     */
    private String getExpiryDate(String certDate) {
        int year = 0; 
        int month = 0;
         String expYear = certDate.substring(year, month+4);
        int newExpYear = Integer.parseInt(expYear) + 3;
        //will return an 8 digit format YYYYMMDD
        String expDate = Integer.toString(newExpYear).concat(certDate.substring(month+4,month+8));
        //Return the formatted date string 
        return expDate;
    }

   @Override
    public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
        // A deselection yields null, in which case the previous status and button state are left
        // as they are.
        _selectedNode = (DefaultMutableTreeNode) CertPath.getLastSelectedPathComponent();
        if (_selectedNode == null)
            return;
        // The only leaf in a built path is the node for _cert, so selecting it restores the status
        // computed in the constructor. The button stays off, because that certificate is already
        // on screen.
        if (_selectedNode.isLeaf())  {
            ViewCertButton.setEnabled(false);
            CertStatus.setText(originalCertStatus);
        }
        else {
            // Inner nodes are matched to chain entries by subject name. The status tests below
            // read fields of the returned certificate directly.
            PKICert selCert = getSubjectCert(_selectedNode);
            if (_chain.length > 0) {
                if (selCert.revoked) {
                    CertStatus.setText("This certificate has been revoked by its Certification Authority.");
                }
                // Otherwise, within a validated chain, a self-issued certificate reports as a CA
                // certificate; a non-self-issued certificate with subjectCert false is reported as
                // cross-certified by its ca.
                else if (selCert.ca.equalsIgnoreCase(selCert.subject)) {
                    CertStatus.setText("This certificate is OK.\n\nThis is a CA certificate.");
                }
                else if (!selCert.subjectCert) {
                    CertStatus.setText("This certificate is OK.\n\nThis CA certificate has been cross-certified with " + selCert.ca + '.');
                }
                else {
                    CertStatus.setText("This certificate is OK.");
                }
            }
            else {
                if (!selCert.ca.equalsIgnoreCase(selCert.subject))
                    CertStatus.setText("The issuer of this certificate could not be validated against the list of installed roots.");
                else
                    CertStatus.setText("The issuer of this certificate could not be validated against the list of installed roots.\n\nThis is a self-signed certificate.");
            }
            // The button is enabled only for inner nodes, which keeps ViewCertActionPerformed from
            // reopening the certificate this dialog is already showing.
            ViewCertButton.setEnabled(true);
        }
    }

    /**
     * Linear search of _chain for the first certificate whose subject equals the node's text
     * exactly, case included. It returns null when there is no match, including when _chain is
     * empty.
     */
    private PKICert getSubjectCert(DefaultMutableTreeNode treeNode) {
        PKICert selectedCert = null;
        String nodeName = (String) treeNode.getUserObject();
       for (int i=0; i < _chain.length; i++) {
            if (_chain[i].subject.equals(nodeName)) {
                selectedCert = _chain[i];
                break;
            }
       }
        return selectedCert;
    }

    /**
     * Builds the three tabs and the OK button with GroupLayout and packs the dialog. The
     * placeholder texts such as "jTextField8" are always overwritten by the constructor
     * afterwards.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jTextField3 = new JTextField();
        jSeparator1 = new JSeparator();
        jTextField4 = new JTextField();
        jScrollPane2 = new JScrollPane();
        CertPurpose = new JTextArea();
        jSeparator2 = new JSeparator();
        jTextField5 = new JTextField();
        jTextField6 = new JTextField();
        jTextField7 = new JTextField();
        validFrom = new JTextField();
        jTextField9 = new JTextField();
        validTo = new JTextField();
        issuedTo = new JTextField();
        issuedBy = new JTextField();
        jScrollPane1 = new JScrollPane();
        DetailsTable = new JTable();
        jPanel1 = new JPanel();
        jTextField1 = new JTextField();
        jScrollPane3 = new JScrollPane();
        CertPath = new JTree();
        jTextField2 = new JTextField();
        jScrollPane4 = new JScrollPane();
        CertStatus = new JTextArea();
        ViewCertButton = new JButton();
        okButton = new JButton();

        // Closing the window disposes the dialog, as the OK button does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        jTabbedPane1.setName("jTabbedPane1"); // NOI18N

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setName("jPanel2"); // NOI18N

        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setName("jPanel3"); // NOI18N

        jTextField3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jTextField3.setText("Certificate Information");
        jTextField3.setBorder(null);
        jTextField3.setName("jTextField3"); // NOI18N

        jSeparator1.setForeground(new Color(51, 51, 51));
        jSeparator1.setName("jSeparator1"); // NOI18N

        jTextField4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jTextField4.setText("This certificate is intended for the following purpose(s):");
        jTextField4.setBorder(null);
        jTextField4.setName("jTextField4"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        CertPurpose.setColumns(20);
        CertPurpose.setEditable(false);
        CertPurpose.setLineWrap(true);
        CertPurpose.setRows(5);
        CertPurpose.setBorder(null);
        CertPurpose.setName("CertPurpose"); // NOI18N
        jScrollPane2.setViewportView(CertPurpose);

        jSeparator2.setForeground(new Color(51, 51, 51));
        jSeparator2.setName("jSeparator2"); // NOI18N

        jTextField5.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jTextField5.setText("Issued to:");
        jTextField5.setBorder(null);
        jTextField5.setName("jTextField5"); // NOI18N

        jTextField6.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jTextField6.setText("Issued by:");
        jTextField6.setBorder(null);
        jTextField6.setName("jTextField6"); // NOI18N

        jTextField7.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jTextField7.setText("Valid from");
        jTextField7.setBorder(null);
        jTextField7.setName("jTextField7"); // NOI18N

        validFrom.setBackground(new Color(255, 255, 255));
        validFrom.setEditable(false);
        validFrom.setText("jTextField8");
        validFrom.setBorder(null);
        validFrom.setName("validFrom"); // NOI18N

        jTextField9.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jTextField9.setText("to");
        jTextField9.setBorder(null);
        jTextField9.setName("jTextField9"); // NOI18N

        validTo.setBackground(new Color(255, 255, 255));
        validTo.setEditable(false);
        validTo.setText("jTextField10");
        validTo.setBorder(null);
        validTo.setName("validTo"); // NOI18N

        issuedTo.setBackground(new Color(255, 255, 255));
        issuedTo.setEditable(false);
        issuedTo.setHorizontalAlignment(SwingConstants.LEFT);
        issuedTo.setText("jTextField8");
        issuedTo.setBorder(null);
        issuedTo.setName("issuedTo"); // NOI18N

        issuedBy.setBackground(new Color(255, 255, 255));
        issuedBy.setEditable(false);
        issuedBy.setHorizontalAlignment(SwingConstants.LEFT);
        issuedBy.setText("jTextField10");
        issuedBy.setBorder(null);
        issuedBy.setName("issuedBy"); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, 356, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane2)
                            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
                            .addComponent(jSeparator2)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(42, 42, 42)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(issuedTo))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
                                    .addComponent(jTextField7)
                                    .addComponent(jTextField6))
                        .addGap(14, 14, 14)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(validFrom, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jTextField9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(27, 27, 27)
                                .addComponent(validTo, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
                            .addComponent(issuedBy, GroupLayout.PREFERRED_SIZE, 289, GroupLayout.PREFERRED_SIZE))))))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(issuedTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(issuedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(validFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(validTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(39, Short.MAX_VALUE))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabbedPane1.addTab("General", jPanel2);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Eleven fixed field rows with empty values. The constructor writes column 1 of each row
        // by index, so adding or reordering rows here shifts what those index-based writes fill.
        DetailsTable.setModel(new DefaultTableModel(
            new Object[][] {
                {"Version", ""},
                {"Serial number", null},
                {"Signature algorithm", null},
                {"Signature hash algorithm", null},
                {"Issuer", null},
                {"Valid from", null},
                {"Valid to", null},
                {"Subject", null},
                {"Public key", null},
                {"Key usage", null},
                {"CRL Distribution Points", null}
            },
            new String [] {
                "Field", "Value"
            }
        ) {
            // Both columns map to false, so no cell can be edited; isCellEditable indexes this
            // array by column only.
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With auto-resize off, the two columns keep their 150 and 290 pixel widths, and the
        // scroll pane scrolls horizontally if they overflow.
        DetailsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        DetailsTable.setName("DetailsTable"); // NOI18N
        jScrollPane1.setViewportView(DetailsTable);
        DetailsTable.getColumnModel().getColumn(0).setResizable(false);
        DetailsTable.getColumnModel().getColumn(0).setPreferredWidth(150);
        DetailsTable.getColumnModel().getColumn(1).setResizable(false);
        DetailsTable.getColumnModel().getColumn(1).setPreferredWidth(290);

        jTabbedPane1.addTab("Details", jScrollPane1);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setName("jPanel1"); // NOI18N

        jTextField1.setText("Certification Path");
        jTextField1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jTextField1.setName("jTextField1"); // NOI18N

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        CertPath.setName("CertPath"); // NOI18N
        jScrollPane3.setViewportView(CertPath);

        jTextField2.setText("Certificate Status");
        jTextField2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jTextField2.setName("jTextField2"); // NOI18N

        jScrollPane4.setName("jScrollPane4"); // NOI18N

        CertStatus.setColumns(20);
        CertStatus.setEditable(false);
        CertStatus.setLineWrap(true);
        CertStatus.setRows(5);
        CertStatus.setName("CertStatus"); // NOI18N
        jScrollPane4.setViewportView(CertStatus);

        ViewCertButton.setText("View Certificate");
        ViewCertButton.setName("ViewCertButton"); // NOI18N
        // The button starts enabled until the first selection event; in every tree built by the
        // constructor, that event comes before the dialog is shown and disables it.
        ViewCertButton.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ViewCertActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 405, Short.MAX_VALUE)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 405, Short.MAX_VALUE)
                    .addComponent(ViewCertButton, Alignment.TRAILING))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ViewCertButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jTabbedPane1.addTab("Certification Path", jPanel1);

        okButton.setText("OK");
        okButton.setName("okButton"); // NOI18N
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        // The tab pane takes the free width above a right-aligned OK button fixed at 80 pixels,
        // with a fixed 398-pixel tab height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(okButton, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 398, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }//GEN-END:initComponents

    /**
     * Closes and disposes the dialog, as the window's close box does.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        dispose();
    }//GEN-LAST:event_okButtonActionPerformed

    private void ViewCertActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ViewCertActionPerformed
        // Finds the certificate for the node last seen by valueChanged, and opens a non-modal
        // dialog for it that reuses this dialog's owner, store and roots.
        PKICert selectedCert = getSubjectCert(_selectedNode);
        new ViewCertificate(_parentFrame, false, _allCerts, selectedCert, _roots).setVisible(true);
    }//GEN-LAST:event_ViewCertActionPerformed

    /** Closes the dialog */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first so its DISPOSE_ON_CLOSE handling still applies; the dialog is
        // then also hidden and marked as answered.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
 	    super.setVisible(false);
            answered = true;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTree CertPath;
    private JTextArea CertPurpose;
    private JTextArea CertStatus;
    private JTable DetailsTable;
    private JButton ViewCertButton;
    private JTextField issuedBy;
    private JTextField issuedTo;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JTextField jTextField7;
    private JTextField jTextField9;
    private JButton okButton;
    private JTextField validFrom;
    private JTextField validTo;
    // End of variables declaration//GEN-END:variables
    
}
