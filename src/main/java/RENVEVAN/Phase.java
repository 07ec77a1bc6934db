/*
 * An empty subclass whose fields and methods are all inherited from ScenarioElementBase.
 */
package RENVEVAN;

public class Phase extends ScenarioElementBase
{
}
