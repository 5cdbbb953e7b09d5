/*
 * Exposes the fully qualified name of the package this fragment belongs to.
 */
package unnamed;

/**
 * A part of a package's declarations.
 */
public interface PackageFragment {
    FqName getFqName();
}
