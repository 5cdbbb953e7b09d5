/*
 * Lookup from a class id to that class's metadata bundle.
 */
package unnamed;

/**
 * Finds the metadata of a class by its id; null when it has none.
 */
public interface ClassDataFinder {
    ClassData findClass(ClassId classId);
}
