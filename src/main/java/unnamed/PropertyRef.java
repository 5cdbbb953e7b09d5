package unnamed;

/**
 * A delegated property, as kotlin.reflect.KProperty.
 */
public interface PropertyRef {
}
