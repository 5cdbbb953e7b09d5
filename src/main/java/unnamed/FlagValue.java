/*
 * An immutable record of a flag's source URI, name and default; defaultValue is typed Object, so
 * one class serves flags of any value type.
 */
package unnamed;

import android.net.Uri;

/**
 * A named flag read from the config URI; defaultValue holds until a value is read.
 */
public final class FlagValue {
    public final Uri configUri;
    public final String name;
    public final Object defaultValue;

    public FlagValue(Uri configUri, String name, Object defaultValue) {
        this.configUri = configUri;
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
