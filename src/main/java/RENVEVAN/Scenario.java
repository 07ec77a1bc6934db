/*
 * The open scenario: for each set type, by SetType.index, the names of the library set files it
 * uses, and the name it gives the internet. Its file under Scenarios/ is read and written in the
 * block style of the sets: "InternetName: <name> :end", then one "Set: <set type>/<set file> :end"
 * a line. Names, goals and positions are read from the library sets it names.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class Scenario
{
    /**
     * One Vector of set file names (e.g. office.UMS) for each SetType.index.
     */
    public Vector scenarioManager = new Vector();
    private String internetName = "Internet";
    private String name = "";

    public Scenario()
    {
        for (int i = 0; i < SetType.setTypes.length; i++)
            scenarioManager.add(new Vector());
    }

    /**
     * Reads a scenario file; the set type is the text before the first "/" of a Set: entry.
     */
    public Scenario(File file)
    {
        this();
        name = SU.getFIDName(file.getName());
        try
        {
            FileReader fReader = new FileReader(file);
            CTokenizer cTok = new CTokenizer(fReader);
            SU.readUntilColon(cTok);
            while (cTok.ttype != CTokenizer.TT_EOF)
            {
                if (cTok.sval.equalsIgnoreCase("InternetName:"))
                {
                    internetName = SU.readToEndOneStr(cTok);
                }
                else if (cTok.sval.equalsIgnoreCase("Set:"))
                {
                    String set = SU.readToEndOneStr(cTok);
                    int slash = set.indexOf("/");
                    SetType st = SetType.getSetType(set.substring(0, slash));
                    ((Vector) scenarioManager.get(st.index)).addElement(set.substring(slash + 1));
                }
                SU.readUntilColon(cTok);
            }
            fReader.close();
        }
        catch (IOException e)
        {
            ScenarioElementSet.showError("Error reading " + file.getAbsolutePath());
        }
    }

    public void save(File file)
    {
        name = SU.getFIDName(file.getName());
        try
        {
            FileWriter fw = new FileWriter(file);
            fw.write("InternetName: " + internetName + " :end\n");
            for (int i = 0; i < scenarioManager.size(); i++)
            {
                Vector v = (Vector) scenarioManager.get(i);
                for (int x = 0; x < v.size(); x++)
                    fw.write("Set: " + SetType.setTypes[i] + "/" + v.get(x) + " :end\n");
            }
            fw.close();
        }
        catch (IOException e)
        {
            ScenarioElementSet.showError("Error writing " + file.getAbsolutePath());
        }
    }

    public String getName()
    {
        return name;
    }

    public String getInternetName()
    {
        return internetName;
    }

    public void setInternetName(String name)
    {
        internetName = name;
    }

    /**
     * The element names of the scenario's sets of that type, as loadCombo lists them (file%name
     * for Procedural Settings).
     */
    public Vector getNamesVector(String setType)
    {
        SetType st = SetType.getSetType(setType);
        Vector names = new Vector();
        Vector v = (Vector) scenarioManager.get(st.index);
        for (int i = 0; i < v.size(); i++)
            names.addAll(ScenarioElementSet.getNameVector(new File(InitManager.datapath + st.savePath + v.get(i)),
                    "Procedural Settings".equals(setType)));
        return names;
    }

    public boolean userHasGoal(String user, String goal)
    {
        Vector users = getElements(SetType.USER);
        for (int i = 0; i < users.size(); i++)
        {
            User u = (User) users.get(i);
            if (u.getNameTextField().equals(user) && u.getGoals().contains(goal))
                return true;
        }
        return false;
    }

    public PositionIndex[] getUserPositions()
    {
        return getPositions(SetType.USER);
    }

    public PositionIndex[] getComputerPositions()
    {
        return getPositions(SetType.PHYSICAL_COMPONENT);
    }

    /**
     * Name and workspace row of each element of the scenario's sets of that type; -1 where the
     * element has no position.
     */
    private PositionIndex[] getPositions(String setType)
    {
        Vector elements = getElements(setType);
        PositionIndex[] pi = new PositionIndex[elements.size()];
        for (int i = 0; i < pi.length; i++)
        {
            ScenarioElementBase e = (ScenarioElementBase) elements.get(i);
            int index = -1;
            try
            {
                index = Integer.parseInt(e.getPosIndex());
            }
            catch (NumberFormatException ex)
            {
            }
            pi[i] = new PositionIndex(e.getNameTextField(), index);
        }
        return pi;
    }

    /**
     * Every element of the scenario's sets of that type, loaded from the library.
     */
    private Vector getElements(String setType)
    {
        SetType st = SetType.getSetType(setType);
        Vector elements = new Vector();
        Vector v = (Vector) scenarioManager.get(st.index);
        for (int i = 0; i < v.size(); i++)
            elements.addAll(new ScenarioElementSet(new File(InitManager.datapath + st.savePath + v.get(i))).elementContainer);
        return elements;
    }
}
