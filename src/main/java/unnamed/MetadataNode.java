/*
 * Builds an emoji lookup trie: each codepoint of a sequence steps one level down, and the emoji
 * sits on the node of its last codepoint.
 */
package unnamed;

import android.util.SparseArray;

/**
 * A node of the emoji trie: its children by codepoint, and the emoji that ends here.
 */
public final class MetadataNode {
    public final SparseArray<MetadataNode> children;
    public EmojiMetadata data;

    public MetadataNode(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /**
     * Files the emoji under its codepoints from start to end, both included.
     */
    public void put(EmojiMetadata metadata, int start, int end) {
        // For codepoints A, B, C, put(m, 0, 2) walks or creates A, then B, then C, and stores m on
        // C. Sequences with a shared prefix share those nodes.
        int codepoint = metadata.getCodepointAt(start);
        MetadataNode node = children.get(codepoint);
        if (node == null) {
            node = new MetadataNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(metadata, start + 1, end);
        } else {
            // A second emoji with the same codepoints replaces the first.
            node.data = metadata;
        }
    }
}
