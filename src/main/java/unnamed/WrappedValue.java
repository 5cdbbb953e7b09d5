/*
 * An immutable box with one field; nothing stops the value from being null.
 */
package unnamed;

/**
 * A value handed across the service boundary as it is.
 */
public final class WrappedValue {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
