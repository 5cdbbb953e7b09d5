/*
 * Returns wall-clock milliseconds since the epoch, which move when the device clock is changed.
 */
package unnamed;

/**
 * A clock; kind 27 tells the wall-clock time.
 */
public final class SwitchingFactory {
    public final int kind;

    public SwitchingFactory(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
