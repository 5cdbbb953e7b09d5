/*
 * Implemented by types that restore their state from a saved Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleRestorer {
    public void restoreState(Bundle savedInstanceState);
}
