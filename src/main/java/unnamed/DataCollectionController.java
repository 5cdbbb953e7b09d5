/*
 * Holds the measurement service and leaves to subclasses how its data collection state is
 * refreshed.
 */
package unnamed;

/**
 * Owns the measurement service's data collection state.
 */
public abstract class DataCollectionController {
    public final Object service;

    public DataCollectionController(Object service) {
        this.service = service;
    }

    public abstract void refreshDataCollection();
}
