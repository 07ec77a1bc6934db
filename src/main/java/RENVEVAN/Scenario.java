package RENVEVAN;

import java.util.Vector;

// PLACEHOLDER: to be filled (issue 3)
public class Scenario
{
    public Vector scenarioManager = new Vector();
    public String getInternetName() { return ""; }
    public Vector getNamesVector(String setType) { return new Vector(); }
    public boolean userHasGoal(String user, String goal) { return false; }
    public PositionIndex[] getUserPositions() { return new PositionIndex[0]; }
    public PositionIndex[] getComputerPositions() { return new PositionIndex[0]; }
}
