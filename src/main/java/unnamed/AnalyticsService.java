/*
 * Holds whether data collection is on, its default and the logger, and checks that components
 * exist.
 */
package unnamed;

/**
 * The measurement service: whether it collects data, the default set for that, and its logger.
 */
public abstract class AnalyticsService {
    /**
     * Boxed, so it can also be null when no default was set.
     */
    public Boolean defaultDataCollection;
    public AnalyticsLogger logger;

    public abstract boolean isDataCollectionEnabled();

    public static void checkInitialized(Object component) {
        // Throws IllegalStateException on null and otherwise does nothing.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
