/*
 * Bundles the storage manager and the source factory so resolution code passes one holder; both
 * are fixed at construction.
 */
package unnamed;

/**
 * The shared parts of Java declaration resolution.
 */
public final class ResolverComponents {
    public final StorageManager storageManager;
    public final SourceFactory sourceFactory;

    public ResolverComponents(StorageManager storageManager, SourceFactory sourceFactory) {
        this.storageManager = storageManager;
        this.sourceFactory = sourceFactory;
    }
}
