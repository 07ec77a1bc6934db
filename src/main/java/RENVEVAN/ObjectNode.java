/*
 * A node of the library and scenario trees: its label, and the set file or element it stands for.
 */
package RENVEVAN;

import javax.swing.tree.DefaultMutableTreeNode;

public class ObjectNode extends DefaultMutableTreeNode
{
    public ObjectNode(String label, Object object)
    {
        super(label);
        this.object = object;
    }

    public Object object;
}
