/*
 * Builds a small fixed-size Swing window with a toolbar row holding a "Search:" label, a combo box
 * and a Search button, above a scrolling text area. The constructor does all layout in
 * initComponents, which wires the combo box and button to their action methods and the
 * window-close event to exitForm. Closing this window therefore ends the whole Java process; main
 * only builds the frame and makes it visible.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class Search extends JFrame {
    private JToolBar searchToolBar1;
    private JLabel searchLabel;
    private JPanel searchPanel1;
    private JLabel searchLabel2;
    private JComboBox searchComboBox1;
    private JButton searchButton1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;

    /** Creates new form Search */
    public Search() {
        initComponents();
    }
    /**
     * Creates every component first, then configures and adds them. The add order inside
     * searchPanel1 fixes the left-to-right order of label, combo box and button. pack must stay
     * last so that the computed window size includes everything added before it.
     */
    private void initComponents()
    {
        searchLabel=new JLabel();
        searchToolBar1=new JToolBar();
        searchPanel1=new JPanel();
        searchLabel2=new JLabel();
        searchComboBox1=new JComboBox();
        searchButton1=new JButton();
        jScrollPane1=new JScrollPane();
        jTextArea1=new JTextArea();


        // Two-pixel horizontal and vertical gaps between the border regions.
        getContentPane().setLayout(new BorderLayout(2,2));
        
        setTitle("Search Function");
        // With resizing off, the size chosen by pack below is the size the window keeps.
        setResizable(false);
        // Closing the window routes to exitForm, which terminates the JVM rather than just
        // disposing this frame.
        addWindowListener(new WindowAdapter(){
                public void windowClosing(WindowEvent evt)
                {exitForm(evt);}
            });
        
        searchLabel.setText("Search CyberCIEGE");
        searchLabel.setBorder(new EtchedBorder());
        getContentPane().add(searchLabel,BorderLayout.NORTH);
        
        // BorderLayout gives a north component its preferred height, so the toolbar row is as tall
        // as its controls; the minimum and maximum sizes only matter to layouts that read them.
        searchToolBar1.setMaximumSize(new Dimension(2500,1800));
        searchToolBar1.setMinimumSize(new Dimension(300,75));
        
        // Left-aligned flow with 3-pixel horizontal and 2-pixel vertical gaps keeps the three
        // controls on one row while they fit the panel width.
        searchPanel1.setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
        
        searchPanel1.setMinimumSize(new Dimension(170,15));
        
        searchLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        searchLabel2.setText("Search:");
        searchPanel1.add(searchLabel2);
        
        // Equal minimum, maximum and preferred sizes pin the combo box at 200x25 under any layout
        // that honours them.
        searchComboBox1.setMaximumSize(new Dimension(200,25));
        searchComboBox1.setMinimumSize(new Dimension(200,25));
        searchComboBox1.setPreferredSize(new Dimension(200,25));
        searchComboBox1.setEditable(true);
        // Choosing an item fires an ActionEvent, which is forwarded to
        // searchComboBox1ActionPerformed.
        searchComboBox1.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent evt)
                {searchComboBox1ActionPerformed(evt);}
            });
        
        searchPanel1.add(searchComboBox1);
        
        searchButton1.setText("Search");
        // A click is forwarded to searchButton1ActionPerformed.
        searchButton1.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent evt)
                {searchButton1ActionPerformed(evt);}
            });
        
        searchPanel1.add(searchButton1);
        
        searchToolBar1.add(searchPanel1);
        
        getContentPane().add(searchToolBar1,BorderLayout.NORTH);
        
        // BorderLayout stretches the center component across the frame width, so the 3-pixel
        // preferred width has no visible effect; the 100 sets the text region's starting height
        // before pack.
        jScrollPane1.setPreferredSize(new Dimension(3,100));
        jScrollPane1.setRequestFocusEnabled(false);
        jTextArea1.setMinimumSize(new Dimension(208,18));
        // The text area is shown through the scroll pane's viewport rather than being added to the
        // frame directly.
        jScrollPane1.setViewportView(jTextArea1);
        
        getContentPane().add(jScrollPane1,BorderLayout.CENTER);
        
        pack();
    }

    private void searchButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        RENVEVAN.FileSearch.setRoot(RENVEVAN.InitManager.datapath + "Reusable Sets Library");
        RENVEVAN.FileSearch.setTextArea(jTextArea1);
        RENVEVAN.FileSearch.search(String.valueOf(searchComboBox1.getEditor().getItem()), false);
}
    private void searchComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
        searchButton1ActionPerformed(evt);
}
    
    /**
     * Exit status 0 ends the process even if other windows are still open.
     */
    private void exitForm(WindowEvent evt)
    {
        System.exit(0);
    }
    
    public static void main(String[] args) {
        Search search1=new Search();
        search1.show();
    }
    
}
