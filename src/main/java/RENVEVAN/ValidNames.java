/*
 * A set type name and the names the scenario holds for it, for the validate methods of the panels.
 */
package RENVEVAN;

import java.util.Vector;

public class ValidNames
{
    private String type;
    private Vector names;

    public ValidNames(String type, Vector names)
    {
        this.type = type;
        this.names = names;
    }

    public String getType()
    {
        return type;
    }

    public boolean contains(String name)
    {
        return names.contains(name);
    }
}
