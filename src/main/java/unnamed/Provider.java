/*
 * Supplies a T each time get is called.
 */
package unnamed;

/**
 * Gives an object.
 */
public interface Provider<T> {
    T get();
}
