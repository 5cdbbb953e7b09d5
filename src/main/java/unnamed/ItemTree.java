package unnamed;

/**
 * The tree of a tree view.
 */
public interface ItemTree {
}
