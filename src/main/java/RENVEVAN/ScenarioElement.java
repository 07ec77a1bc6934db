/*
 * Defines the contract every scenario panel implements. Each is a Swing panel that loads its
 * fields from a StreamTokenizer, writes them back as text, validates them against a ValidNames
 * array, and supports naming, copying and deleting. It also re-initializes its lists, listeners
 * and buttons against an owning Scenario and frame, and reports a last-modified value.
 */
package RENVEVAN;

import java.io.StreamTokenizer;

import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class ScenarioElement extends JPanel
{
    private String      Comment;

    public abstract String      toString();
    public abstract String 		saveToString();
    public abstract void		Save();
    public abstract void 	    Load(StreamTokenizer streamTokenizer);
    public abstract void 	    reInitListeners();
    public abstract void 	    reInitLists(Scenario p);
    public abstract void 	    reInitButtons();
    public abstract void        populateStaticSourceLists();
    public abstract void        setNameTextField(String s);
    public abstract String      getNameTextField();
    public abstract void		  clearAll();
    public abstract String      validateMsc(ValidNames p[],String Identifier);
    public abstract void   	    setSetName(String name);
    public abstract String 	    getSetName();
    public abstract void 		  setFrame(JFrame aFrame);
    public abstract JFrame 	    getFrame();
    public abstract void 		  setScenario(Scenario aScenario);
    public abstract void 		  copyElement(String pSetName);
    public abstract void 		  copyInternalElement(String pNewName);
    public abstract void        deleteElement();
    public abstract long      getLastModified();
}
