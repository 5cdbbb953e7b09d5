/*
 * Gathers a package's fragments into a fresh list that the provider fills in place.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Package fragment helpers.
 */
public abstract class PackageFragments {
    /**
     * The fragments of the package, in the order the provider gives them.
     */
    public static ArrayList<PackageFragment> collect(FragmentProvider provider, FqName fqName) {
        ArrayList<PackageFragment> fragments = new ArrayList<>();
        // If the provider adds nothing, an empty list is returned.
        provider.collectPackageFragments(fqName, fragments);
        return fragments;
    }
}
