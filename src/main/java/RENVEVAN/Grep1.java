/*
 * Finds one string in the lines of one file and appends each matching line to a text area,
 * after the file's name when showName is set.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.IOException;

import javax.swing.JTextArea;

public class Grep1
{
    private String what;
    private boolean matchCase;

    public Grep1(String what, boolean matchCase)
    {
        this.matchCase = matchCase;
        this.what = matchCase ? what : what.toLowerCase();
    }

    public void process(BufferedReader reader, String fileName, boolean showName, JTextArea output)
        throws IOException
    {
        String line;
        while ((line = reader.readLine()) != null)
        {
            String test = matchCase ? line : line.toLowerCase();
            if (test.indexOf(what) >= 0)
                output.append((showName ? fileName + ": " : "") + line.trim() + "\n");
        }
        reader.close();
    }
}
