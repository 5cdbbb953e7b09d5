/*
 * Wraps a single long key as a value: two instances are equal only when their keys match, and the
 * hash and string form both come from that long.
 */
package unnamed;

public final class ClassKey {
   public final long key;

   public ClassKey(long key) {
      this.key = key;
   }

   /**
    * Static so the text can be built from a raw long without an instance; for example, 42 gives
    * ClassKey(key=42).
    */
   public static String toString_impl(long key) {
      return "ClassKey(key=" + key + ")";
   }

   @Override
   public final boolean equals(Object other) {
      boolean isClassKey = other instanceof ClassKey;
      boolean result = false;
      if (isClassKey) {
         long otherKey = ((ClassKey) other).key;
         if (this.key == otherKey) {
            result = true;
         }
      }
      return result;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.key);
   }

   @Override
   public final String toString() {
      return toString_impl(this.key);
   }
}
