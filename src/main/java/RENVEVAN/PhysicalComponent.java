package RENVEVAN;

// PLACEHOLDER: to be filled (issue 3)
public class PhysicalComponent extends ScenarioElementBase
{
    public ProceduralSettings getProceduralSettings() { return null; }
    public void setProceduralSettings(String set, String name) { }
    public NetworkConnection[] getConnections() { return null; }
    public void clearFileNetworkConnections() { }
}
