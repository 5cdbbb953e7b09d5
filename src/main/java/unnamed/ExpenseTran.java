package unnamed;

/**
 * Uploads stored events.
 */
public interface ExpenseTran {
}
