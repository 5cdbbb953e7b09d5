/*
 * Keeps a Kotlin metadata version's parts in the very int array passed in.
 */
package unnamed;

/**
 * The version of serialized Kotlin metadata.
 */
public final class MetadataVersion {
    public final int[] numbers;

    public MetadataVersion(int... numbers) {
        this.numbers = numbers;
    }
}
