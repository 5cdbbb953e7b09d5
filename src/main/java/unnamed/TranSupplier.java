package unnamed;

/**
 * Gives the uploader of events.
 */
public interface TranSupplier extends Provider<Object> {
}
