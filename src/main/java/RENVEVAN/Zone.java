package RENVEVAN;

// PLACEHOLDER: to be filled (issue 3)
public class Zone extends ScenarioElementBase
{
    public ProceduralSettings getProceduralSettings() { return null; }
    public void setProceduralSettings(String set, String name) { }
}
