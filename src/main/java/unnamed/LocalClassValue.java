/*
 * Carries the Kotlin type of a local class's class literal, set once.
 */
package unnamed;

/**
 * Value of a class literal of a local class, which carries its type.
 */
public final class LocalClassValue {
    public final KotlinType type;

    public LocalClassValue(KotlinType type) {
        this.type = type;
    }
}
