/*
 * Caches a function's result per input in a HashMap, with every lookup and computation done while
 * holding the storage manager's monitor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * A function whose value for each input is computed once, under the storage manager's lock, then
 * kept.
 */
public final class MemoizedFunction implements Function1 {
    private final StorageManager storageManager;
    private final Function1 compute;
    private final Map<Object, Object> values = new HashMap<>();

    public MemoizedFunction(StorageManager storageManager, Function1 compute) {
        this.storageManager = storageManager;
        this.compute = compute;
    }

    @Override
    public Object invoke(Object input) {
        synchronized (storageManager) {
            // Uses containsKey rather than a null check, so a null result is kept and not
            // recomputed; a computation that throws stores nothing.
            if (!values.containsKey(input)) {
                values.put(input, compute.invoke(input));
            }
            return values.get(input);
        }
    }
}
