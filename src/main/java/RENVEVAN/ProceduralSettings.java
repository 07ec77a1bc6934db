package RENVEVAN;

// PLACEHOLDER: to be filled (issue 3)
public class ProceduralSettings extends ScenarioElementBase
{
}
