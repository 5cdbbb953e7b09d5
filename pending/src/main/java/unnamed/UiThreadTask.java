package unnamed;

import android.app.Activity;

import com.lanredor.arktrader.ATraderApp;

import java.util.TimerTask;

/**
 * Posts UiRefreshRunnable to the current activity's UI thread. It fails if no activity is current.
 */
public final class UiThreadTask extends TimerTask {
   @Override
   public final void run() {
      ATraderApp app = ATraderApp.instance;
      Activity activity = NullChecks.getCurrentActivity();
      NullChecks.checkNotNull(activity);
      activity.runOnUiThread(UiRefreshRunnable.INSTANCE);
   }
}
