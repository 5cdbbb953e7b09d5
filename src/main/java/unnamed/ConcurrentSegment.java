/*
 * A segment keeps one atomic counter: the low 16 bits count cleaned slots, and each held pointer
 * adds 1 << 16. The segment counts as removed only when that counter equals the slot count
 * exactly, which requires zero pointers and every slot cleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A segment of a lock-free list of slot arrays. It counts its cleaned slots together with the
 * pointers held to it (one pointer counts as 1 << 16), and is removed once every slot is cleaned
 * and no pointer is left.
 */
public abstract class ConcurrentSegment {
    public final long id;
    public volatile ConcurrentSegment prev;
    public volatile boolean removed;
    private final AtomicInteger cleanedAndPointers;

    public ConcurrentSegment(long id, ConcurrentSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        // One pointer starts the counter at 65536. Eight cleaned slots then make it 65544, which
        // never equals a slot count of 8.
        this.cleanedAndPointers = new AtomicInteger(pointers << 16);
    }

    public abstract int getSlotCount();

    public abstract void clearSlot(int index, CoroutineContextLike context);

    public void onSlotCleaned() {
        // With 8 slots and no pointers, the eighth cleaning brings the counter to exactly 8 and
        // the segment is marked removed. Any cleaning after that goes past 8, so this test matches
        // only once.
        if (cleanedAndPointers.incrementAndGet() == getSlotCount()) {
            removed = true;
        }
    }
}
