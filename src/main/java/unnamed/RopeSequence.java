/*
 * Joins two byte sequences into a node whose size and depth are fixed at construction. It judges
 * balance by comparing the size with a per-depth minimum from a table built once when the class
 * loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Two byte sequences joined, left then right. A rope of depth d is balanced when it is at least
 * minLengthByDepth[d] long (a Fibonacci table: 1, 1, 2, 3, 5, 8, ...).
 */
public final class RopeSequence extends ByteSequence {
    public static final int[] minLengthByDepth;

    static {
        List<Integer> lengths = new ArrayList<>();
        int previous = 1;
        int current = 1;
        // Grows the table until the int sum wraps negative, which ends the loop; traced from 1 and
        // 1, the stored values run 1, 2, 3, 5, 8, and so on.
        while (current > 0) {
            lengths.add(current);
            int next = previous + current;
            previous = current;
            current = next;
        }
        // Sentinel entry: only a size of Integer.MAX_VALUE meets the deepest minimum.
        lengths.add(Integer.MAX_VALUE);
        minLengthByDepth = new int[lengths.size()];
        for (int i = 0; i < minLengthByDepth.length; i++) {
            minLengthByDepth[i] = lengths.get(i);
        }
    }

    public final ByteSequence left;
    public final ByteSequence right;
    public final int totalLength;
    public final int treeDepth;

    public RopeSequence(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
        this.treeDepth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public int getTreeDepth() {
        return treeDepth;
    }

    @Override
    public boolean isBalanced() {
        // Example: a left side of size 2 and depth 1 with a right side of size 1 and depth 0 gives
        // size 3 and depth 2; minLengthByDepth[2] is 3, so the node is balanced.
        return totalLength >= minLengthByDepth[treeDepth];
    }
}
