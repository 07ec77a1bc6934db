/*
 * An element type that adds nothing to ScenarioElementBase, inheriting all its behaviour.
 */
package RENVEVAN;

public class Department extends ScenarioElementBase
{
}
