/*
 * Stores both ends of an inclusive character range; 'a' to 'c' covers three characters.
 */
package unnamed;

/**
 * The characters from start to end, both included; empty when start comes after end.
 */
public class CharRangeBase {
    public final char start;
    public final char end;

    public CharRangeBase(char start, char end) {
        this.start = start;
        this.end = end;
    }
}
