/*
 * Called once per item, given the tree and a depth.
 */
package unnamed;

/**
 * Visits the items of a tree; true stops the walk.
 */
public interface TreeItemVisitor {
    boolean visitItem(ItemTree tree, TreeItem item, int depth);
}
