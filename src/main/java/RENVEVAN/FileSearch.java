/*
 * Searches a directory tree for a string and passes each regular file to Grep1, which writes to
 * the shared text area. setTextArea must be called before search(String, boolean), which resets
 * the area and starts from the root given to setRoot.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JTextArea;

public class FileSearch {

	 static String currentRoot;
	 static JTextArea outputTextArea;

	 public static void setRoot(String s) {
		 currentRoot = s;
	 }
	 public static void setTextArea(JTextArea jt) {
		 outputTextArea = jt;
	 }
	 public static void search (String s, boolean matchCase) {
		 outputTextArea.setText("Searching for " + s +"\n");
		 search (currentRoot, s, matchCase);
	 }

	 public static void search(String fileName, String what, boolean matchCase)
	 {
	    File file = new File (fileName);
	      if (!file.exists ())
	    	  System.out.println (fileName + " does not exist");

	      else if (file.isFile ()) {
	         // Files ending in "~" are skipped, as are directories other than the root whose names
	         // start with a dot, along with everything beneath them.
	         if (!file.getName ().endsWith ( "~"))
	        	 doFile (file, what, matchCase);
	      } else if (file.isDirectory ()) {
	         if (!file.getName ().startsWith (".") || fileName.equals (currentRoot))
	         {
	            String files [] = file.list ();
	            for (int i = 0; files != null && i < files.length; i++)
		       search (fileName + File.separator + files [i], what, matchCase);
	         }
	      } else
	    	  System.err.println ("Unknown: " + fileName);
	 }

	 private static void doFile(File file, String string, boolean matchCase) {
		 Grep1 grep = new Grep1 (string, matchCase);
		 try {
			 // A new Grep1 is made for each file. A read error is printed and the walk moves on to
			 // the next entry.
			 grep.process (new BufferedReader (new FileReader (file)), file.getName (), true, outputTextArea);
		 } catch (IOException e) {
			 System.out.println ("can't search file? " + e);
		 }

	 }

	}
