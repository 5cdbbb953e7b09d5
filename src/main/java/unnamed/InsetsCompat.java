/*
 * Wraps one insets implementation and leaves computing the top inset to subclasses.
 */
package unnamed;

/**
 * Window insets handed down the views.
 */
public abstract class InsetsCompat {
    public final InsetsCompatImpl impl;

    public InsetsCompat(InsetsCompatImpl impl) {
        this.impl = impl;
    }

    public abstract int getTopInset();
}
