/*
 * Reads and writes a set of scenario elements stored in one text file. The file opens with a
 * four-token header (element class name, element type, set name and a last-used counter), followed
 * by element blocks that SU.readUntilColon steps to. The file constructor and load create the
 * named class by reflection and let each element's Load read its own block from the shared
 * CTokenizer. toString writes the same header layout, then each element's saveToString. Static
 * helpers scan a file without keeping a set: getNameVector collects name fields,
 * getScenarioElement finds one element and getElementSetType reads the type token.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ScenarioElementSet implements java.io.Serializable
{

    private String elementType;
    /**
     * Read from and written to the header; nothing in this class increments it.
     */
    private int lastElementUsed = 0;
    /**
     * Left out of Java serialization because it is transient.
     */
    public transient Vector elementContainer = new Vector();
    /**
     * Grown by updateContents so that the slot indexed by the current element count always exists.
     */
    private String[] containerContents = new String[0];
    private String elementSetName;


    public ScenarioElementSet() { }

    /**
     * Builds the set from a file, keeping whatever elements were parsed before any error; errors
     * are printed to the console here rather than shown in a dialog.
     */
    public ScenarioElementSet(File file)
    {
        ScenarioElement tempScenarioElement;
        File fileReference = file;
        try (FileReader fReader = new FileReader(fileReference))
        {
            CTokenizer cTok = new CTokenizer(fReader);
            // The first header token names the element class, which is instantiated for every
            // block.
            cTok.nextToken();
            Class sElementClass = Class.forName(cTok.sval);

            cTok.nextToken();
            this.setelementType(cTok.sval);

            cTok.nextToken();
            setelementSetName(cTok.sval);

            cTok.nextToken();
            setlastElementUsed(Integer.parseInt(cTok.sval));

            while(cTok.ttype != cTok.TT_EOF)
            {
                // Steps to the next element block; the end-of-file check that follows stops a last
                // step past the final block from creating an empty element.
                SU.readUntilColon(cTok);
                if(cTok.ttype != cTok.TT_EOF)
                {
                    tempScenarioElement = (ScenarioElement)sElementClass.newInstance();
                    // Every element is given the FID form of the set name before loading, so Load
                    // and later file paths see it.
                    tempScenarioElement.setSetName(SU.getFIDName(getelementSetName()));
                    tempScenarioElement.populateStaticSourceLists();
                    tempScenarioElement.Load(cTok);
                    // An element is kept only when its name field is non-null, non-empty and not
                    // "jTextField1".
                    if(tempScenarioElement.getNameTextField() != null)
                    if(!tempScenarioElement.getNameTextField().equals(""))
                    if(!tempScenarioElement.getNameTextField().equals("jTextField1"))
                    elementContainer.add(tempScenarioElement);
                }
            }
        }
        catch(IOException e)
        {
            System.out.println("Error reading "+fileReference.getAbsolutePath());
        }
         catch(ClassNotFoundException e)
        {
            System.out.println("classnot found reading "+fileReference.getName());
        }
        catch(InstantiationException e)
        {
            System.out.println("instantiation reading "+fileReference.getName());
        }
        catch(IllegalAccessException e)
        {
            System.out.println("access reading "+fileReference.getName());
        }
    }
    /**
     * Reads the header but loads only the first element block, into the caller's element, which is
     * cleared first. The class token is skipped, so nothing is created by reflection. A null
     * element reads the header only.
     */
    public ScenarioElementSet(File file, ScenarioElement tempScenarioElement)
    {
        File fileReference = file;
        try (FileReader fReader = new FileReader(fileReference))
        {
            CTokenizer cTok = new CTokenizer(fReader);
            cTok.nextToken();
            cTok.nextToken();
            this.setelementType(cTok.sval);

            cTok.nextToken();
            setelementSetName(cTok.sval);

            cTok.nextToken();
            setlastElementUsed(Integer.parseInt(cTok.sval));
            
            if(tempScenarioElement != null)
            {
                SU.readUntilColon(cTok);
                tempScenarioElement.clearAll();
                tempScenarioElement.setSetName(SU.getFIDName(getelementSetName()));
                tempScenarioElement.populateStaticSourceLists();
                tempScenarioElement.Load(cTok);
                // The element is added only when its name field is non-null and non-empty.
                if(tempScenarioElement.getNameTextField() == null)
                {
                }
                else if(tempScenarioElement.getNameTextField().equals(""))
                {
                }
                else
                {
                    elementContainer.add(tempScenarioElement);
                }
            }
        }
        catch(IOException e)
        {
            this.showError("Error reading "+fileReference.getAbsolutePath());
        }
    }
    /**
     * Static, so the calls made through this still need no instance; the dialog is modal and
     * blocks until dismissed.
     */
    static void showError(String error)
    {
        JOptionPane.showMessageDialog(null, "Error : " + error, "error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Resets the counter and empties the container before reading, so a reload replaces the set's
     * contents rather than adding to them.
     */
    public void load(File file)
    {
        ScenarioElement tempScenarioElement;
        File fileReference = file;
        lastElementUsed = 0;
        elementContainer.removeAllElements();

            // Parses in the same order as the file constructor but reports errors in a dialog.
            try (FileReader fReader = new FileReader(fileReference))
            {
                CTokenizer cTok = new CTokenizer(fReader);
                cTok.nextToken();
                Class sElementClass = Class.forName(cTok.sval);

                cTok.nextToken();
                this.setelementType(cTok.sval);

                cTok.nextToken();
                setelementSetName(cTok.sval);

                cTok.nextToken();
                setlastElementUsed(Integer.parseInt(cTok.sval));

                while(cTok.ttype != cTok.TT_EOF)
                {
                    SU.readUntilColon(cTok);
                    tempScenarioElement = (ScenarioElement)sElementClass.newInstance();
                    tempScenarioElement.setSetName(SU.getFIDName(getelementSetName()));
                    tempScenarioElement.populateStaticSourceLists();
                    tempScenarioElement.Load(cTok);
                    if(tempScenarioElement.getNameTextField() == null)
                    {
                    }
                    else if(tempScenarioElement.getNameTextField().equals("")
                            || tempScenarioElement.getNameTextField().equals("jTextField1"))
                    {
                    }
                    else
                    {
                        elementContainer.add(tempScenarioElement);
                    }
                    
                    
                }
            }
            catch(IOException e)
            {
                this.showError("Scenario Element Set load Error reading "+fileReference.getAbsolutePath());
            }
             catch(ClassNotFoundException e)
            {
                this.showError("Scenario Element Set load classnot found reading "+fileReference.getName());
            }
            catch(InstantiationException e)
            {
                this.showError("Scenario Element Set load instantiation reading "+fileReference.getName());
            }
            catch(IllegalAccessException e)
            {
                this.showError("Scenario Element Set load access reading "+fileReference.getName());
            }

            
    }
    /**
     * Reuses one element instance, clearing and reloading it for each block, and returns it at the
     * first block whose name matches case-insensitively. It returns null when none matches or
     * reading fails.
     */
    public static ScenarioElement getScenarioElement(File file, String elementName)
    {
        File fileReference = file;
        ScenarioElement foundElement = null;
        ScenarioElement tempScenarioElement =null;
            try (FileReader fReader = new FileReader(fileReference))
            {
                CTokenizer cTok = new CTokenizer(fReader);
                cTok.nextToken();
                Class sElementClass = Class.forName(cTok.sval);
                tempScenarioElement = (ScenarioElement)sElementClass.newInstance();
                
                // Skips the element type token; the set name follows and the counter token after
                // it is skipped too.
                cTok.nextToken();

                cTok.nextToken();
                String setName = SU.getFIDName(cTok.sval);
                
                
                cTok.nextToken();


                boolean found = false;
                // The loop stops as soon as a match is found, so the returned instance still holds
                // the matching block.
                while(cTok.ttype != cTok.TT_EOF && found == false)
                {
                    tempScenarioElement.clearAll();
                    SU.readUntilColon(cTok);
                    tempScenarioElement.populateStaticSourceLists();
                    tempScenarioElement.setSetName(setName);
                    tempScenarioElement.Load(cTok);
                    
                    if(tempScenarioElement.getNameTextField() != null)
                    if(tempScenarioElement.getNameTextField().equalsIgnoreCase(elementName))
                    {
                        foundElement = tempScenarioElement;
                        found = true;
                    }
                }
            }
            catch(IOException e)
            {
                showError("ScenarioElementSet Get Scenario Element Error reading "+fileReference.getAbsolutePath());
            }
             catch(ClassNotFoundException e)
            {
                showError("ScenarioElementSet Get Scenario Element classnot found reading "+fileReference.getName());
            }
            catch(InstantiationException e)
            {
                showError("ScenarioElementSet Get Scenario Element instantiation reading "+fileReference.getName());
            }
            catch(IllegalAccessException e)
            {
                showError("ScenarioElementSet Get Scenario Element access reading "+fileReference.getName());
            }
            return foundElement;
    }
    
    public static Vector getNameVector(File file)
    {
        return getNameVector(file,false,false);
    }
    public static Vector getNameVector(File file, boolean getFileNames)
    {
        return getNameVector(file,getFileNames,false);
    }
    public static Vector getUpperNameVector(File file, boolean getFileNames)
    {
        return getNameVector(file,getFileNames,true);
    }
    /**
     * The first readUntilColon moves past the header. Each of the keys name:, group:,
     * TriggerName:, SetName: and Tagname: (any case) contributes its one-string value. Other colon
     * tokens are passed over by the readUntilColon at the end of the loop. An unreadable file
     * shows a dialog and yields an empty vector.
     */
    public static Vector getNameVector(File file, boolean getFileNames, boolean toUpper)
    {
        Vector tempVector = new Vector();
        File fileReference = file;
        try (FileReader fReader = new FileReader(fileReference))
        {
                CTokenizer cTok = new CTokenizer(fReader);
                SU.readUntilColon(cTok);
                while(cTok.ttype != cTok.TT_EOF)
                {
                    if(cTok.sval.equalsIgnoreCase("name:"))
                    {
                      String scriptName = SU.readToEndOneStr(cTok);
                      if(toUpper)
                      {
                          // For example, in "hosts.txt" the entry name: web1 gives
                          // "HOSTS.TXT%WEB1" with both flags set, "hosts.txt%web1" with only
                          // getFileNames, and "web1" with neither.
                          if(getFileNames)
                              tempVector.add(fileReference.getName().toUpperCase()+"%"+scriptName.toUpperCase());
                          else
                              tempVector.add(scriptName.toUpperCase());
                      }
                      else
                      {
                          if(getFileNames)
                              tempVector.add(fileReference.getName()+"%"+scriptName);
                          else
                              tempVector.add(scriptName);
                      }
                      // Called after each match, before the search for the next key resumes.
                      SU.readToEndFullBlock(cTok);
                    }
                    else if(cTok.sval.equalsIgnoreCase("group:"))
                    {
                      String scriptName = SU.readToEndOneStr(cTok);
                      if(toUpper)
                      {
                          if(getFileNames)
                              tempVector.add(fileReference.getName().toUpperCase()+"%"+scriptName.toUpperCase());
                          else
                              tempVector.add(scriptName.toUpperCase());
                      }
                      else
                      {
                          if(getFileNames)
                              tempVector.add(fileReference.getName()+"%"+scriptName);
                          else
                              tempVector.add(scriptName);
                      }
                      SU.readToEndFullBlock(cTok);
                    }
                    else if(cTok.sval.equalsIgnoreCase("TriggerName:"))
                    {
                        String scriptName = SU.readToEndOneStr(cTok);
                        if(toUpper)
                        {
                          if(getFileNames)
                              tempVector.add(fileReference.getName().toUpperCase()+"%"+scriptName.toUpperCase());
                          else
                              tempVector.add(scriptName.toUpperCase());
                        }
                        else
                        {
                          if(getFileNames)
                              tempVector.add(fileReference.getName()+"%"+scriptName);
                          else
                              tempVector.add(scriptName);
                        }
                        SU.readToEndFullBlock(cTok);
                    }
                    else if(cTok.sval.equalsIgnoreCase("SetName:"))
                    {
                        String scriptName = SU.readToEndOneStr(cTok);
                        if(toUpper)
                        {
                          if(getFileNames)
                              tempVector.add(fileReference.getName().toUpperCase()+"%"+scriptName.toUpperCase());
                          else
                              tempVector.add(scriptName.toUpperCase());
                        }
                        else
                        {
                          if(getFileNames)
                              tempVector.add(fileReference.getName()+"%"+scriptName);
                          else
                              tempVector.add(scriptName);
                        }
                        SU.readToEndFullBlock(cTok);
                    }
                    else if(cTok.sval.equalsIgnoreCase("Tagname:"))
                    {
                        String scriptName = SU.readToEndOneStr(cTok);
                        if(toUpper)
                        {
                          if(getFileNames)
                              tempVector.add(fileReference.getName().toUpperCase()+"%"+scriptName.toUpperCase());
                          else
                              tempVector.add(scriptName.toUpperCase());
                        }
                        else
                        {
                          if(getFileNames)
                              tempVector.add(fileReference.getName()+"%"+scriptName);
                          else
                              tempVector.add(scriptName);
                        }
                        SU.readToEndFullBlock(cTok);
                    }
                    SU.readUntilColon(cTok);
                }
        }
        catch(IOException e)
        {
            showError("SES getnamevector Error reading "+fileReference.getAbsolutePath());
        }
        
        return tempVector;
    }

    public void setelementType(String elementType)
    {
        this.elementType = elementType;
    }

    public String getelementType()
    {
        return elementType;
    }

    public void setlastElementUsed(int lastElementUsed)
    {
        this.lastElementUsed = lastElementUsed;
    }

    public int getlastElementUsed()
    {
        return lastElementUsed;
    }

    public Vector getelementContainer()
    {
        return elementContainer;
    }

    public void setelementSetName(String elementSetName)
    {
        this.elementSetName = elementSetName;
    }
    /**
     * Copies each element's file under the new FID name, then renames the set; the elements' own
     * set names are not changed here.
     */
    public void copyElementSet(String newName)
    {
        for(int x = 0; x < elementContainer.size();x++)
            ((ScenarioElement)elementContainer.get(x)).copyElement(newName);
        elementSetName = newName;
    }
    /**
     * Deletes each element's file but leaves the elements in the container.
     */
    public void deleteElementSet()
    {
       
        for(int x = 0; x < elementContainer.size();x++)
            ((ScenarioElement)elementContainer.get(x)).deleteElement();
    }

    public String getelementSetName()
    {
        return elementSetName;
    }

    public int getSize()
    {
        return elementContainer.size();
    }

    /**
     * Stores the line at the index equal to the current element count. With 3 elements and an
     * array of length 2, the array grows to 4 and index 3 is set.
     */
    public void updateContents(String newLine)
    {
        if (containerContents.length <= elementContainer.size())
            containerContents = java.util.Arrays.copyOf(containerContents, elementContainer.size() + 1);
        containerContents[elementContainer.size()] = newLine;
    }
    
    /**
     * Writes the header then every element. The class name comes from the first element, or from
     * the SetType lookup when the set is empty. Type and set name are quoted, giving for example:
     * Cls "Type" "Set1" 4.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        output.append((elementContainer.isEmpty() ? SetType.getSetType(getelementType()).classname : elementContainer.get(0).getClass().getName()) + " ");
        output.append("\"" + getelementType() + "\" ");
        output.append("\"" + getelementSetName() + "\" ");
        output.append(getlastElementUsed() + "\n");

        for(int i = 0; i < elementContainer.size(); i++)
        {
          output.append(((ScenarioElement)elementContainer.get(i)).saveToString());
        }
        return output.toString();
    }
    /**
     * Writes only the element blocks, without the four-token header.
     */
    public String toStringNoHead()
    {
        StringBuffer output = new StringBuffer();
        for(int i = 0; i < elementContainer.size(); i++)
        {
          output.append(((ScenarioElement)elementContainer.get(i)).saveToString());
        }
        return output.toString();
    }
    /**
     * Empties the in-memory set only; no files are touched.
     */
    public void destroy()
    {
    
        elementContainer.removeAllElements();
        
    }
    /**
     * The tested path joins datapath, save path and set name with no separator or extension added.
     */
    public boolean exists()
    {
        boolean found = false;
        SetType type = SetType.getSetType(getelementType());
        File test = new File(InitManager.datapath + type.savePath + getelementSetName());
        if(test.exists()){
            found = true;
        }
        return found;
    }
    /**
     * Refuses an element whose name field equals, case-sensitively, that of one already held;
     * returns whether it was added.
     */
    public boolean addElement(ScenarioElement e)
    {
        boolean add = true;
        String name = e.getNameTextField();
        for(int i = 0; i < elementContainer.size() && add; i++)
        {
            if(name.equals(((ScenarioElement)elementContainer.get(i)).getNameTextField()))
                add = false;
        }//end for--i
        if(add)
        elementContainer.add(e);
        return add;
    }
    /**
     * Returns the second header token, the element type, or "" when the file cannot be read.
     */
    public static String getElementSetType(File file)
    {
        File fileReference = file;
        String aString = "";
            try (FileReader fReader = new FileReader(fileReference))
            {
                CTokenizer cTok = new CTokenizer(fReader);
                // get class name
                cTok.nextToken();
                // get the object type
                cTok.nextToken();
                aString = cTok.sval;
            }
            catch(IOException e)
            {
                showError("ses getelementsettype error reading "+fileReference.getAbsolutePath());
            }
        return aString;
    }
}
