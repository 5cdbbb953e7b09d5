/*
 * Callback told, as an int code, how a transient bar was dismissed.
 */
package unnamed;

/**
 * A transient bar told how it was dismissed (0 = swiped away).
 */
public interface ClickDelegate {
    void perform(int event);
}
