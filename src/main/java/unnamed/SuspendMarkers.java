/*
 * Holds the fully qualified name kotlin.suspend as a static constant, built once at class load.
 */
package unnamed;

public abstract class SuspendMarkers {
    public static final FqName suspendFqName;

    static {
        suspendFqName = new FqName("kotlin.suspend");
        new ClassId(BuiltInPackages.builtInsPackage, Name.identifier("suspend"));
    }
}
