package RENVEVAN;

import java.io.File;
import java.util.Vector;

// PLACEHOLDER: to be filled (issue 3)
public class Scenario
{
    public Vector scenarioManager = new Vector();
    public Scenario() { for (int i = 0; i < 27; i++) scenarioManager.add(new Vector()); }
    public Scenario(File file) { this(); }
    public void save(File file) { }
    public String getName() { return ""; }
    public String getInternetName() { return "Internet"; }
    public void setInternetName(String name) { }
    public Vector getNamesVector(String setType) { return new Vector(); }
    public boolean userHasGoal(String user, String goal) { return false; }
    public PositionIndex[] getUserPositions() { return new PositionIndex[0]; }
    public PositionIndex[] getComputerPositions() { return new PositionIndex[0]; }
}
