/*
 * Subclasses apply their style to the builder and report their style class's name.
 */
package unnamed;

/**
 * A notification style (big text, inbox, ...), applied to the builder before it builds.
 */
public abstract class NotificationStyle {
    public abstract void apply(Object builder);

    public abstract String getClassName();
}
