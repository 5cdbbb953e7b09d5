package unnamed;

import android.app.Activity;
import android.content.Context;

import com.cioccarellia.ksprefs.KsPrefs;
import com.lanredor.arktrader.ATraderApp;

import io.realm.kotlin.UpdatePolicy;

import java.util.Collection;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null and equality checks of compiled Kotlin code, and small helpers that the recovered code calls in place of Realm's own.
 */
public final class NullChecks {
   /**
    * The app's preferences.
    */
   public static KsPrefs prefs() {
      return ATraderApp.Companion.getPrefs();
   }

   /**
    * The app's context.
    */
   public static Context appContext() {
      return ATraderApp.Companion.getContext();
   }

   /**
    * The screen in front.
    */
   public static Activity activity() {
      return ATraderApp.Companion.getCurrentActivity();
   }

   public static boolean areEqual(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static void checkNotNull(Object value) {
      Intrinsics.checkNotNull(value);
   }

   public static void checkParameterNotNull(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkNotNullParameter(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkNotNullExpressionValue(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkValueNotNull(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static <T> T requireNotNull(T value) {
      if (value == null) {
         throw new NullPointerException("null reference");
      }
      return value;
   }

   public static int compareChars(char first, char second) {
      return Intrinsics.compare(first, second);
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
