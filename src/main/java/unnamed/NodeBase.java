package unnamed;

/**
 * A node of a tree of items.
 */
public interface NodeBase {
}
