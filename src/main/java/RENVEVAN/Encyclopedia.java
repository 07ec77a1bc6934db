/*
 * Opens the Windows HTML Help viewer at a topic in a compiled help file. It keeps at most one
 * launched process and sets a flag the caller reads once.
 */
package RENVEVAN;

import java.io.File;
import java.io.IOException;

public class Encyclopedia {

	static Process proc = null;

	static boolean encUp = false;

	public static void startEncy(String topic) {
			String cmdEncy = "hh.exe enctest.chm::" + topic + "\n";
			try {
				Encyclopedia.stopAll();
				File here = new File("./encylo");
				proc = Runtime.getRuntime().exec(cmdEncy, null, here);

				Encyclopedia.encUp = true;
			} catch (IOException e) {
				System.out.println("error running "+e);
			}
	}

	public static void stopAll() {
		if (proc != null)
			proc.destroy();

	}

	/**
	 * Reads and clears the flag: it returns true once after each successful launch.
	 */
	public static boolean isEncUp() {
		boolean val = encUp;
		encUp = false;
		return val;
	}

}
