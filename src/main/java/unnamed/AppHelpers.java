/*
 * Static bridges that the request handlers call to reach the screen helper, the app context and
 * the Kotlin null checks. Each check passes its arguments to NullChecks unchanged.
 */
package unnamed;

import android.content.Context;

import com.lanredor.arktrader.ATraderApp;

/**
 * The null checks of compiled Kotlin code that the request handlers make, and the screen and
 * context they report to.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** Shows the handlers' progress and messages on the screen in front. */
    public static UiHelper ui() {
        return UiHelper.instance;
    }

    public static Context appContext() {
        return ATraderApp.Companion.getContext();
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-aware equality, taken from NullChecks.
        return NullChecks.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        NullChecks.checkNotNull(value);
    }

    public static void checkParameterNotNull(Object value, String name) {
        NullChecks.checkParameterNotNull(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        NullChecks.checkNotNullExpressionValue(value, expression);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        // Always throws. For a property named token the message reads "lateinit property token has
        // not been initialized".
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
