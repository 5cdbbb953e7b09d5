/*
 * Implementers add a package's fragments to the caller's collection instead of returning a new
 * one.
 */
package unnamed;

import java.util.Collection;

/**
 * Gives the fragments of a package.
 */
public interface FragmentProvider {
    void collectPackageFragments(FqName fqName, Collection<PackageFragment> fragments);
}
