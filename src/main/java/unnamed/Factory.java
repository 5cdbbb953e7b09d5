/*
 * Callers get a fresh object from each create call, typed only as Object.
 */
package unnamed;

/**
 * Makes a new object on each call.
 */
public interface Factory {
    Object create();
}
