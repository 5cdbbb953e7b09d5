/*
 * Holds a ciphertext together with its initialization vector as a value pair, with equality,
 * hashing and a readable string form. The constructor keeps the array references it is given, so
 * later changes to those arrays show through this object.
 */
package unnamed;

import java.util.Arrays;

public final class CiphertextWrapper {
   public final byte[] ciphertext;
   public final byte[] initializationVector;

   public CiphertextWrapper(byte[] ciphertext, byte[] initializationVector) {
      this.ciphertext = ciphertext;
      this.initializationVector = initializationVector;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CiphertextWrapper)) {
         return false;
      } else {
         CiphertextWrapper wrapper = (CiphertextWrapper) other;
         if (!NullChecks.areEqual(this.ciphertext, wrapper.ciphertext)) {
            return false;
         } else if (!NullChecks.areEqual(this.initializationVector, wrapper.initializationVector)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the content hashes of both arrays with the multiplier 31, so swapping the two
      // arrays changes the hash; Arrays.hashCode gives 0 for a null array.
      return Arrays.hashCode(this.ciphertext) * 31 + Arrays.hashCode(this.initializationVector);
   }

   @Override
   public final String toString() {
      // Arrays.toString prints each byte as a signed decimal number, or null for a null array.
      return "CiphertextWrapper(ciphertext=" + Arrays.toString(this.ciphertext) + ", initializationVector=" + Arrays.toString(this.initializationVector) + ")";
   }
}
