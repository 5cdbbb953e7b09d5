/*
 * Looks up built-in classes by name and builds array types over a given element type.
 */
package unnamed;

/**
 * The built-in classes of a module, as kotlin-reflect's KotlinBuiltIns.
 */
public interface BuiltInsRef {
    ClassDescriptor getBuiltInClass(FqName fqName);

    KotlinType getArrayType(KotlinType elementType);
}
