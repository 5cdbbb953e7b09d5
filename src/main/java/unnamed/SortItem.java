package unnamed;

/**
 * An item sorted by a key that a selector picks.
 */
public interface SortItem {
}
