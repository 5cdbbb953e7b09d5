/*
 * Wraps a name string as a value. equals and hashCode use only the string, so equal names act as
 * the same map key.
 */
package unnamed;

/**
 * A simple (unqualified) name, as kotlin-reflect's Name.
 */
public final class Name {
    public final String name;

    private Name(String name) {
        this.name = name;
    }

    public static Name identifier(String name) {
        return new Name(name);
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Name && ((Name) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
