/*
 * Runs on its own thread to pick the file name under which a scenario element set is stored,
 * reusing an existing file when its contents match. run builds a text form of the set, adding
 * procedural settings and network connections for zones and physical components. It compares that
 * text against text that getSetString builds for each candidate file in the set type's save
 * directory. On a match the set takes that file's name; otherwise it takes the base name or the
 * first free base-N suffix, and the name set on ses is the only result.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;

public class DeDupSet extends Thread {
	JTree tree;
	ScenarioElementSet ses;
	/**
	 * Indexed by the set type's index in getSetString to obtain the element handed to
	 * ScenarioElementSet when a candidate file is loaded.
	 */
	ScenarioElement[] oldArray;

	DeDupSet(JTree tree, ScenarioElementSet ses, ScenarioElement[] oldArray) {
		this.tree = tree;
		this.ses = ses;
		this.oldArray = oldArray;
	}

	@Override
	public void run() {
		int i = 0;
		boolean match = false;
		String elementType = ses.getelementType(); // object type - Goal,
													// zone...
		SetType setType = SetType.getSetType(elementType);
		String dirName = InitManager.datapath + "/" + setType.savePath;
		String fileName = SU.getFIDName(ses.getelementSetName());
		String fidExt = SU.getFIDExt(ses.getelementSetName());
		File dir = null;
		String setString = null;
		File[] files = null;
		dir = new File(dirName);
		files = dir.listFiles();
		// Collects the names of examined files whose contents differed; only these are avoided
		// when a new name is picked.
		Vector usedNames = new Vector();  // a collection used to track which names have been used
		
		StringBuffer sb = new StringBuffer();
		// The compared text has no header and is trimmed, like the text getSetString returns for
		// stored files.
		sb.append(ses.toStringNoHead().trim());
		if (elementType.equals("Physical Component")) {
			PhysicalComponent pc = (PhysicalComponent) ses.elementContainer.elementAt(0);
			ProceduralSettings ps = pc.getProceduralSettings();
			if (ps != null) {
				sb.append("\n" + ps.toString().trim());
			}
			NetworkConnection[] connections = pc.getConnections();
			if (connections != null && connections.length > 0) {
				for (int u = 0; u < connections.length; u++) {
					//generate network connection string so you can compare
					//it to that of other set in directory
					sb.append("\n");
					sb.append(connections[u].toString().trim());
				}
			}
		}

		if (elementType.equals("Zone")) {
			ProceduralSettings ps = ((Zone) ses.elementContainer.elementAt(0)).getProceduralSettings();
			if (ps != null && ps.toString().trim().length() > 0) {
				sb.append("\n" + ps.toString().trim());
			} else {
				System.out.println(fileName+" has no proc settings -- dedup old");
			}
		}

		String newSetString = sb.toString();
		// Stops at the first matching file; with no files (or no directory yet) the loop is skipped
		// and a new name is chosen below.
		while (!match && files != null && i < files.length) {
			//get a name from directory, and generate string representation
			String tempSetFileName = SU.getFIDName(files[i].getName());
			// Apart from procedural settings, only files whose name begins with the set's base
			// name are candidates.
			if (tempSetFileName.startsWith(fileName) || elementType.equals("Procedural Settings")) {
				//procedural settings sets are compared whatever their name
				setString = getSetString(dirName + "/" + tempSetFileName + "." + fidExt, setType, fileName);
				// Equal text means an identical set is already stored, so ses takes that file's
				// name and no new file name is needed.
				if (setString.equals(newSetString)) {
					match = true;
					ses.setelementSetName(tempSetFileName + "." + fidExt);
				} else {
					usedNames.add(tempSetFileName);
					if (elementType.equals("Zone")) {

							// For zones, the stored and new texts that differ are both passed to
							// SU.findDiff.
							SU.findDiff(setString, newSetString);
					}
				}
			}
			i++;
		}
		if (!match) {
			String temp = fileName;
			int index = 1;
			// Example: base 'net' with 'net' and 'net-1' already used gives 'net-2'; a base not in
			// usedNames is kept unchanged.
			while (usedNames.contains(fileName)) {
				fileName = temp + "-" + index;
				index++;
			}
			System.out.println("FAIED TO FIND "+elementType+" added " + fileName);
			ses.setelementSetName(fileName + "." + fidExt);
		}
	}
	
	private String getSetString (String path, SetType setType, String rootName){
		String str = null;
		StringBuffer sb = new StringBuffer();
		switch (setType.index) {
		// these set types are compared by the file text after its first line
		default:
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 9:
		case 10:
		case 11:
		case 15:
		case 17:
		case 18:
		case 19:
			try {
				BufferedReader in = new BufferedReader(new FileReader(path));
				String s;
				try {
					in.readLine();
					while ((s = in.readLine()) != null) {
						sb.append(s + "\n");
					}
					in.close();
				} catch (IOException e) {
					JOptionPane.showMessageDialog(null, path + " File Read Exception", "Exception", JOptionPane.ERROR_MESSAGE);
				}
			} catch (FileNotFoundException e) {
				JOptionPane.showMessageDialog(null, path + " File not found Exception", "Exception", JOptionPane.ERROR_MESSAGE);
			}
			str = sb.toString().trim();
			break;
		// these set types are loaded and compared by their generated text
		case 8:
		case 12:
		case 13:
		case 14:
		case 16:
			{
			// The candidate file is loaded into a new ScenarioElementSet together with the element
			// from oldArray at this set type's index.
			ScenarioElement es = oldArray[setType.index];
			ScenarioElementSet newSES = new ScenarioElementSet(new File(path), es);
			StringBuffer tempsb = new StringBuffer();
			if (newSES.getelementType().equals("Physical Component")) {
				PhysicalComponent pc = (PhysicalComponent) newSES.elementContainer.elementAt(0);
				ProceduralSettings ps = pc.getProceduralSettings();
				if (ps != null) {
					// The settings name becomes 'temp'. setProceduralSettings and
					// clearFileNetworkConnections are called before toStringNoHead, and the
					// settings and connection text is appended after the body, in the same order
					// run builds its own text.
					ps.setNameTextField("temp");
					tempsb.append("\n" + ps.toString().trim());
				}
				pc.setProceduralSettings("", "");
				
				NetworkConnection[] connections = pc.getConnections();
				pc.clearFileNetworkConnections();
				if (connections != null) {
					for (int u = 0; u < connections.length; u++) {
						//generate network connection string so you can compare
						//it to that of other set in directory
						tempsb.append("\n");
						tempsb.append(connections[u].toString().trim());
					}
				} 
			} else if (newSES.getelementType().equals("Zone")) {
				Zone thisElement = (Zone) newSES.elementContainer.elementAt(0);
				ProceduralSettings ps = thisElement.getProceduralSettings();
				if (ps != null && ps.toString().trim().length() >0) {
					ps.setNameTextField("temp");
					tempsb.append("\n" + ps.toString().trim());
				} 
				thisElement.setProceduralSettings("","");
			}else if (newSES.getelementType().equals("Procedural Settings")){
				ProceduralSettings ps = (ProceduralSettings) newSES.elementContainer.elementAt(0);
				ps.setNameTextField("temp");
				
			}
			str = newSES.toStringNoHead().trim();
			// tempsb starts with a line break whenever something was added, so a length over one
			// means settings or connection text is present.
			if (tempsb.length()>1) {
				str += "\n"+tempsb.toString().trim();
			}
		}
			break;		
		}
		return str;
	}
}
