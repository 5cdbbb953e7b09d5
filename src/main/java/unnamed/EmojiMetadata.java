/*
 * Points at one emoji's entry in a metadata repository and reads that entry again on every call.
 */
package unnamed;

/**
 * One emoji of a metadata repository (a GenericHolder of kind 23), by its index in the list.
 */
public final class EmojiMetadata {
    public final GenericHolder metadataRepo;
    public final int index;

    public EmojiMetadata(GenericHolder metadataRepo, int index) {
        this.metadataRepo = metadataRepo;
        this.index = index;
    }

    /**
     * Casts the repository's first value to MetadataList, so any other value throws
     * ClassCastException; each call fills a new MetadataItem for this index.
     */
    public MetadataItem getMetadataItem() {
        return ((MetadataList) metadataRepo.first).list(new MetadataItem(), index);
    }

    public int getCodepointsLength() {
        return getMetadataItem().codepointsLength();
    }

    /**
     * This index is the codepoint's position within the emoji, not the emoji's list index held in
     * the field; the item is reread on each call.
     */
    public int getCodepointAt(int index) {
        return getMetadataItem().codepoints(index);
    }
}
