/*
 * Wraps one ClassLiteral, set once, as a class literal's value.
 */
package unnamed;

/**
 * Value of a class literal that names a class.
 */
public final class NormalClassValue {
    public final ClassLiteral value;

    public NormalClassValue(ClassLiteral value) {
        this.value = value;
    }
}
