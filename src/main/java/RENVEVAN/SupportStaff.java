/*
 * Declares a support staff scenario element that adds no members to its base class.
 */
package RENVEVAN;

public class SupportStaff extends ScenarioElementBase
{
}
