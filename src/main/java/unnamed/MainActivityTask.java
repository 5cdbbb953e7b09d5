/*
 * Runs one of three jobs on MainActivity, chosen by action. Action 0 restarts the activity; on a
 * run while ATraderApp.workScheduled is false it first reselects the stored drawer screen and may
 * reload symbols, then sets the flag. Action 1 finishes the activity. Any other value clears the
 * session and shows a short toast naming the account ID from AppSettings.
 */
package unnamed;

import android.widget.Toast;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.repository.SymbolsRepository;
import com.lanredor.arktrader.view.MainActivity;
import com.forextapp.forext.R;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.util.MaterialDrawerSliderViewExtensionsKt;

public final class MainActivityTask implements Runnable {
    /**
     * 0 restarts, 1 finishes, and any other value clears the session.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Until workScheduled is set (once after each login), the previously selected
                // drawer screen is restored before content loads. Afterwards content loads directly.
                if (!ATraderApp.workScheduled) {
                    DrawerManager drawerManager = this.activity.getDrawerManager();
                    // LAST_SCREEN holds a drawer item identifier, and 1 is used when none is
                    // stored.
                    long lastScreen = ((Number) CommonUtils.preferences().pull("LAST_SCREEN", 1L)).longValue();
                    IDrawerItem drawerItem = MaterialDrawerSliderViewExtensionsKt.getDrawerItem(drawerManager.slider, lastScreen);
                    // With no drawer item for that identifier, selection and symbol reload are
                    // skipped, but restart and the flag still follow.
                    if (drawerItem != null) {
                        try {
                            drawerManager.slider.setSelection(drawerItem.getIdentifier(), true);
                            // Screen 1 also reloads the symbols while AppSettings is not
                            // yet initialized. Exceptions from selecting or reloading are printed
                            // and loading continues.
                            if (lastScreen == 1L && !AppSettings.Companion.getInstance().initialized) {
                                SymbolsRepository.INSTANCE.getSymbols();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    this.activity.restart();
                    // Set after restart, so if restart throws, the flag stays false and the next
                    // run tries the restore again.
                    ATraderApp.workScheduled = true;
                } else {
                    this.activity.restart();
                }
                return;
            case 1:
                this.activity.finish();
                // Ends like the other cases, since nothing follows the switch.
                break;
            default:
                SessionHelper.clearSession();
                Toast.makeText(CommonUtils.context(), this.activity.getString(R.string.account_Liquidated, AppSettings.Companion.getInstance().getAccount().getAccountId()), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
