/*
 * Pairs a Java class with its Kotlin class header and derives the resource path of the class file;
 * equality and hashing rest on the class alone.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public final class ClassReference {
   public final Class type;
   public final KotlinClassHeader classHeader;

   public ClassReference(Class type, KotlinClassHeader classHeader) {
      this.type = type;
      this.classHeader = classHeader;
   }

   public final String getResourcePath() {
      // Replaces every dot of the binary name with a slash and appends .class; for example, a.b.C
      // gives a/b/C.class, and a nested class keeps its $ in the name.
      return kotlin.text.StringsKt.replace(this.type.getName(), '.', '/', false).concat(".class");
   }

   /**
    * Only the class takes part in equality and hashing. Two references to the same class with
    * different headers are equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (other instanceof ClassReference) {
         Class otherType = ((ClassReference) other).type;
         if (NullChecks.areEqual(this.type, otherType)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Hashes only the class, matching equals, so references that differ only in header fall into
      // the same bucket.
      return this.type.hashCode();
   }

   @Override
   public final String toString() {
      return ClassReference.class.getName() + ": " + this.type;
   }
}
