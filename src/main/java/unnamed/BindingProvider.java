package unnamed;

/**
 * Gives the scheduler of event uploads.
 */
public interface BindingProvider extends Provider<Object> {
}
