/*
 * Holds one double as a script value; its text is Java's rendering of the double, so 3 prints as
 * 3.0.
 */
package unnamed;

/**
 * A number of the measurement script runtime.
 */
public final class NumberValue implements ScriptValue {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
