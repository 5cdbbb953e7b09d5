/*
 * Holds the one application context handed to whatever the module provides.
 */
package unnamed;

import android.content.Context;

/**
 * A module that provides the application context.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
