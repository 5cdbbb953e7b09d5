/*
 * Holds the fully qualified name of the KClass interface.
 */
package unnamed;

/**
 * Names of built-in classes.
 */
public abstract class BuiltInNames {
    public static final FqName kClass = new FqName("kotlin.reflect.KClass");
}
