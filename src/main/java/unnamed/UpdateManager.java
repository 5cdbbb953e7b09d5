package unnamed;

/**
 * The service that in-app updates are asked from.
 */
public interface UpdateManager {
    /** The connection to the update service, or null while it is not bound. */
    UpdateBinder getService();

    /** Asks the service to install the downloaded update of packageName; result hears how it went. */
    void completeUpdate(String packageName, TaskSource result);
}
