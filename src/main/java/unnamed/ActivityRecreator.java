/*
 * Resolves the Activity fields and ActivityThread methods used to relaunch an activity in place,
 * plus a main-thread Handler. Every lookup runs once, in static initialisation when the class is
 * first used. A failed lookup leaves its field null instead of throwing, so callers must check
 * each member before invoking it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The framework members that relaunching an activity in place goes through, looked up once by
 * reflection; each is null where this Android version lacks it.
 */
public abstract class ActivityRecreator {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = activityField("mMainThread");
    public static final Field tokenField = activityField("mToken");
    /**
     * The two performStopActivity signatures are looked up separately, with and without a trailing
     * String; either or both may be null.
     */
    public static final Method stopMethodCompat = threadMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = threadMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method recreateMethod = threadMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, android.content.res.Configuration.class, android.content.res.Configuration.class, boolean.class, boolean.class);

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method threadMethod(String name, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            // Made accessible once here, so invoking it later needs no further setup.
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
