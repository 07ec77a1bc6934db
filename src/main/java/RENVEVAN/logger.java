/*
 * Static logging helpers. newLog creates an output directory and opens the named file into the
 * shared stream field. log prints a message to standard output, and logError logs the message,
 * prints an exception's stack trace and ends the program.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class logger {
  private static FileOutputStream f;

  public static void newLog (String fName) {
    try {
      File outDir = new File ("output");
      // Create output directory.
      outDir.mkdir ();

      // fName is opened exactly as given, so the file is created inside output only if the
      // caller's path includes that directory.
      f = new FileOutputStream (fName);
    }
    catch (IOException fnfe) {
      log (fnfe);
    }
  }

  public static void log (Object msg)
  {
    System.out.println(msg);
  }

  public static void logError ( Object msg ) {
    log(msg);
    log("Going to exit from logError");
    if (msg instanceof Exception) {
    	((Exception)msg).printStackTrace ();
    }
    System.exit (1);
  }
}
