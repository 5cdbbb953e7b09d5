/*
 * Declares a single query that implementers answer from their own drag state.
 */
package unnamed;

/**
 * Drags a sheet; isDragging tells whether it is still moving.
 */
public interface DragHelper {
    boolean isDragging();
}
