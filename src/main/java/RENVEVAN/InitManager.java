/*
 * The tool's settings and static lists, loaded once. The settings come from the ini file that
 * SU.getDataPathIni(false) names, one per line in the order Preference.savePrefs writes them;
 * when that file is absent the template project beside the program is the data path. Each list
 * is read from a text file shipped with the program, one entry a line.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class InitManager
{
    public static String datapath;
    public static String newDatapath;
    public static String gamepath;
    public static String userEditor;
    public static String runTimeParams;
    public static String replayLog;

    public static Vector fileContents_os = readList("os.txt");
    public static Vector fileContents_softwaretype = readList("softwaretype.txt");
    public static Vector fileContents_backgroundcheck = readList("backgroundcheck.txt");
    public static Vector fileContents_filterapps = readList("filterapps.txt");
    public static Vector fileContents_filterblocking = readList("filterblocking.txt");

    static
    {
        loadPrefs();
    }

    /** Reads the settings back from the ini file, or sets the defaults when it is absent. */
    public static void loadPrefs()
    {
        datapath = new File("project").getAbsolutePath() + "/";
        gamepath = "";
        userEditor = "";
        runTimeParams = "";
        replayLog = null;
        File ini = SU.getDataPathIni(false);
        if (ini.exists())
        {
            try
            {
                BufferedReader in = new BufferedReader(new FileReader(ini));
                datapath = in.readLine();
                gamepath = in.readLine();
                userEditor = in.readLine();
                runTimeParams = in.readLine();
                replayLog = in.readLine();
                in.close();
            }
            catch (IOException e)
            {
                System.out.println("Error reading " + ini + ": " + e);
            }
        }
        newDatapath = datapath;
    }

    private static Vector readList(String name)
    {
        Vector list = new Vector();
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                InitManager.class.getResourceAsStream("/" + name)));
            String line;
            while ((line = in.readLine()) != null)
            {
                if (line.trim().length() > 0)
                    list.add(line.trim());
            }
            in.close();
        }
        catch (IOException e)
        {
            System.out.println("Error reading " + name + ": " + e);
        }
        return list;
    }
}
