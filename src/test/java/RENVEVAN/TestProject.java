package RENVEVAN;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test helpers: a fresh copy of the template project as the data path, and dialog driving. */
public class TestProject
{
    /** Copies project/ to a new temporary folder, makes it the data path and the home folder. */
    public static File newProject() throws IOException
    {
        Path dir = Files.createTempDirectory("project");
        Path from = new File("project").toPath();
        try (var paths = Files.walk(from))
        {
            for (Path p : (Iterable<Path>) paths::iterator)
            {
                Path to = dir.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to);
            }
        }
        System.setProperty("user.home", dir.toString());
        InitManager.datapath = dir + "/";
        return dir.toFile();
    }

    public static void write(File file, String text) throws IOException
    {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    public static String read(File file) throws IOException
    {
        return Files.readString(file.toPath());
    }

    /** The first button under the container whose text is the given one. */
    public static AbstractButton button(Container container, String text)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
                return (AbstractButton) c;
            if (c instanceof Container)
            {
                AbstractButton b = button((Container) c, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /** Runs action on the event thread once a dialog is showing; for modal dialogs opened next. */
    public static void whenDialogShows(Consumer<JDialog> action)
    {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 200; i++)
            {
                for (Window w : Window.getWindows())
                {
                    if (w instanceof JDialog && w.isShowing())
                    {
                        try
                        {
                            SwingUtilities.invokeAndWait(() -> action.accept((JDialog) w));
                        }
                        catch (Exception e)
                        {
                            throw new RuntimeException(e);
                        }
                        return;
                    }
                }
                try
                {
                    Thread.sleep(50);
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
