/*
 * Declares a secrecy scenario element that adds no members to its base class.
 */
package RENVEVAN;

public class Secrecy extends ScenarioElementBase
{
}
