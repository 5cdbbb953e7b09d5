/*
 * unwrap returns its argument unchanged, so callers get the same instance back.
 */
package unnamed;

/**
 * Type helpers.
 */
public abstract class TypeUtils {
    /**
     * A type as its unwrapped form. Types here are never wrapped, so it is the type itself.
     */
    public static KotlinType unwrap(KotlinType type) {
        return type;
    }
}
