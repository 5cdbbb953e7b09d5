/*
 * Exposes only whether an item is currently selected.
 */
package unnamed;

/**
 * An item of a tree view.
 */
public interface TreeItem {
    boolean isSelected();
}
