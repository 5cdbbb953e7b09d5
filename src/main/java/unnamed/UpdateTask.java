/*
 * Bundles the update manager, its config and a context; all three are set once in the constructor
 * and read directly.
 */
package unnamed;

import android.content.Context;

/**
 * The in-app update manager: the update service, the listener registry and the context.
 */
public final class UpdateTask {
    public final UpdateManager manager;
    public final UpdateConfig config;
    public final Context context;

    public UpdateTask(UpdateManager manager, UpdateConfig config, Context context) {
        this.manager = manager;
        this.config = config;
        this.context = context;
    }
}
