/*
 * Maps integer indexes from serialized metadata to strings, class ids and names.
 */
package unnamed;

/**
 * Resolves the string and name indexes of serialized Kotlin metadata.
 */
public interface NameResolver {
    String getString(int index);

    ClassId getClassId(int index);

    Name getName(int index);
}
