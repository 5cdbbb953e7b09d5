package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.MainActivity;
import com.forextapp.forext.R;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * A single Runnable type that carries a target object and a kind code. run() casts the target to
 * the type that kind expects and performs one action. Kind and target must be paired correctly: a
 * mismatch only shows up as a ClassCastException when run() executes.
 */
public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * The constructor takes (target, kind), the reverse of the field order.
     */
    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) obj;
                if (!activity.isFinishing()) {
                    int i2 = Build.VERSION.SDK_INT;
                    if (i2 >= 28) {
                        activity.recreate();
                        return;
                    }
                    boolean z = i2 == 26 || i2 == 27;
                    Method recreateMethod = ActivityRecreator.recreateMethod;
                    // On API 26 and 27 the reflective path needs recreateMethod. Below 26 it needs
                    // only one of the two stop methods. If the required methods are missing, the
                    // code skips straight to the plain recreate at the end of this case.
                    if ((!z || recreateMethod != null) && (ActivityRecreator.stopMethodCompat != null || ActivityRecreator.stopMethod != null)) {
                        try {
                            // Both the token and the per-activity object must be present in the
                            // maps. If either is null, the plain recreate runs instead.
                            Object obj2 = ActivityRecreator.tokenMap.get(activity);
                            if (obj2 != null) {
                                Object obj3 = ActivityRecreator.activityMap.get(activity);
                                if (obj3 != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered before the relaunch so they see
                                    // the lifecycle events it triggers. The kind-1 task is only
                                    // queued on the main handler and runs after this run() returns
                                    // to the looper.
                                    ActivityCallbacks activityCallbacks = new ActivityCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(activityCallbacks);
                                    Handler handler = ActivityRecreator.mainHandler;
                                    handler.post(new RecreateTask(1, activityCallbacks, obj2, false));
                                    try {
                                        if (z) {
                                            // The nine arguments are passed by position to the
                                            // reflected method, so their count and types must
                                            // match its signature. A mismatch makes invoke throw.
                                            // The catch below posts the cleanup and rethrows, and
                                            // the outer catch then falls back to the plain
                                            // recreate, so the activity is still recreated exactly
                                            // once.
                                            recreateMethod.invoke(obj3, obj2, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        // The kind-2 task that takes the callbacks back off the
                                        // application is posted on the failure path as well as on
                                        // success, so registration does not outlive this attempt.
                                        handler.post(new RecreateTask(2, application, activityCallbacks, false));
                                        throw th;
                                    }
                                    handler.post(new RecreateTask(2, application, activityCallbacks, false));
                                    // Returning here skips the fallback below; otherwise a
                                    // successful relaunch would be followed by a second recreate.
                                    return;
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    // The reflective relaunch is unavailable or failed: recreate the plain way.
                    activity.recreate();
                }
                return;
            case 1:
                ((ExpandableView) obj).setExpanded(true);
                return;
            case 2:
                ((FragmentActivity) obj).invalidateOptionsMenu();
                return;
            case 3:
                PendingRunnable pendingRunnable = (PendingRunnable) obj;
                Runnable runnable = pendingRunnable.pending;
                // The pending runnable runs at most once, because it is cleared afterwards. If it
                // throws, the field stays set and the next run calls it again.
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.pending = null;
                    return;
                }
                return;
            case 4:
                DelayedDismisser.dismiss((DelayedDismisser) obj);
                return;
            case 5:
                FragmentActionHandler fragmentActionHandler = (FragmentActionHandler) obj;
                boolean isPopupShowing = fragmentActionHandler.popupView.isPopupShowing();
                // wasShowing still holds the previous state while the callback runs; it is updated
                // only afterwards.
                fragmentActionHandler.onPopupShowingChanged(isPopupShowing);
                fragmentActionHandler.wasShowing = isPopupShowing;
                return;
            case 6: {
                EmojiLoader emojiLoader = (EmojiLoader) obj;
                synchronized (emojiLoader.lock) {
                    // A null callback means no one is waiting for the result, so the font is never
                    // fetched.
                    if (emojiLoader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontRequest fontsFromProvider = emojiLoader.loadFontResult();
                    int statusCode = fontsFromProvider.statusCode;
                    if (statusCode == 2) {
                        synchronized (emojiLoader.lock) {
                        }
                    }
                    // Any non-zero status becomes an exception and reaches onFailed through the
                    // catch.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    GenericHolder metadataRepo;
                    try {
                        // Each nested trace section is closed by its own finally, so begin and end
                        // stay balanced even when opening or reading the font throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = emojiLoader.context;
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FontRequest[]{fontsFromProvider}, 0);
                        MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(emojiLoader.context, null, fontsFromProvider.uri);
                        // A missing buffer or typeface is treated as a load failure, not passed on
                        // as null.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new GenericHolder(typeface, MetadataListReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because loading ran outside it and
                    // the callback may have been cleared meanwhile.
                    synchronized (emojiLoader.lock) {
                        EmojiCallbackHolder emojiCallbackHolder = emojiLoader.callback;
                        if (emojiCallbackHolder != null) {
                            // An exception from onLoaded is caught below and reported to onFailed
                            // as well.
                            emojiCallbackHolder.onLoaded(metadataRepo);
                        }
                    }
                    // finish() runs after either outcome, success or failure.
                    emojiLoader.finish();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                synchronized (emojiLoader.lock) {
                    EmojiCallbackHolder emojiCallbackHolder = emojiLoader.callback;
                    if (emojiCallbackHolder != null) {
                        emojiCallbackHolder.onFailed(failure);
                    }
                }
                emojiLoader.finish();
                return;
            }
            case 7:
                LoginActivity loginActivity = (LoginActivity) obj;
                ActivityLoginBinding loginBinding = loginActivity.binding;
                if (loginBinding != null) {
                    ((AppCompatSpinner) loginBinding.spServers).clearFocus();
                    ActivityLoginBinding loginBinding2 = loginActivity.binding;
                    if (loginBinding2 != null) {
                        loginBinding2.btnLogin.performClick();
                        return;
                    } else {
                        // A binding that is null at this point is reported through
                        // throwUninitialized, not dereferenced.
                        NullChecks.throwUninitialized("loginBinding");
                        throw null;
                    }
                }
                NullChecks.throwUninitialized("loginBinding");
                throw null;
            case 8:
                ((com.google.android.material.timepicker.m) ((com.google.android.material.timepicker.e) obj).L).d();
                return;
            case 9:
                ActivityLifecycleCounter activityLifecycleCounter = (ActivityLifecycleCounter) obj;
                NullChecks.checkParameter(activityLifecycleCounter, "this$0");
                // The pause step comes first: with no resumed activities it sets pausedFlag, which
                // the stop step below requires with no started ones. With both counts at zero,
                // ON_PAUSE therefore goes out before ON_STOP.
                if (activityLifecycleCounter.resumedCount == 0) {
                    activityLifecycleCounter.pausedFlag = true;
                    activityLifecycleCounter.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (activityLifecycleCounter.startedCount == 0 && activityLifecycleCounter.pausedFlag) {
                    activityLifecycleCounter.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stoppedFlag is set only after ON_STOP has been passed on.
                    activityLifecycleCounter.stoppedFlag = true;
                    return;
                }
                return;
            case 10:
                ((ScrollRefresher) obj).refresh();
                return;
            case 11:
                // Server push message: FUNCTION_TOKEN selects the event, AFFECTED_ID the account.
                if (obj != null) {
                    try {
                        // Payloads that are not Strings are dropped silently.
                        if (!(obj instanceof String)) {
                            return;
                        }
                        ATraderApp aTraderApp = ATraderApp.instance;
                        MainActivity mainActivity = NullChecks.getMainActivity();
                        // Malformed JSON, a non-numeric FUNCTION_TOKEN, or a missing field read by
                        // getString/getJSONObject all throw. Each lands in the catch at the end,
                        // which logs the error, logs the raw payload with a prefix and reports it.
                        JSONObject jSONObject = new JSONObject(((String) obj).toString());
                        // Both keys are required; a message missing either is ignored without
                        // logging.
                        if (!jSONObject.has("FUNCTION_TOKEN") || !jSONObject.has("AFFECTED_ID")) {
                            return;
                        }
                        String string = jSONObject.getString("FUNCTION_TOKEN");
                        NullChecks.checkExpression(string, "getString(...)");
                        int parseInt = Integer.parseInt(string);
                        String string2 = jSONObject.getString("AFFECTED_ID");
                        AppSettings sessionHolder = AppSettings.getInstance();
                        // The first switch acts only when AFFECTED_ID passes this check against
                        // the current session's accountId. Other accounts' messages fall through
                        // both switches without effect.
                        if (StringsKt.equals(string2, sessionHolder.getAccountId(), true)) {
                            switch (parseInt) {
                                case 24:
                                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                                    if (jSONObject2.has("slideNews")) {
                                        String string3 = jSONObject2.getString("slideNews");
                                        SlideNewsStore.store.emit(new OfflineFirstCacheKt(string3, 2));
                                    }
                                    break;
                                case 59:
                                    // The handler is created on first use and reused for later
                                    // messages.
                                    if (MultiTypeHandler.instance == null) {
                                        MultiTypeHandler.instance = new MultiTypeHandler(23);
                                    }
                                    MultiTypeHandler multiTypeHandler = MultiTypeHandler.instance;
                                    NullChecks.checkNotNull(multiTypeHandler);
                                    multiTypeHandler.playSound(NullChecks.getActivityContext(), "newsreceived");
                                    // The MainActivity task runs 1000 ms after the sound is
                                    // started.
                                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(mainActivity, 2), 1000L);
                                    break;
                                case 63:
                                    JSONObject jSONObject8 = jSONObject.getJSONObject("data");
                                    if (jSONObject8.has("key") && StringsKt.equals(jSONObject8.getString("key"), "ClientPublicNews", true)) {
                                        String string14 = jSONObject8.getString("value");
                                        PublicSettingsRepository.clientNews.emit(new OfflineFirstCacheKt(string14, 2));
                                    }
                                    break;
                                case 104:
                                case 105:
                                    NotificationChannels.trackNotification();
                                    break;
                                case 35:
                                case 41:
                                    JSONObject jSONObject3 = jSONObject.getJSONObject("data");
                                    NotificationChannels.trackNotification();
                                    if (jSONObject3.has("ticketId")) {
                                        String string4 = jSONObject3.getString("ticketId");
                                        String string5 = NullChecks.getAppContext().getString(R.string.new_position_notification, string4);
                                        NullChecks.checkExpression(string5, "getString(...)");
                                        // Throughout both switches, inBackground chooses a long
                                        // Toast over the in-app snackbar.
                                        if (mainActivity.inBackground) {
                                            Toast.makeText(NullChecks.getAppContext(), string5, Toast.LENGTH_LONG).show();
                                        } else {
                                            mainActivity.showSnackbar(string5, NotificationChannels.defaultChannel);
                                        }
                                        // Only for physical accounts: open positions are refreshed
                                        // by broadcast, and the ticket becomes lastOrderId.
                                        // Long.parseLong throws for a non-numeric ticketId after
                                        // the message has already been shown.
                                        if (sessionHolder.isPhysicalAccount()) {
                                            EventBus.call(NotificationChannels.openPositionsAction, "com.lanredor.arktrader.GetOpenPositions");
                                            Call call = OrderRepository.apiService;
                                            NullChecks.checkNotNull(string4);
                                            OrderRepository.lastOrderId = Long.parseLong(string4);
                                        }
                                    }
                                    break;
                                case 36:
                                case 37:
                                case 39:
                                case 40:
                                    NotificationChannels.trackNotification();
                                    break;
                                case 38:
                                case 42:
                                    JSONObject jSONObject5 = jSONObject.getJSONObject("data");
                                    String string7 = jSONObject5.getString("openTicketId");
                                    Call call2 = OrderRepository.apiService;
                                    NullChecks.checkNotNull(string7);
                                    Trade findTrade = OrderRepository.findTrade(Long.parseLong(string7));
                                    // When the trade is not held locally, an all-default Trade
                                    // stands in so the close price and amount can still be set.
                                    // selectedTrade is replaced in either case.
                                    if (findTrade == null) {
                                        findTrade = new Trade();
                                    }
                                    OrderRepository.selectedTrade = findTrade;
                                    findTrade.setClosePrice(jSONObject5.getDouble("closePrice"));
                                    OrderRepository.selectedTrade.setCloseAmount(jSONObject5.getDouble("closeAmount"));
                                    NotificationChannels.trackNotification();
                                    String string8 = mainActivity.getString(R.string.close_position_notification, string7);
                                    NullChecks.checkExpression(string8, "getString(...)");
                                    if (mainActivity.inBackground) {
                                        Toast.makeText(NullChecks.getAppContext(), string8, Toast.LENGTH_LONG).show();
                                    } else {
                                        mainActivity.showSnackbar(string8, NotificationChannels.alertChannel);
                                    }
                                    if (sessionHolder.isPhysicalAccount()) {
                                        EventBus.call(NotificationChannels.openPositionsAction, "com.lanredor.arktrader.GetOpenPositions");
                                    }
                                    break;
                                case 43:
                                    JSONObject jSONObject6 = jSONObject.getJSONObject("data");
                                    NotificationChannels.trackNotification();
                                    String string9 = mainActivity.getString(R.string.close_by_hedge_notification, jSONObject6.getString("openTicketId1"), jSONObject6.getString("openTicketId2"));
                                    NullChecks.checkExpression(string9, "getString(...)");
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(string9, NotificationChannels.alertChannel);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), string9, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                case 47:
                                case 48:
                                case 51:
                                    JSONObject jSONObject7 = jSONObject.getJSONObject("data");
                                    NotificationChannels.trackNotification();
                                    String string10 = jSONObject7.getString("orderID");
                                    String string11 = mainActivity.getString(R.string.new_entry_order_notification, string10);
                                    NullChecks.checkExpression(string11, "getString(...)");
                                    // Token 47 keeps the new-entry text; 48 and 51 replace it with
                                    // their own update text.
                                    if (parseInt == 48) {
                                        string11 = mainActivity.getString(R.string.order_update_entry_notification, string10);
                                    }
                                    if (parseInt == 51) {
                                        string11 = mainActivity.getString(R.string.order_update_sltp_notification, string10);
                                    }
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(string11, NotificationChannels.defaultChannel);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), string11, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                case 49:
                                case 52:
                                    NotificationChannels.trackNotification();
                                    String string12 = mainActivity.getString(R.string.cancel_order_notification, jSONObject.getJSONObject("data").getString("orderID"));
                                    NullChecks.checkExpression(string12, "getString(...)");
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(string12, NotificationChannels.alertChannel);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), string12, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                case 50:
                                    NotificationChannels.trackNotification();
                                    String string13 = mainActivity.getString(R.string.new_sltp_order_notification, jSONObject.getJSONObject("data").getString("orderID"));
                                    NullChecks.checkExpression(string13, "getString(...)");
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(string13, NotificationChannels.defaultChannel);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), string13, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        // The second switch repeats the same account check. It runs after the
                        // first switch has already acted. getJSONObject("data") here throws for
                        // any matching message without a data object, and that exception goes to
                        // the catch below.
                        if (StringsKt.equals(string2, sessionHolder.getAccountId(), true)) {
                            JSONObject dataObject = jSONObject.getJSONObject("data");
                            switch (parseInt) {
                                case 34:
                                    new AlertDialog.Builder(NullChecks.getActivityContext()).setTitle(dataObject.getString("noteSubject")).setMessage(dataObject.getString("noteBody")).setPositiveButton(android.R.string.ok, new ClickListener(28)).show();
                                    break;
                                case 60:
                                    String dataText = dataObject.toString();
                                    NullChecks.checkExpression(dataText, "toString(...)");
                                    ServerMessageHandler.show(dataText);
                                    break;
                                case 61:
                                case 62:
                                    ServerMessageHandler.INSTANCE.dismiss();
                                    break;
                                case 79:
                                case 89:
                                    AlertRepository.refreshAlerts();
                                    String string15 = mainActivity.getString(R.string.new_alert_notification, dataObject.getString("id"));
                                    NullChecks.checkExpression(string15, "getString(...)");
                                    if (mainActivity.inBackground) {
                                        Toast.makeText(NullChecks.getAppContext(), string15, Toast.LENGTH_LONG).show();
                                        break;
                                    } else {
                                        mainActivity.showSnackbar(string15, "switch_to_alert");
                                        break;
                                    }
                                case 80:
                                case 90:
                                    AlertRepository.refreshAlerts();
                                    String string16 = mainActivity.getString(R.string.update_alert_notification, dataObject.getString("id"));
                                    NullChecks.checkExpression(string16, "getString(...)");
                                    // Update notifications for alerts, cash, loan and deposit
                                    // requests always use a Toast, whatever inBackground is.
                                    Toast.makeText(NullChecks.getAppContext(), string16, Toast.LENGTH_LONG).show();
                                    break;
                                case 81:
                                case 82:
                                case 91:
                                    AlertRepository.refreshAlerts();
                                    break;
                                case 94:
                                    CashRequestRepository.refresh(null);
                                    String string17 = mainActivity.getString(R.string.new_cash_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(string17, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), string17, Toast.LENGTH_LONG).show();
                                    break;
                                case 95:
                                    CashRequestRepository.refresh(null);
                                    String string18 = mainActivity.getString(R.string.update_cash_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(string18, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), string18, Toast.LENGTH_LONG).show();
                                    break;
                                case 96:
                                case 97:
                                    CashRequestRepository.refresh(null);
                                    break;
                                case 98:
                                    LoanRequestRepository.refresh(null);
                                    String string19 = mainActivity.getString(R.string.new_loan_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(string19, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), string19, Toast.LENGTH_LONG).show();
                                    break;
                                case 99:
                                    LoanRequestRepository.refresh(null);
                                    String string20 = mainActivity.getString(R.string.update_loan_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(string20, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), string20, Toast.LENGTH_LONG).show();
                                    break;
                                case 100:
                                case 101:
                                case 102:
                                case 103:
                                    LoanRequestRepository.refresh(null);
                                    break;
                                case 113:
                                    DepositRequestRepository.refresh(null);
                                    String string21 = mainActivity.getString(R.string.new_deposit_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(string21, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), string21, Toast.LENGTH_LONG).show();
                                    break;
                                case 114:
                                    DepositRequestRepository.refresh(null);
                                    String string22 = mainActivity.getString(R.string.update_deposit_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(string22, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), string22, Toast.LENGTH_LONG).show();
                                    break;
                                case 115:
                                case 116:
                                    DepositRequestRepository.refresh(null);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e2) {
                        Log.e("error", e2.toString());
                        String str = null;
                        if (obj instanceof String) {
                            str = (String) obj;
                        }
                        if (str != null) {
                            String message = "from redis reflection ".concat(str);
                            // The logger's own failures are swallowed, so the error is still
                            // reported below.
                            NullChecks.checkParameter(message, "log");
                            try {
                                CrashLogger.getInstance().log(message);
                            } catch (Exception ignored) {
                            }
                        }
                        AppUtils.logException(e2);
                        return;
                    }
                }
                return;
            case 12:
                ComposerBinding composerBinding = (ComposerBinding) obj;
                // The deque is locked for the whole write, so the stored string is a consistent
                // snapshot for writers that lock the same deque. commit() runs synchronously on
                // this thread while the lock is held.
                synchronized ((ArrayDeque) composerBinding.value) {
                    SharedPreferences.Editor editor = ((SharedPreferences) composerBinding.target).edit();
                    String key = (String) composerBinding.id;
                    StringBuilder builder = new StringBuilder();
                    // Every entry is followed by the separator, so the result ends with one. For
                    // example, entries "a" and "b" with separator ";" give "a;b;", and an empty
                    // deque stores "".
                    for (String entry : (ArrayDeque<String>) composerBinding.value) {
                        builder.append(entry);
                        builder.append((String) composerBinding.count);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 13:
                SideSheetController sideSheetController = (SideSheetController) obj;
                // The flag is cleared before the state checks, on every branch.
                sideSheetController.openAnimationFinished = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetController.sheetBehavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While a drag is in progress, the sheet is sent to delayedIntroSlackState through
                // the controller, not the behavior.
                if (dragHelper != null && dragHelper.isDragging()) {
                    sideSheetController.dismissTo(sideSheetController.delayedIntroSlackState);
                    return;
                } else if (sideSheetBehavior.h != 2) {
                    return;
                } else {
                    sideSheetBehavior.s(sideSheetController.delayedIntroSlackState);
                    return;
                }
            case 14:
                IntentTimeout intentTimeout = (IntentTimeout) obj;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTimeout.intent.getAction() + " App may get closed.");
                // The warning is only logged; trySetResult completes the source with null and has
                // no effect if it is already complete.
                intentTimeout.completionSource.trySetResult(null);
                return;
            default:
                // Any kind not listed above, including negative values, treats the target as a
                // ScheduledTaskHolder. It hands a kind-29 SchedulerTask to that holder's executor.
                ScheduledTaskHolder scheduledTaskHolder = (ScheduledTaskHolder) obj;
                ((TaskExecutor) scheduledTaskHolder.executor).execute(new SchedulerTask(scheduledTaskHolder, 29));
                return;
        }
    }
}
