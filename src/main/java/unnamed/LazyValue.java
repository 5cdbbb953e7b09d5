/*
 * Runs a computation at most once successfully and keeps its result. invoke locks the storage
 * manager, runs the computation if it is still pending, drops it and returns the stored value;
 * getValue lets the object serve as a Kotlin property delegate.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * A value computed on first use under the storage manager's lock, then kept.
 */
public class LazyValue<T> implements Function0<T> {
    private final StorageManager storageManager;
    private Function0<? extends T> computation;
    private T value;

    public LazyValue(StorageManager storageManager, Function0<? extends T> computation) {
        this.storageManager = storageManager;
        this.computation = computation;
    }

    @Override
    public T invoke() {
        synchronized (storageManager) {
            if (computation != null) {
                value = computation.invoke();
                // Cleared only after invoke returns, so a computation that throws stays pending
                // and runs again on the next call; a null result is still kept.
                computation = null;
            }
            return value;
        }
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        return invoke();
    }
}
