package unnamed;

/**
 * A registry of objects.
 */
public interface BaseRegistry {
}
