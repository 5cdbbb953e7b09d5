/*
 * Static helpers in three groups: Kotlin Intrinsics null and equality checks under several names,
 * accessors for the app's preferences, context and front activity through the application class's
 * companion, and Realm list helpers that work through a ListOperator. The aliases forward to
 * shared accessors, so changing prefs or getContext changes every alias built on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.cioccarellia.ksprefs.KsPrefs;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.view.BaseActivity;
import com.lanredor.arktrader.view.MainActivity;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.realmcJNI;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null and equality checks of compiled Kotlin code, the app's globals (preferences, context, the
 * activity in front), and small helpers called in place of Realm's own.
 * AppGlobals and CommonUtils are this class under the names other files call it by.
 */
public class NullChecks {
   /**
    * Lock and shared background executor of the lists that diff off the main thread.
    */
   public static final Object diffExecutorLock = new Object();
   /**
    * Starts null; nothing in this class assigns it.
    */
   public static Executor diffExecutor;

   /**
    * The app's preferences.
    */
   public static KsPrefs prefs() {
      return ATraderApp.Companion.getPrefs();
   }

   public static KsPrefs getPrefs() {
      return prefs();
   }

   public static KsPrefs getPreferences() {
      return prefs();
   }

   public static KsPrefs preferences() {
      return prefs();
   }

   public static Context getContext() {
      return ATraderApp.Companion.getContext();
   }

   public static Context context() {
      return getContext();
   }

   public static Resources resources() {
      return getContext().getResources();
   }

   /**
    * The app's activity in front.
    */
   public static BaseActivity getActivity() {
      // The front activity is cast to BaseActivity, so a front activity of another type throws
      // ClassCastException, while a null one passes through as null.
      return (BaseActivity) ATraderApp.Companion.getCurrentActivity();
   }

   public static BaseActivity getBaseActivity() {
      return getActivity();
   }

   public static Activity getCurrentActivity() {
      return ATraderApp.Companion.getCurrentActivity();
   }

   /**
    * The app's context.
    */
   public static Context appContext() {
      return getContext();
   }

   /**
    * The screen in front.
    */
   public static Activity activity() {
      return ATraderApp.Companion.getCurrentActivity();
   }

   /**
    * Null-safe equality: two nulls are equal, null and an object are not, and otherwise
    * first.equals(second) decides.
    */
   public static boolean areEqual(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static void checkNotNull(Object value) {
      // Throws NullPointerException when value is null.
      Intrinsics.checkNotNull(value);
   }

   public static void checkParameterNotNull(Object value, String name) {
      // Throws when value is null, naming the parameter in the message.
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkNotNullParameter(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkNotNullExpressionValue(Object value, String expression) {
      // Throws when value is null, naming the expression that produced it.
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkValueNotNull(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkParameter(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkExpression(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   /**
    * A lateinit property read before it was set.
    */
   public static void throwUninitialized(String propertyName) {
      // Always throws, naming the property.
      Intrinsics.throwUninitializedPropertyAccessException(propertyName);
   }

   public static Context getAppContext() {
      return ATraderApp.Companion.getContext();
   }

   /**
    * The screen in front, as the context of dialogs and sounds.
    */
   public static Context getActivityContext() {
      return ATraderApp.Companion.getCurrentActivity();
   }

   public static MainActivity getMainActivity() {
      return ATraderApp.Companion.getMainActivity();
   }

   /**
    * Removes the element from the stored list; false when the list does not hold it.
    */
   public static boolean removeElement(ListOperator operator, Object element) {
      // indexOf finds the first match, so a list [a, b, a] loses its first a and becomes [b, a].
      int index = operator.indexOf(element);
      if (index == -1) {
         return false;
      }
      // Erases by index through the native list pointer behind the operator.
      realmcJNI.realm_list_erase(((LongPointerWrapper) operator.nativePointer()).getPtr$cinterop_release(), index);
      return true;
   }

   public static <T> T requireNotNull(T value) {
      if (value == null) {
         // Unlike checkNotNull, this returns the value, so it can wrap an expression.
         throw new NullPointerException("null reference");
      }
      return value;
   }

   public static int compareChars(char first, char second) {
      // Compares char codes, so 'a' against 'b' gives a negative result.
      return Intrinsics.compare(first, second);
   }

   /**
    * The object's link to its stored object, or null when the object is unmanaged.
    */
   public static RealmObjectReference realmObjectReference(Object object) {
      // Only objects that implement ManagedObjectAccess carry a reference; anything else, null
      // included, gives null.
      return object instanceof ManagedObjectAccess ? ((ManagedObjectAccess) object).getIo_realm_kotlin_objectReference() : null;
   }

   /**
    * Inserts the elements one after another from the index on; true when there were any.
    */
   public static boolean insertAll(ListOperator operator, int index, Collection elements, UpdatePolicy updatePolicy, Map cache) {
      int at = index;
      for (Object element : elements) {
         // Each element goes one slot after the last, so inserting [x, y] at 2 into [a, b, c, d]
         // gives [a, b, x, y, c, d].
         operator.insertAt(at++, element, updatePolicy, cache);
      }
      // The result only tells whether elements was non-empty, not what the inserts did.
      return !elements.isEmpty();
   }
}
