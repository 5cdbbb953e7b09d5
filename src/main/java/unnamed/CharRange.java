package unnamed;

public final class CharRange extends CharRangeBase {

    static {
        new CharRange('\u0001', (char) 0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof CharRange)) {
            return false;
        }
        if (NullChecks.compareChars(this.start, this.end) > 0) {
            CharRangeBase otherRange = (CharRange) other;
            if (NullChecks.compareChars(otherRange.start, otherRange.end) > 0) {
                return true;
            }
        }
        CharRangeBase otherRange = (CharRange) other;
        return this.start == otherRange.start && this.end == otherRange.end;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (NullChecks.compareChars(this.start, this.end) > 0) {
            return -1;
        }
        return (this.start * 31) + this.end;
    }

    @Override // java.lang.Object
    public final String toString() {
        return start + ".." + end;
    }

    public CharRange(char start, char end) {
        super(start, end);
    }
}
