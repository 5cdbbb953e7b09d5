/*
 * Gives the Handler to which callers post work for the service.
 */
package unnamed;

import android.os.Handler;

/**
 * The bound in-app update service: requests to it run on its handler's thread.
 */
public interface UpdateBinder {
    Handler handler();
}
