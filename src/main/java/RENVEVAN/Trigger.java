/*
 * Declares a trigger scenario element that adds no members to its base class.
 */
package RENVEVAN;

public class Trigger extends ScenarioElementBase
{
}
