package unnamed;

/**
 * The service that in-app updates are asked from.
 */
public interface UpdateManager {
}
