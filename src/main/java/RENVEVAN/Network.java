/*
 * An empty subclass: every member it has comes from ScenarioElementBase.
 */
package RENVEVAN;

public class Network extends ScenarioElementBase
{
}
