/*
 * Wraps one name string and compares by it, so two instances with the same text are equal and
 * share a hash, which lets them serve as map keys. toFqName returns this same object and toString
 * returns the raw text.
 */
package unnamed;

/**
 * A dot-separated fully qualified name, as kotlin-reflect's FqName.
 */
public final class FqName {
    public final String fqName;

    public FqName(String fqName) {
        this.fqName = fqName;
    }

    /**
     * The name as a checked FqName; this one is already checked.
     */
    public FqName toFqName() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FqName && ((FqName) other).fqName.equals(fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public String toString() {
        return fqName;
    }
}
