/*
 * Holds a config URI and two settings fixed at construction, and every flag it makes shares that
 * URI.
 */
package unnamed;

import android.net.Uri;

/**
 * Makes flags bound to one config URI.
 */
public final class FlagBuilder {
    public final Uri configUri;
    public final boolean skipGservices;
    public final boolean preferGservices;

    public FlagBuilder(Uri configUri, boolean skipGservices, boolean preferGservices) {
        this.configUri = configUri;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    /**
     * Boxes defaultValue to Boolean and makes a new FlagValue on each call, so two calls with the
     * same name give separate objects.
     */
    public FlagValue booleanFlag(String name, boolean defaultValue) {
        return new FlagValue(configUri, name, defaultValue);
    }
}
