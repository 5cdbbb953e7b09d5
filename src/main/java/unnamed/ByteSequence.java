/*
 * Abstract byte sequence that reports its size, plus the depth and balance of the tree it may be
 * built from.
 */
package unnamed;

/**
 * An immutable sequence of bytes, as a flat array or a tree of ropes.
 */
public abstract class ByteSequence {
    public abstract int size();

    /**
     * How deep the tree below this sequence is; 0 for a flat one.
     */
    public abstract int getTreeDepth();

    /**
     * Whether the tree is no deeper than its length allows.
     */
    public abstract boolean isBalanced();
}
