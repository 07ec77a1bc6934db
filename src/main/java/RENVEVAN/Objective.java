/*
 * Declares no members; all its state and behaviour come from ScenarioElementBase.
 */
package RENVEVAN;

public class Objective extends ScenarioElementBase
{
}
