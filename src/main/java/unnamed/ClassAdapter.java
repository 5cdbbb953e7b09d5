package unnamed;

/**
 * Per-class adapter that a ClassRegistry hands out.
 */
public interface ClassAdapter {
}
