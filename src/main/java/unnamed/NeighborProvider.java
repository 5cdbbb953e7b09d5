/*
 * Supplies a node's adjacent nodes, so a traversal can expand it.
 */
package unnamed;

/**
 * The nodes next to a node, for a graph walk.
 */
public interface NeighborProvider {
    Iterable<Object> getNeighbors(Object node);
}
