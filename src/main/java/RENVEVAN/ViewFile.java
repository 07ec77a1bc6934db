/*
 * Opens a text file in an editable, word-wrapped window and writes the edited text back to the
 * same path when Save is pressed. The constructor fills the text area from the file and stores the
 * path; saveTextArea reads both fields. Errors go to the console, and write errors also to a
 * dialog.
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//
// This class will allow the viewing of text files.
//
public class ViewFile extends JFrame {

    /**
     * Path used for reading at construction and for every later save.
     */
    String fileName;
    JTextArea ta;

    public ViewFile(String fname) {
        String record;
        fileName = fname;
        System.out.println("view: " + fname);
        JFrame frame1 = new JFrame();
        frame1.setLocation(300, 200);
        frame1.setSize(600, 400);
        frame1.setTitle("View " + fname);
        frame1.getContentPane().setLayout(new java.awt.BorderLayout());
        ta = new JTextArea();
        ta.setEditable(true);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        JScrollPane sp = new JScrollPane();
        sp.setViewportView(ta);
        frame1.getContentPane().add(sp, BorderLayout.CENTER);
        frame1.setVisible(true);
        JButton jb = new JButton("Save");
        frame1.getContentPane().add(jb, BorderLayout.SOUTH);
        jb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveTextArea();
            }
        });
        frame1.setVisible(true);

        // Each line is appended with "\n", so CRLF endings become LF and a final newline is added;
        // e.g. "a\r\nb" is saved back as "a\nb\n".
        try (BufferedReader br = new BufferedReader(new FileReader(fname))) {
            record = br.readLine();
            while (record != null) {
                System.out.println("line: " + record);
                ta.append(record + "\n");
                record = br.readLine();
            }
        } catch (java.io.FileNotFoundException x) {
            System.out.println(fname + " not found\n");
        } catch (java.io.IOException i) {
            System.out.println(i.getMessage());
        }
    }

    public void saveTextArea() {
        System.out.println("save: " + fileName);
        // Opening the stream replaces the file's contents rather than appending.
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            ta.setLineWrap(false);
            String str = ta.getText();
            if (str != null) {
                // getBytes uses the platform default charset, matching the default used by
                // FileReader when loading.
                fos.write(str.getBytes());
            }
        } catch (java.io.IOException i) {
            System.out.println("error in writing " + fileName);
            JOptionPane.showMessageDialog(ta, "error in writing " + fileName);
        }
    }
}
