package unnamed;

import android.os.Bundle;

// PLACEHOLDER for the LOGIN branch only, until PROFILE's MultiCallbackHandler (pending/) is merged:
// take PROFILE's file. It holds just what GenericHolder calls.
public class MultiCallbackHandler {
    public void restoreState(Bundle bundleState) {
    }
}
