/*
 * Base package fragment that keeps the finder used to look up its classes' metadata.
 */
package unnamed;

/**
 * A package fragment read from metadata, with the finder of its classes.
 */
public abstract class ClassFinderFragment implements PackageFragment {
    public final ClassDataFinder classFinder;

    public ClassFinderFragment(ClassDataFinder classFinder) {
        this.classFinder = classFinder;
    }
}
