/*
 * Implementers apply the state they are given: true expands, false collapses.
 */
package unnamed;

/**
 * A view that can be expanded or collapsed.
 */
public interface ExpandableView {
    void setExpanded(boolean expanded);
}
