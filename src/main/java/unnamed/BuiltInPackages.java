/*
 * Holds the name of the root package of the Kotlin built-ins.
 */
package unnamed;

/**
 * Packages of the Kotlin built-ins.
 */
public abstract class BuiltInPackages {
    public static final FqName builtInsPackage = new FqName("kotlin");
}
