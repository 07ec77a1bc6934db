package RENVEVAN;

// PLACEHOLDER: to be filled (issue 3)
public class User extends ScenarioElementBase
{
}
