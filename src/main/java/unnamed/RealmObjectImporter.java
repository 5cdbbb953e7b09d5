/*
 * Stores a Realm object, given as a managed Realm value, in one column of an owner object. A
 * managed object must have the same owner as the owner reference, otherwise it is rejected as
 * outdated. An unmanaged object is first copied into the live realm with the given update policy
 * and cache. The resulting reference is packed into a native transport value and written with
 * realm_set_value, and the handler's values are released afterwards.
 */
package unnamed;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.interop.realm_value_t;
import io.realm.kotlin.internal.interop.realmcJNI;
import io.realm.kotlin.types.RealmObject;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class RealmObjectImporter implements Function1 {
   public final RealmObjectReference ownerReference;
   public final long columnKey;
   public final UpdatePolicy updatePolicy;
   /**
    * Passed on to the copier only when the object is unmanaged.
    */
   public final Map cache;

   public RealmObjectImporter(RealmObjectReference ownerReference, long columnKey, UpdatePolicy updatePolicy, Map cache) {
      this.ownerReference = ownerReference;
      this.columnKey = columnKey;
      this.updatePolicy = updatePolicy;
      this.cache = cache;
   }

   @Override
   public final Object invoke(Object argument) {
      RealmValue realmValue = (RealmValue) argument;
      // The value is read as a plain RealmObject, whatever its model class.
      KClass<RealmObject> objectClass = Reflection.getOrCreateKotlinClass(RealmObject.class);
      RealmObject value = ((ManagedRealmValue) realmValue).asRealmObject(objectClass);
      RealmObjectReference ownerReference = this.ownerReference;
      // The owner is checked before its metadata is read below.
      ownerReference.checkValid();
      RealmObjectReference reference = NullChecks.realmObjectReference(value);
      ClassMetadata owner = ownerReference.owner;
      if (reference != null) {
         // Compares owner metadata, so an object from another version or realm fails here.
         if (!NullChecks.areEqual(reference.owner, owner)) {
            throw new IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.");
         }
      } else {
         // Unmanaged objects are copied into the realm first
         LiveRealmHandle liveRealm = owner.liveRealm();
         Map cache = this.cache;
         value = ObjectCopier.copyToRealm(ownerReference.mediator, liveRealm, value, this.updatePolicy, cache);
      }
      // Read again because the copy returns a new managed object; for an object that was already
      // managed, this is the same reference as before.
      RealmObjectReference copied = NullChecks.realmObjectReference(value);
      MultiTypeHandler handler = new MultiTypeHandler(1);
      // The handler builds the native value for the reference and keeps track of it until
      // cleanupValues.
      realm_value_t transport = handler.objectTransport(copied);
      long pointer = ownerReference.objectPointer.getPtr$cinterop_release();
      int interopValue = InteropConstants.initMarker;
      long valuePointer = transport.swigCPtr;
      // Values are released only after the native set, so the transport value stays valid for the
      // whole call, and also when the set throws.
      try {
         realmcJNI.realm_set_value(pointer, this.columnKey, valuePointer, transport, false);
         Unit unit = Unit.INSTANCE;
      } finally {
         handler.cleanupValues();
      }
      return Unit.INSTANCE;
   }
}
