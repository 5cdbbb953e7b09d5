/*
 * A factory for lazy values and memoized functions; each is given this manager, so everything made
 * from one manager shares it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Makes values and functions computed once per input on first use; the manager is the lock they compute under.
 */
public class StorageManager {
    public LazyValue createLazyValue(Function0 computation) {
        return new LazyValue(this, computation);
    }

    public MemoizedFunction createMemoizedFunction(Function1 compute) {
        return new MemoizedFunction(this, compute);
    }
}
