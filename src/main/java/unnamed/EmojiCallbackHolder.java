/*
 * Implementations receive either the loaded repository or the cause of the failure.
 */
package unnamed;

/**
 * Waits for the emoji metadata: onLoaded with the metadata repository, or onFailed.
 */
public interface EmojiCallbackHolder {
    void onLoaded(GenericHolder metadataRepo);

    void onFailed(Throwable throwable);
}
