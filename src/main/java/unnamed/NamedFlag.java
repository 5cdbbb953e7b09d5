/*
 * Immutable pair of a boolean enabled flag and a text label, both set once.
 */
package unnamed;

public final class NamedFlag {
    public final boolean enabled;
    public final String label;

    public NamedFlag(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}
