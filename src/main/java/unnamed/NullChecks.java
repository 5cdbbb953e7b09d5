package unnamed;

import com.cioccarellia.ksprefs.KsPrefs;
import com.lanredor.arktrader.ATraderApp;

import io.realm.kotlin.UpdatePolicy;

import java.util.Collection;
import java.util.Map;

/**
 * Small checks and helpers that the recovered code calls in place of Kotlin's and Realm's own.
 */
public final class NullChecks {
   /**
    * The app's preferences.
    */
   public static KsPrefs prefs() {
      return ATraderApp.Companion.getPrefs();
   }

   public static boolean areEqual(Object first, Object second) {
      return first == null ? second == null : first.equals(second);
   }

   /**
    * The object's link to its stored object, or null when the object is unmanaged.
    */
   public static RealmObjectReference realmObjectReference(Object object) {
      return object instanceof ManagedObjectAccess ? ((ManagedObjectAccess) object).getIo_realm_kotlin_objectReference() : null;
   }

   /**
    * Inserts the elements one after another from the index on; true when there were any.
    */
   public static boolean insertAll(ListOperator operator, int index, Collection elements, UpdatePolicy updatePolicy, Map cache) {
      int at = index;
      for (Object element : elements) {
         operator.insertAt(at++, element, updatePolicy, cache);
      }
      return !elements.isEmpty();
   }
}
