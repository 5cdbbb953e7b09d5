/*
 * Timer task that, each time it runs, posts the shared refresh runnable to the UI thread of the
 * app's current activity.
 */
package unnamed;

import android.app.Activity;

import com.lanredor.arktrader.ATraderApp;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class UiThreadTask extends TimerTask {
   @Override
   public final void run() {
      Activity activity = ATraderApp.Companion.getCurrentActivity();
      Intrinsics.checkNotNull(activity);
      activity.runOnUiThread(UiRefreshRunnable.INSTANCE);
   }
}
