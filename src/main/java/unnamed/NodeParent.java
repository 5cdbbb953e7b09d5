package unnamed;

/**
 * A node that holds child nodes.
 */
public interface NodeParent extends NodeBase {
}
