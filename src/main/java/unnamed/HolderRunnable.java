/*
 * Sets the holder's thread-local flag to true for whichever thread runs it; other threads keep
 * their own value.
 */
package unnamed;

/**
 * Kind 4 marks the thread it runs on as the holder's worker thread (the holder's ThreadLocal).
 */
public final class HolderRunnable implements Runnable {
    public final GenericHolder holder;
    public final int kind;

    public HolderRunnable(GenericHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ThreadLocal<Boolean>) holder.fourth).set(Boolean.TRUE);
    }
}
