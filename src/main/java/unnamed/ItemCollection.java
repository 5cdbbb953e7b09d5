/*
 * Receives tree items one at a time through add.
 */
package unnamed;

/**
 * Collects tree items.
 */
public interface ItemCollection {
    void add(TreeItem item);
}
