package unnamed;

/**
 * Gives the initializer of upload work.
 */
public interface ValueProvider extends Provider<Object> {
}
