/*
 * Holds the storage manager used by everything that reads Kotlin metadata.
 */
package unnamed;

/**
 * The shared parts of reading Kotlin metadata.
 */
public final class DeserializationComponents {
    public final StorageManager storageManager;

    public DeserializationComponents(StorageManager storageManager) {
        this.storageManager = storageManager;
    }
}
