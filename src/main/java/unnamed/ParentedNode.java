/*
 * Node type whose parent link can be read and replaced.
 */
package unnamed;

public interface ParentedNode extends NodeBase {
    NodeParent getParent();

    void setParent(NodeParent parent);

}
