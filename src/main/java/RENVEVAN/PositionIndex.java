/*
 * A user or computer placed in a workspace: its name and the workspace row (-1 where none).
 */
package RENVEVAN;

public class PositionIndex
{
    public String name;
    public int index;

    public PositionIndex(String name, int index)
    {
        this.name = name;
        this.index = index;
    }
}
