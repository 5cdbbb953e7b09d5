package unnamed;

/**
 * Where in-app update listeners are registered.
 */
public interface UpdateConfig {
}
