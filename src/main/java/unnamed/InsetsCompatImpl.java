/*
 * Lets insets be marked consumed and asked whether they are, returning the resulting insets.
 */
package unnamed;

/**
 * The insets of one dispatch: consumed or not.
 */
public interface InsetsCompatImpl {
    InsetsCompat consumeInsets();

    boolean isConsumed();
}
