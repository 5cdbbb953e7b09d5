/*
 * One segment of a linked chain of fixed-size slot arrays used by a semaphore. It holds
 * SEGMENT_SIZE atomic slots and reports that same count. On cancellation it overwrites a slot with
 * the CANCELLED marker and then notifies the base class through onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ConcurrentSegment {
    public final AtomicReferenceArray segmentSlots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long segmentId, SemaphoreSegment previous, int pointers) {
        super(segmentId, previous, pointers);
    }

    @Override
    public final int getSlotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int index, CoroutineContextLike coroutineContext) {
        this.segmentSlots.set(index, SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
