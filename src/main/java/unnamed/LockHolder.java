/*
 * Callers pair each lock with an unlock around a lazy computation.
 */
package unnamed;

/**
 * A lock taken around lazy computations.
 */
public interface LockHolder {
    void lock();

    void unlock();
}
