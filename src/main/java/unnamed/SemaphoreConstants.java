/*
 * The segment size can be set by a system property and is 16 otherwise; CANCELLED is a unique
 * marker object compared by identity.
 */
package unnamed;

/**
 * Constants of the semaphore's segment list: slots per segment, and the mark of a cancelled slot.
 */
public abstract class SemaphoreConstants {
    public static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);

    public static final Object CANCELLED = new Object() {
        @Override
        public String toString() {
            return "CANCELLED";
        }
    };
}
