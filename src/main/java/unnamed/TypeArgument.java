/*
 * Wraps one KotlinType; toString prints it, or "null" when it is absent.
 */
package unnamed;

/**
 * An invariant type argument.
 */
public final class TypeArgument {
    public final KotlinType type;

    public TypeArgument(KotlinType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
