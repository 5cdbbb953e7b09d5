package unnamed;

/**
 * Schedules the upload work left from earlier runs.
 */
public interface Cache {
}
