/*
 * Writes one Realm value into a native Realm list at a fixed index: mode 0 inserts and shifts
 * later elements up, and any other mode replaces the element there. The list's native pointer is
 * read on every call, and the wrapped value is passed both as a raw pointer and as an object.
 */
package unnamed;

import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.realm_value_t;
import io.realm.kotlin.internal.interop.realmcJNI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RealmListSetter implements Function1 {
   public final int mode;
   public final ListOperator list;
   public final int index;

   public RealmListSetter(ListOperator list, int index, int mode) {
      this.mode = mode;
      this.list = list;
      this.index = index;
   }

   @Override
   public final Object invoke(Object valueWrapper) {
      int index = this.index;
      ListOperator list = this.list;
      switch (this.mode) {
      case 0: {
         // Insert the value at the index
         realm_value_t value = ((RealmValueWrapper) valueWrapper).value;
         LongPointerWrapper pointer = (LongPointerWrapper) list.nativePointer();
         long ptr = pointer.getPtr$cinterop_release();
         int interopValue = InteropConstants.initMarker;
         // The value object goes with its raw pointer, following the SWIG pattern that keeps the
         // Java wrapper reachable during the native call.
         realmcJNI.realm_list_insert(ptr, index, value.swigCPtr, value);
         return Unit.INSTANCE;
      }
      default: {
         // Replace the value at the index
         realm_value_t value = ((RealmValueWrapper) valueWrapper).value;
         LongPointerWrapper pointer = (LongPointerWrapper) list.nativePointer();
         long ptr = pointer.getPtr$cinterop_release();
         int interopValue = InteropConstants.initMarker;
         // Set replaces the element already at the index, so the list size stays the same.
         realmcJNI.realm_list_set(ptr, index, value.swigCPtr, value);
         return Unit.INSTANCE;
      }
      }
   }
}
