package SAT.Utility;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Helper
{
    /** Copies the file from over the file to; a failure is only reported on standard output. */
    public static void copyFile(String from, String to)
    {
        try
        {
            Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            System.out.println("Error copying " + from + " to " + to + ": " + e);
        }
    }
}
