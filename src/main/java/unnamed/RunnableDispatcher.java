/*
 * Runs one of sixteen small deferred actions against the single target object it holds, with the
 * integer kind given at construction choosing the action. Each case casts the target to the type
 * it expects, so kind and target must be paired correctly or run() fails with a
 * ClassCastException. Some actions are UI work: recreating an activity, expanding a view, settling
 * a side sheet, clicking login. Others load emoji font metadata, persist a string deque to
 * SharedPreferences, or act on a JSON server push message keyed by FUNCTION_TOKEN. Both fields are
 * final, so every run of one instance repeats the same action.
 */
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
 * Pairs an action selector with its argument so the pair can be handed to anything that accepts a
 * Runnable and executed later.
 */
public final class RunnableDispatcher implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 14 have dedicated cases, and every other value,
     * negatives included, takes the default scheduled-task branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its required type depends on kind: an Activity for 0,
     * a LoginActivity for 7, a String or null for 11, and so on.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second and checks neither, so a mismatched pair is only
     * discovered when run() casts the target.
     */
    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object targetObject = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 recreates the activity, but does nothing at all once the activity is
                // already finishing.
                Activity activity = (Activity) targetObject;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 upward, plain recreate() is used directly and none of the
                    // reflective members are touched.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27 the relaunch goes through the reflective method on the
                    // activity thread. On older levels recreate() is called, wrapped in the same
                    // callback registration and posted tasks.
                    boolean needsRelaunchCall = sdkInt == 26 || sdkInt == 27;
                    Method recreateMethod = ActivityRecreator.recreateMethod;
                    // The reflective path is tried only when the relaunch method is present where
                    // it is needed and at least one stop method resolved. For example, on API 27
                    // with recreateMethod null the whole condition is false and control drops to
                    // the plain recreate() below.
                    if ((!needsRelaunchCall || recreateMethod != null) && (ActivityRecreator.stopMethodCompat != null || ActivityRecreator.stopMethod != null)) {
                        try {
                            // A null token or a null activity thread leaves the try block without
                            // returning, which also ends in the plain recreate() below.
                            Object activityToken = ActivityRecreator.tokenField.get(activity);
                            if (activityToken != null) {
                                Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered before the relaunch so they are
                                    // in place for the lifecycle events it produces.
                                    ActivityCallbacks activityCallbacks = new ActivityCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(activityCallbacks);
                                    Handler handler = ActivityRecreator.mainHandler;
                                    // Posting puts this task behind the current main-thread
                                    // message, so it runs only after the relaunch call below has
                                    // returned.
                                    handler.post(new RecreateTask(1, activityCallbacks, activityToken, false));
                                    try {
                                        if (needsRelaunchCall) {
                                            // Invokes the relaunch with the activity token
                                            // followed by fixed null, zero and false arguments,
                                            // nine in all.
                                            recreateMethod.invoke(activityThread, activityToken, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable thrown) {
                                        // Queues the same follow-up task as the success path, so
                                        // it runs whether or not the call throws. The rethrow is
                                        // then swallowed by the outer catch, and execution reaches
                                        // the plain recreate() after all.
                                        handler.post(new RecreateTask(2, application, activityCallbacks, false));
                                        throw thrown;
                                    }
                                    handler.post(new RecreateTask(2, application, activityCallbacks, false));
                                    // Returning here keeps the fallback recreate() from running a
                                    // second time after a successful relaunch.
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
                ((ExpandableView) targetObject).setExpanded(true);
                return;
            case 2:
                ((FragmentActivity) targetObject).invalidateOptionsMenu();
                return;
            case 3:
                // Kind 3 runs the pending runnable and then clears it, so later runs of this
                // dispatcher do nothing. If the runnable throws, the field stays set and the next
                // run tries it again.
                PendingRunnable pendingRunnable = (PendingRunnable) targetObject;
                Runnable runnable = pendingRunnable.pending;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.pending = null;
                    return;
                }
                return;
            case 4:
                DelayedDismisser.dismiss((DelayedDismisser) targetObject);
                return;
            case 5:
                FragmentActionHandler fragmentActionHandler = (FragmentActionHandler) targetObject;
                // The handler is notified before wasShowing is updated, so during the callback the
                // field still holds the value recorded on the previous run.
                boolean isPopupShowing = fragmentActionHandler.popupView.isPopupShowing();
                fragmentActionHandler.onPopupShowingChanged(isPopupShowing);
                fragmentActionHandler.wasShowing = isPopupShowing;
                return;
            case 6: {
                EmojiLoader emojiLoader = (EmojiLoader) targetObject;
                // Kind 6 loads emoji font metadata. It returns at once when no callback is
                // registered, and checks that under emojiLoader.lock.
                synchronized (emojiLoader.lock) {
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
                    // Any status other than 0 becomes a RuntimeException, which the catch below
                    // reports through onFailed. A status of 2, for example, produces "fetchFonts
                    // result is not OK. (2)".
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    GenericHolder metadataRepo;
                    try {
                        // The trace sections are nested, and their finally blocks end each section
                        // even when building the typeface or reading metadata throws, which keeps
                        // begin and end calls balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = emojiLoader.context;
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FontRequest[]{fontsFromProvider}, 0);
                        MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(emojiLoader.context, null, fontsFromProvider.uri);
                        // Both the typeface and the memory-mapped font file are required. Either
                        // one being null is treated as a load failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata repository pairs the typeface with the metadata list
                            // read from the mapped font buffer.
                            metadataRepo = new GenericHolder(typeface, MetadataListReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the earlier
                    // check. If it is null by now, the loaded result is dropped without notice.
                    synchronized (emojiLoader.lock) {
                        EmojiCallbackHolder emojiCallbackHolder = emojiLoader.callback;
                        if (emojiCallbackHolder != null) {
                            emojiCallbackHolder.onLoaded(metadataRepo);
                        }
                    }
                    // finish() runs on both the success path and the failure path, always after
                    // the callback has been told the outcome.
                    emojiLoader.finish();
                    return;
                } catch (Throwable thrown) {
                    failure = thrown;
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
                // Kind 7 clears focus from the server spinner before clicking login, so the click
                // is handled with the spinner unfocused. A null binding at either read goes to
                // throwUninitialized with the name "loginBinding".
                LoginActivity loginActivity = (LoginActivity) targetObject;
                ActivityLoginBinding loginBinding = loginActivity.binding;
                if (loginBinding != null) {
                    ((AppCompatSpinner) loginBinding.spServers).clearFocus();
                    ActivityLoginBinding bindingForClick = loginActivity.binding;
                    if (bindingForClick != null) {
                        bindingForClick.btnLogin.performClick();
                        return;
                    } else {
                        NullChecks.throwUninitialized("loginBinding");
                        throw null;
                    }
                }
                NullChecks.throwUninitialized("loginBinding");
                throw null;
            case 8:
                ((com.google.android.material.timepicker.TextInputPresenterHandle) ((com.google.android.material.timepicker.TimePickerPresenterHolder) targetObject).activePresenter).resetChecked();
                return;
            case 9:
                ActivityLifecycleCounter activityLifecycleCounter = (ActivityLifecycleCounter) targetObject;
                NullChecks.checkParameter(activityLifecycleCounter, "this$0");
                // The pause step comes first: with no resumed activities it sets pausedFlag, which
                // the stop step below requires with no started ones. With both counts at zero,
                // ON_PAUSE therefore goes out before ON_STOP.
                if (activityLifecycleCounter.resumedCount == 0) {
                    activityLifecycleCounter.pausedFlag = true;
                    activityLifecycleCounter.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP is held back while any activity is still started, or while pausedFlag is
                // still false. For example, resumedCount 0 with startedCount 1 sends only
                // ON_PAUSE.
                if (activityLifecycleCounter.startedCount == 0 && activityLifecycleCounter.pausedFlag) {
                    activityLifecycleCounter.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stoppedFlag is set only after ON_STOP has been sent to the registry.
                    activityLifecycleCounter.stoppedFlag = true;
                    return;
                }
                return;
            case 10:
                ((ScrollRefresher) targetObject).refresh();
                return;
            case 11:
                // Server push message: FUNCTION_TOKEN selects the event, AFFECTED_ID the account.
                if (targetObject != null) {
                    try {
                        // A non-null target that is not a String is ignored without logging. A
                        // null target skips the whole block.
                        if (!(targetObject instanceof String)) {
                            return;
                        }
                        ATraderApp aTraderApp = ATraderApp.instance;
                        // The main activity is fetched once, before parsing, and is shared by
                        // every branch that shows a message or reads a string resource.
                        MainActivity mainActivity = NullChecks.getMainActivity();
                        JSONObject pushMessage = new JSONObject(((String) targetObject).toString());
                        // Both keys must be present. A message missing either one is dropped
                        // before any work is done.
                        if (!pushMessage.has("FUNCTION_TOKEN") || !pushMessage.has("AFFECTED_ID")) {
                            return;
                        }
                        String string = pushMessage.getString("FUNCTION_TOKEN");
                        NullChecks.checkExpression(string, "getString(...)");
                        // FUNCTION_TOKEN arrives as text and must parse as an int. A non-numeric
                        // value throws NumberFormatException, which is logged by the catch at the
                        // end.
                        int parseInt = Integer.parseInt(string);
                        String affectedId = pushMessage.getString("AFFECTED_ID");
                        AppSettings sessionHolder = AppSettings.getInstance();
                        // The account match ignores case, and a message for any other account
                        // skips both switches. Each code is handled in at most one of the two
                        // switches.
                        if (StringsKt.equals(affectedId, sessionHolder.getAccountId(), true)) {
                            switch (parseInt) {
                                case 24:
                                    JSONObject slideData = pushMessage.getJSONObject("data");
                                    if (slideData.has("slideNews")) {
                                        String slideNewsText = slideData.getString("slideNews");
                                        // Code 24 publishes the slideNews text to the slide-news
                                        // store only when the data object carries that key.
                                        SlideNewsStore.store.emit(new OfflineFirstCacheKt(slideNewsText, 2));
                                    }
                                    break;
                                case 59:
                                    // The shared sound handler is created on first use and reused
                                    // on every later message.
                                    if (MultiTypeHandler.instance == null) {
                                        MultiTypeHandler.instance = new MultiTypeHandler(23);
                                    }
                                    MultiTypeHandler multiTypeHandler = MultiTypeHandler.instance;
                                    NullChecks.checkNotNull(multiTypeHandler);
                                    multiTypeHandler.playSound(NullChecks.getActivityContext(), "newsreceived");
                                    // After the sound, a task is scheduled on the main looper 1000
                                    // ms later.
                                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(mainActivity, 2), 1000L);
                                    break;
                                case 63:
                                    JSONObject settingData = pushMessage.getJSONObject("data");
                                    // Only a setting whose key equals ClientPublicNews, ignoring
                                    // case, is published, and its value field supplies the text.
                                    if (settingData.has("key") && StringsKt.equals(settingData.getString("key"), "ClientPublicNews", true)) {
                                        String newsText = settingData.getString("value");
                                        PublicSettingsRepository.clientNews.emit(new OfflineFirstCacheKt(newsText, 2));
                                    }
                                    break;
                                case 104:
                                case 105:
                                    NotificationChannels.trackNotification();
                                    break;
                                case 35:
                                case 41:
                                    JSONObject positionData = pushMessage.getJSONObject("data");
                                    NotificationChannels.trackNotification();
                                    if (positionData.has("ticketId")) {
                                        String positionTicket = positionData.getString("ticketId");
                                        String positionText = NullChecks.getAppContext().getString(R.string.new_position_notification, positionTicket);
                                        NullChecks.checkExpression(positionText, "getString(...)");
                                        // The display pattern used below: a Toast while the main
                                        // activity is in the background, otherwise a snackbar
                                        // carrying an action for the relevant screen.
                                        if (mainActivity.inBackground) {
                                            Toast.makeText(NullChecks.getAppContext(), positionText, Toast.LENGTH_LONG).show();
                                        } else {
                                            mainActivity.showSnackbar(positionText, NotificationChannels.tradeAction);
                                        }
                                        // Only physical accounts request an open-positions refresh
                                        // and record the ticket as the last order id. A ticketId
                                        // that does not parse as a long throws here, after the
                                        // message has already been shown.
                                        if (sessionHolder.isPhysicalAccount()) {
                                            EventBus.call(NotificationChannels.openPositionsAction, "com.lanredor.arktrader.GetOpenPositions");
                                            Call call = OrderRepository.lastCall;
                                            NullChecks.checkNotNull(positionTicket);
                                            OrderRepository.lastOrderId = Long.parseLong(positionTicket);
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
                                    JSONObject closeData = pushMessage.getJSONObject("data");
                                    String openTicketId = closeData.getString("openTicketId");
                                    Call call2 = OrderRepository.lastCall;
                                    NullChecks.checkNotNull(openTicketId);
                                    // If the closed trade is not found by its open ticket id, a
                                    // fresh Trade becomes the selected trade, so the close price
                                    // and amount are always stored somewhere.
                                    Trade findTrade = OrderRepository.findTrade(Long.parseLong(openTicketId));
                                    if (findTrade == null) {
                                        findTrade = new Trade();
                                    }
                                    OrderRepository.selectedTrade = findTrade;
                                    findTrade.setClosePrice(closeData.getDouble("closePrice"));
                                    // The close amount goes through selectedTrade, which at this
                                    // point is the same object that received the close price.
                                    OrderRepository.selectedTrade.setCloseAmount(closeData.getDouble("closeAmount"));
                                    NotificationChannels.trackNotification();
                                    String closeText = mainActivity.getString(R.string.close_position_notification, openTicketId);
                                    NullChecks.checkExpression(closeText, "getString(...)");
                                    if (mainActivity.inBackground) {
                                        Toast.makeText(NullChecks.getAppContext(), closeText, Toast.LENGTH_LONG).show();
                                    } else {
                                        mainActivity.showSnackbar(closeText, NotificationChannels.historyAction);
                                    }
                                    if (sessionHolder.isPhysicalAccount()) {
                                        EventBus.call(NotificationChannels.openPositionsAction, "com.lanredor.arktrader.GetOpenPositions");
                                    }
                                    break;
                                case 43:
                                    JSONObject hedgeData = pushMessage.getJSONObject("data");
                                    NotificationChannels.trackNotification();
                                    // Code 43 names both hedged tickets in one message. Both
                                    // openTicketId1 and openTicketId2 are required, or getString
                                    // throws.
                                    String hedgeText = mainActivity.getString(R.string.close_by_hedge_notification, hedgeData.getString("openTicketId1"), hedgeData.getString("openTicketId2"));
                                    NullChecks.checkExpression(hedgeText, "getString(...)");
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(hedgeText, NotificationChannels.historyAction);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), hedgeText, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                case 47:
                                case 48:
                                case 51:
                                    JSONObject orderData = pushMessage.getJSONObject("data");
                                    NotificationChannels.trackNotification();
                                    String orderId = orderData.getString("orderID");
                                    // The new-entry text is the default and is replaced for codes
                                    // 48 and 51. For example, code 48 with orderID 7 shows the
                                    // entry-update text for order 7, and code 47 keeps the
                                    // new-entry text.
                                    String orderText = mainActivity.getString(R.string.new_entry_order_notification, orderId);
                                    NullChecks.checkExpression(orderText, "getString(...)");
                                    if (parseInt == 48) {
                                        orderText = mainActivity.getString(R.string.order_update_entry_notification, orderId);
                                    }
                                    if (parseInt == 51) {
                                        orderText = mainActivity.getString(R.string.order_update_sltp_notification, orderId);
                                    }
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(orderText, NotificationChannels.tradeAction);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), orderText, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                case 49:
                                case 52:
                                    NotificationChannels.trackNotification();
                                    // Cancellations for codes 49 and 52 link the snackbar to the
                                    // history screen rather than the trade screen.
                                    String cancelText = mainActivity.getString(R.string.cancel_order_notification, pushMessage.getJSONObject("data").getString("orderID"));
                                    NullChecks.checkExpression(cancelText, "getString(...)");
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(cancelText, NotificationChannels.historyAction);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), cancelText, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                case 50:
                                    NotificationChannels.trackNotification();
                                    // Code 50 announces a new stop-loss or take-profit order and
                                    // links the snackbar to the trade screen.
                                    String sltpText = mainActivity.getString(R.string.new_sltp_order_notification, pushMessage.getJSONObject("data").getString("orderID"));
                                    NullChecks.checkExpression(sltpText, "getString(...)");
                                    if (!mainActivity.inBackground) {
                                        mainActivity.showSnackbar(sltpText, NotificationChannels.tradeAction);
                                        break;
                                    } else {
                                        Toast.makeText(NullChecks.getAppContext(), sltpText, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        if (StringsKt.equals(affectedId, sessionHolder.getAccountId(), true)) {
                            // The data object is read for every code that reaches this point,
                            // whichever switch handles it. A payload without data therefore ends
                            // in the catch block, even for codes the first switch has already
                            // acted on.
                            JSONObject dataObject = pushMessage.getJSONObject("data");
                            switch (parseInt) {
                                case 34:
                                    // Code 34 shows a modal dialog whose title comes from
                                    // noteSubject and whose message comes from noteBody, with a
                                    // single OK button.
                                    new AlertDialog.Builder(NullChecks.getActivityContext()).setTitle(dataObject.getString("noteSubject")).setMessage(dataObject.getString("noteBody")).setPositiveButton(android.R.string.ok, new ClickListener(28)).show();
                                    break;
                                case 60:
                                    String dataText = dataObject.toString();
                                    NullChecks.checkExpression(dataText, "toString(...)");
                                    // Code 60 passes the whole data object on as JSON text rather
                                    // than as separate fields.
                                    ServerMessageHandler.show(dataText);
                                    break;
                                case 61:
                                case 62:
                                    // Codes 61 and 62 dismiss the message shown by code 60 and
                                    // ignore the rest of the data object.
                                    ServerMessageHandler.INSTANCE.dismiss();
                                    break;
                                case 79:
                                case 89:
                                    // The alert list is refreshed before the message is built, and
                                    // a snackbar here carries the switch_to_alert action.
                                    AlertRepository.refreshAlerts();
                                    String newAlertText = mainActivity.getString(R.string.new_alert_notification, dataObject.getString("id"));
                                    NullChecks.checkExpression(newAlertText, "getString(...)");
                                    if (mainActivity.inBackground) {
                                        Toast.makeText(NullChecks.getAppContext(), newAlertText, Toast.LENGTH_LONG).show();
                                        break;
                                    } else {
                                        mainActivity.showSnackbar(newAlertText, "switch_to_alert");
                                        break;
                                    }
                                case 80:
                                case 90:
                                    AlertRepository.refreshAlerts();
                                    String alertUpdateText = mainActivity.getString(R.string.update_alert_notification, dataObject.getString("id"));
                                    NullChecks.checkExpression(alertUpdateText, "getString(...)");
                                    // Update notices always use a Toast, whether or not the main
                                    // activity is in the background.
                                    Toast.makeText(NullChecks.getAppContext(), alertUpdateText, Toast.LENGTH_LONG).show();
                                    break;
                                case 81:
                                case 82:
                                case 91:
                                    AlertRepository.refreshAlerts();
                                    break;
                                case 94:
                                    // The cash, loan and deposit groups follow one pattern:
                                    // refresh the repository, show a Toast for new or updated
                                    // requests, and refresh silently for the remaining codes.
                                    CashRequestRepository.refresh(null);
                                    String newCashText = mainActivity.getString(R.string.new_cash_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(newCashText, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), newCashText, Toast.LENGTH_LONG).show();
                                    break;
                                case 95:
                                    CashRequestRepository.refresh(null);
                                    String cashUpdateText = mainActivity.getString(R.string.update_cash_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(cashUpdateText, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), cashUpdateText, Toast.LENGTH_LONG).show();
                                    break;
                                case 96:
                                case 97:
                                    CashRequestRepository.refresh(null);
                                    break;
                                case 98:
                                    LoanRequestRepository.refresh(null);
                                    String newLoanText = mainActivity.getString(R.string.new_loan_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(newLoanText, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), newLoanText, Toast.LENGTH_LONG).show();
                                    break;
                                case 99:
                                    LoanRequestRepository.refresh(null);
                                    String loanUpdateText = mainActivity.getString(R.string.update_loan_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(loanUpdateText, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), loanUpdateText, Toast.LENGTH_LONG).show();
                                    break;
                                case 100:
                                case 101:
                                case 102:
                                case 103:
                                    LoanRequestRepository.refresh(null);
                                    break;
                                case 113:
                                    DepositRequestRepository.refresh(null);
                                    String newDepositText = mainActivity.getString(R.string.new_deposit_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(newDepositText, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), newDepositText, Toast.LENGTH_LONG).show();
                                    break;
                                case 114:
                                    DepositRequestRepository.refresh(null);
                                    String depositUpdateText = mainActivity.getString(R.string.update_deposit_request_notification, dataObject.getString("requestId"));
                                    NullChecks.checkExpression(depositUpdateText, "getString(...)");
                                    Toast.makeText(NullChecks.getAppContext(), depositUpdateText, Toast.LENGTH_LONG).show();
                                    break;
                                case 115:
                                case 116:
                                    DepositRequestRepository.refresh(null);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception pushError) {
                        // Every Exception from parsing or handling ends here, including a missing
                        // key, a bad number or a failed resource lookup. Work done before the
                        // failure is not rolled back.
                        Log.e("error", pushError.toString());
                        String payloadText = null;
                        if (targetObject instanceof String) {
                            payloadText = (String) targetObject;
                        }
                        if (payloadText != null) {
                            // The raw payload is prefixed with a fixed marker before it goes to
                            // the crash logger.
                            String message = "from redis reflection ".concat(payloadText);
                            NullChecks.checkParameter(message, "log");
                            try {
                                // A failure inside the crash logger is swallowed, so
                                // AppUtils.logException below still runs.
                                CrashLogger.getInstance().log(message);
                            } catch (Exception ignored) {
                            }
                        }
                        AppUtils.logException(pushError);
                        return;
                    }
                }
                return;
            case 12:
                // Kind 12 joins each deque entry followed by the separator held in count, so the
                // string ends with a trailing separator. For example, entries a and b with
                // separator "," are stored as "a,b,".
                ComposerBinding composerBinding = (ComposerBinding) targetObject;
                // Locking the deque keeps the snapshot consistent with any other code that
                // synchronizes on the same deque while it changes it.
                synchronized ((ArrayDeque) composerBinding.value) {
                    SharedPreferences.Editor editor = ((SharedPreferences) composerBinding.target).edit();
                    String key = (String) composerBinding.id;
                    StringBuilder builder = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) composerBinding.value) {
                        builder.append(entry);
                        builder.append((String) composerBinding.count);
                    }
                    // commit() writes synchronously, and it runs while the deque lock is still
                    // held, so other code waiting on that lock waits for the write too.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 13:
                SideSheetController sideSheetController = (SideSheetController) targetObject;
                // Kind 13 clears openAnimationFinished first, on every path through this case.
                sideSheetController.openAnimationFinished = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetController.sheetBehavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // While a drag is in progress, the sheet is sent to the delayed state through
                // dismissTo. Otherwise the state is changed directly, and only when it equals 2;
                // any other state is left as it is.
                if (dragHelper != null && dragHelper.isDragging()) {
                    sideSheetController.dismissTo(sideSheetController.delayedIntroSlackState);
                    return;
                } else if (sideSheetBehavior.state != 2) {
                    return;
                } else {
                    sideSheetBehavior.setStateInternal(sideSheetController.delayedIntroSlackState);
                    return;
                }
            case 14:
                IntentTimeout intentTimeout = (IntentTimeout) targetObject;
                // Kind 14 logs the slow intent by its action, then completes the task with null.
                // trySetResult has no effect if the task was already completed.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTimeout.intent.getAction() + " App may get closed.");
                intentTimeout.completionSource.trySetResult(null);
                return;
            default:
                // Any unlisted kind wraps the holder in a SchedulerTask and hands it to the
                // holder's executor, so the work runs there rather than on the thread calling
                // run().
                ScheduledTaskHolder scheduledTaskHolder = (ScheduledTaskHolder) targetObject;
                ((TaskExecutor) scheduledTaskHolder.executor).execute(new SchedulerTask(scheduledTaskHolder, 29));
                return;
        }
    }
}
