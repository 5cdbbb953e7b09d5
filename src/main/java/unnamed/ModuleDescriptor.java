/*
 * Looks up a module's built-ins, and its classes by ClassId.
 */
package unnamed;

/**
 * A module of declarations, as kotlin-reflect's ModuleDescriptor.
 */
public interface ModuleDescriptor {
    BuiltInsRef getBuiltIns();

    ClassDescriptor findClass(ClassId classId);
}
