package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes values computed once on first use; the manager is the lock they compute under.
 */
public class StorageManager {
    public LazyValue createLazyValue(Function0 computation) {
        return new LazyValue(this, computation);
    }
}
