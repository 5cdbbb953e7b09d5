/*
 * One object serves many unrelated callback interfaces: an integer kind chosen at construction
 * selects the branch run by each method that switches on it, and target holds the object that
 * branch works on. Depending on kind, target is a settings-cache file, a content-info builder, a
 * lock, a view, a fragment or activity, or another callback. Methods that do not switch on kind
 * cast target to one fixed type, so each instance must only be used through the interface that
 * matches its kind. The network callbacks treat status 200 or 201 as success: they refill a static
 * cache from the response body and then notify through the target callback or a broadcast. Other
 * statuses hand the error body to the shared settings error handling.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.global.RequestActionType;
import com.lanredor.arktrader.data.model.Bank;
import com.lanredor.arktrader.data.model.Candle;
import com.lanredor.arktrader.data.model.DepositRequest;
import com.lanredor.arktrader.data.model.User;
import com.lanredor.arktrader.data.model.response.GetBanksResponse;
import com.lanredor.arktrader.data.model.response.GetChartResponse;
import com.lanredor.arktrader.data.model.response.GetDepositRequestResponse;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.AddDepositRequestActivity;
import com.lanredor.arktrader.view.fragment.HistoryFragment;
import com.lanredor.arktrader.view.fragment.SearchFragment;
import com.forextapp.forext.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jaredrummler.materialspinner.MaterialSpinner;

import io.github.dingyi222666.view.treeview.TreeView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unified callback handler adapted over multiple types of Callback.
 */
public class MultiCallbackHandler implements RequestCallback, MenuCallback, MenuPresenterCallback, SearchQueryListener, CollapsedSizeSpec, Callback, ResponseListener, ContentInfoBuilder, BundleRestorer, LockHolder, ClassDataFinder, InsetsListener {

    /**
     * Fallback second factory for the composite built in the kind-only constructor, used when the
     * protobuf descriptor factory cannot be obtained by reflection.
     */
    public static final BasicInfoFactory defaultFactory = new BasicInfoFactory(1);

    /**
     * Selects the branch taken by onFailure, onResponse, onSuccess and onApplyWindowInsets; set
     * once and never changed. The dedicated constructors fix it to 12, 17 or 25, and the kind-only
     * constructor stores whatever it is given.
     */
    public final int kind;

    /**
     * The object the chosen behaviour acts on; its runtime type must match the cast used by the
     * methods called for this kind, or a ClassCastException follows.
     */
    public final Object target;

    /**
     * General form: the caller is responsible for pairing a kind with a target of the type that
     * kind's branches expect.
     */
    public MultiCallbackHandler(Object object, int type) {
        kind = type;
        this.target = object;
    }

    public MultiCallbackHandler(int type) {
        kind = type;
        // Kind 21 gets an empty SparseArray as target; every other kind gets a composite of two
        // class-info factories.
        switch (type) {
            case 21:
                target = new SparseArray<>();
                return;
            default: {
                ClassRegistry descriptorFactory;
                try {
                    // Looks up com.google.protobuf.DescriptorMessageInfoFactory and calls its
                    // static getInstance by reflection; any failure, such as the class being
                    // absent, falls back to defaultFactory.
                    descriptorFactory = (ClassRegistry) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Exception e) {
                    descriptorFactory = defaultFactory;
                }
                // The shared basic factory comes first and the descriptor-based one second, so the
                // composite consults them in that order.
                ClassRegistry[] factories = {BasicInfoFactory.shared, descriptorFactory};
                CompositeInfoFactory composite = new CompositeInfoFactory(factories);
                Charset charset = TextEncoding.charset;
                target = composite;
                return;
            }
        }
    }

    /**
     * Only the edit text is kept as target under kind 25; the layout and button are not stored.
     */
    public MultiCallbackHandler(ConstraintLayout layout, Button button, EditText editText) {
        kind = 25;
        this.target = editText;
    }

    /**
     * Kind 17 wraps a platform ContentInfo builder: setExtras, setUri and setFlags configure it,
     * and build produces the final payload.
     */
    public MultiCallbackHandler(ClipData data, int flags) {
        kind = 17;
        this.target = ContentInfoHelper.newBuilder(data, flags);
    }

    /**
     * Kinds 4, 13, 20 and every unlisted kind hide the loading indicator before reporting; kind 3
     * only reports. All of them pass the throwable to the shared settings failure handler with no
     * message callback.
     */
    @Override
    public void onFailure(Throwable t) {
        switch (kind) {
            case 3: {
                AppSettings.Companion.getInstance().handleFailure(t, null);
                break;
            }
            case 4: {
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                AppSettings.Companion.getInstance().handleFailure(t, null);
                break;
            }
            case 13: {
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                AppSettings.Companion.getInstance().handleFailure(t, null);
                break;
            }
            case 20: {
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                AppSettings.Companion.getInstance().handleFailure(t, null);
                break;
            }
            default:
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                AppSettings.Companion.getInstance().handleFailure(t, null);
                break;
        }
    }

    /**
     * Retrofit failure path. Kind 7 reports through the settings object held as target, kind 11
     * through the shared settings instance, and kind 14 through the shared instance with target as
     * message callback. Any other kind forwards the throwable to the target callback, and does
     * nothing when target is null.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 7: {
                AppHelpers.checkParameterNotNull(call, "call");
                AppHelpers.checkParameterNotNull(t, "t");
                ((AppSettings) target).handleFailure(t, null);
                break;
            }
            case 11: {
                AppHelpers.checkParameterNotNull(call, "call");
                AppHelpers.checkParameterNotNull(t, "t");
                AppSettings.Companion.getInstance().handleFailure(t, null);
                break;
            }
            case 14: {
                AppHelpers.checkParameterNotNull(call, "call");
                AppHelpers.checkParameterNotNull(t, "t");
                AppSettings.Companion.getInstance().handleFailure(t, (MessageCallback) target);
                break;
            }
            default:
                AppHelpers.checkParameterNotNull(call, "call");
                AppHelpers.checkParameterNotNull(t, "t");
                CallbackWrapper callback = (CallbackWrapper) target;
                if (callback != null) {
                    callback.onFailure(t);
                }
                break;
        }
    }

    /**
     * Searches every package fragment collected for the id's package in the order the collector
     * returns them. Only fragments with a class finder are asked, and the first non-null result
     * wins; null means no fragment knows the class.
     */
    @Override
    public ClassData findClass(ClassId classId) {
        AppHelpers.checkParameterNotNull(classId, "classId");
        for (PackageFragment fragment : (ArrayList<PackageFragment>) PackageFragments.collect((FragmentProvider) target, classId.packageFqName)) {
            if (fragment instanceof ClassFinderFragment) {
                ClassData found = ((ClassFinderFragment) fragment).classFinder.findClass(classId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public int getHeight() {
        // Height and width both use the collapsed size, so the collapsed button is square.
        return collapsedSize((ExtendedFloatingActionButton) target);
    }

    @Override
    public int getWidth() {
        return collapsedSize((ExtendedFloatingActionButton) target);
    }

    /**
     * Start and end padding are equal in the collapsed state: half of the space left around the
     * icon.
     */
    @Override
    public int getPaddingStart() {
        return collapsedPadding((ExtendedFloatingActionButton) target);
    }

    /**
     * This and the other content-info setters mutate the builder in place, so they must run before
     * build.
     */
    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) target, extras);
    }

    @Override
    public void setMenuVisible(MenuModel menu, boolean visible) {
        ((CompatDelegate) target).closeActionMenu(menu);
    }

    @Override
    public ContentPayload build() {
        // Builds the platform ContentInfo from the builder and wraps it twice; any further setter
        // call after this changes only the builder.
        return new ContentPayload(new ContentInfoImpl(((ContentInfo.Builder) target).build()));
    }

    /**
     * The view is set to GONE only when it is attached to a parent, while target's perform(0) runs
     * in either case.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((ClickDelegate) target).perform(0);
    }

    /**
     * Treats the action menu view's parent as a Toolbar, so the cast fails for any other parent.
     * The item counts as handled only when the toolbar's context is a window callback that returns
     * true for it; a detached menu view returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        boolean handled = false;
        final View presenter = (View) ((ActionMenuView) target).getParent();
        if (presenter != null) {
            Toolbar toolbar = (Toolbar) presenter;
            // The toolbar's own item listeners are private to AppCompat 1.3, so the window
            // callback of the toolbar's screen is asked.
            boolean match = toolbar.getContext() instanceof Window.Callback
                    && ((Window.Callback) toolbar.getContext()).onMenuItemSelected(0, item);
            if (match) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void setUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) target, uri);
    }

    /**
     * Target must be a ReentrantLock; lock and unlock calls must pair up on the same thread, since
     * ReentrantLock throws IllegalMonitorStateException when a thread that does not hold it
     * unlocks.
     */
    @Override
    public void unlock() {
        ((ReentrantLock) target).unlock();
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) target, flags);
    }

    /**
     * Reports the menu as opened under the support action bar feature id when the delegate's
     * window has a callback. It returns true whether or not a callback was there.
     */
    @Override
    public boolean openMenu(MenuModel menu) {
        Window.Callback callback = ((CompatDelegate) target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        return true;
    }

    /**
     * Forwards the bundle to the analytics logger held as target as an event, using the fixed
     * origin and event name strings.
     */
    @Override
    public void restoreState(Bundle bundleState) {
        ((AnalyticsLoggerImpl) target).logEvent("clx", "_ae", bundleState);
    }

    /**
     * Kind 12: target is the settings cache file, a fixed file name inside the workspace's files
     * directory.
     */
    public MultiCallbackHandler(FileStore workspace) {
        kind = 12;
        target = new File(workspace.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Returns the parsed cached settings, or null when the file does not exist or reading or
     * parsing fails; failures are logged rather than thrown.
     */
    public JSONObject readCachedSettings() {
        FileInputStream settingsStream = null;
        JSONObject cached = null;
        try {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            final File settingsFile = (File) target;
            if (settingsFile.exists()) {
                settingsStream = new FileInputStream(settingsFile);
                // The whole file is read into one string before parsing, so an empty or truncated
                // file fails in the JSONObject constructor and lands in the catch block.
                cached = new JSONObject(IoUtils.streamToString(settingsStream));
            } else {
                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including when the file was missing and settingsStream is still null.
            IoUtils.closeOrLog(settingsStream, "Error while closing settings cache file.");
        }
        return cached;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback listener = null; // ActionMenuView keeps its menu callback private
        if (listener != null) {
            listener.onMenuModeChange(menu);
        }
    }

    @Override
    public void lock() {
        ((ReentrantLock) target).lock();
    }

    @Override
    public int getPaddingEnd() {
        return collapsedPadding((ExtendedFloatingActionButton) target);
    }

    /**
     * Both dimensions are the collapsed size, matching getWidth and getHeight.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) target;
        return new ViewGroup.LayoutParams(collapsedSize(button), collapsedSize(button));
    }

    /**
     * Each kind keeps the last insets it saw per view in the shared weak view map. Work is done
     * only when the new value differs, so repeated identical insets cause no extra layout pass.
     * Objects.equals makes null-to-null count as unchanged.
     */
    @Override
    public InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets) {
        switch (kind) {
            case 5: {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap viewMap = TagStore.viewMap;
                // An app bar that does not fit system windows records null, so it is treated as
                // having no insets at all.
                final InsetsCompat newInsets =
                        appBarLayout.getFitsSystemWindows()
                                ? insets : null;
                if (!Objects.equals(viewMap.get(appBarLayout), newInsets)) {
                    viewMap.put(appBarLayout, newInsets);
                    // The app bar draws only when it has a status-bar foreground and a positive
                    // top inset. Otherwise setWillNotDraw(true) skips its drawing.
                    boolean hasNewTopInsets = appBarLayout.getStatusBarForeground() != null && newInsets != null && newInsets.getTopInset() > 0;
                    appBarLayout.setWillNotDraw(!hasNewTopInsets);
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            case 16: {
                CollapsingToolbarLayout layout = (CollapsingToolbarLayout) target;
                WeakHashMap viewMap = TagStore.viewMap;
                // Same fits-system-windows rule as the app bar case, but the insets are consumed
                // on return, so later views in the dispatch receive none.
                final InsetsCompat fittedInsets = layout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(viewMap.get(layout), fittedInsets)) {
                    viewMap.put(layout, fittedInsets);
                    layout.requestLayout();
                }
                return insets.impl.consumeInsets();
            }
            default:
                CoordinatorLayout layout = (CoordinatorLayout) target;
                // The coordinator stores the raw insets, without the fits-system-windows filter,
                // and returns them unconsumed.
                if (!Objects.equals(TagStore.viewMap.get(layout), insets)) {
                    TagStore.viewMap.put(layout, insets);
                    // The layout draws when it has a top inset (its status-bar background, which
                    // CoordinatorLayout keeps private) or a background.
                    boolean hasNewTopInsets = insets.getTopInset() > 0;
                    // Example: top inset 0 and no background gives setWillNotDraw(true); a top
                    // inset of 24 or any background keeps drawing on.
                    layout.setWillNotDraw(!hasNewTopInsets &&
                            layout.getBackground() == null);
                    InsetsCompatImpl windowInsetsCompat = insets.impl;
                    if (!windowInsetsCompat.isConsumed())
                        for (int i = 0, childCount = layout.getChildCount(); i < childCount; i++) {
                            final View child = layout.getChildAt(i);
                            WeakHashMap viewMap = TagStore.viewMap;
                            final boolean fitsSystemWindows = child.getFitsSystemWindows();
                            if (fitsSystemWindows) {
                                if (((BehaviorLayoutParams) child.getLayoutParams()).behavior != null)
                                    if (windowInsetsCompat.isConsumed()) {
                                        break;
                                    }
                            }
                        }
                    layout.requestLayout();
                }
                return insets;
        }
    }

    /**
     * Each binding or adapter access that finds null calls the uninitialized-property helper; the
     * throw null after it raises a NullPointerException should the helper return.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        final SearchFragment fragment =
                (SearchFragment) target;
        // Text that is non-null, non-empty and not blank shows the result list and
        // hides the tree. Null or empty text shows the tree instead.
        if (newText != null && !newText.isEmpty() &&
                !kotlin.text.StringsKt.isBlank(newText)) {
            GenericHolder binding = fragment.binding;
            if (binding == null) {
                AppHelpers.throwUninitialized("binding");
                throw null;
            }
            ((TreeView) binding.fourth).setVisibility(View.GONE);
            GenericHolder binding2 = fragment.binding;
            if (binding2 == null) {
                AppHelpers.throwUninitialized("binding");
                throw null;
            }
            ((RecyclerView) binding2.second).setVisibility(View.VISIBLE);
        } else {
            GenericHolder binding3 = fragment.binding;
            if (binding3 == null) {
                AppHelpers.throwUninitialized("binding");
                throw null;
            }
            ((TreeView) binding3.fourth).setVisibility(View.VISIBLE);
            GenericHolder binding4 = fragment.binding;
            if (binding4 == null) {
                AppHelpers.throwUninitialized("binding");
                throw null;
            }
            ((RecyclerView) binding4.second).setVisibility(View.GONE);
        }
        // A null query leaves the adapter's stored query unchanged, but the filter below still
        // runs with null.
        if (newText != null) {
            SearchAdapter adapter = fragment.mAdapter;
            if (adapter == null) {
                AppHelpers.throwUninitialized("mAdapter");
                throw null;
            }
            adapter.query = newText;
        }
        SearchAdapter adapter2 = fragment.mAdapter;
        if (adapter2 != null) {
            // Filtering runs through a new SearchFilter on every change, and the method then
            // returns false.
            new SearchFilter(adapter2, 0).filter(newText);
            return false;
        }
        AppHelpers.throwUninitialized("mAdapter");
        throw null;
    }

    /**
     * A status of 200 or 201 counts as success. Each kind clears its static cache before reading
     * the body, so a null body or null data leaves that cache empty rather than stale.
     */
    @Override
    public void onResponse(Call call, Response response) {
        int statusCode;
        switch (kind) {
            case 7: {
                AppHelpers.checkParameterNotNull(call, "call");
                AppHelpers.checkParameterNotNull(response, "response");
                break;
            }
            case 11: {
                // The status helper also receives the parameter names, matching the null checks
                // made explicitly in the kind 7 branch.
                statusCode = CallChecks.statusCode(call, "call", response, "response");
                if (statusCode != 200 && statusCode != 201) {
                    final AppSettings settings = AppSettings.Companion.getInstance();
                    ResponseBody body = response.errorBody();
                    AppHelpers.checkNotNull(body);
                    // Kind 11 requires an error body; a null one fails the check instead of being
                    // shown.
                    AppSettings.showError(settings, readBody(body));
                    break;
                }
                // Only enabled banks are cached. For example, a body listing A (enabled) and B
                // (disabled) leaves the cache holding just A.
                BranchCache.banks.clear();
                GetBanksResponse resp = (GetBanksResponse) response.body();
                if (resp != null) {
                    final Iterable banks = resp.getData();
                    if (banks != null) {
                        ArrayList enabled = new ArrayList<>();
                        for (Object bank : banks) {
                            if (((Bank) bank).getEnable()) {
                                enabled.add(bank);
                            }
                        }
                        BranchCache.banks.addAll(enabled);
                    }
                }
                BroadcastNotifier notifier = BroadcastNotifier.instance;
                String emptyMessage = "";
                // Listeners are told through a broadcast with an empty message. Then target, which
                // must itself be a MultiCallbackHandler, gets onSuccess with an empty message,
                // handled according to that handler's own kind.
                BroadcastNotifier.instance.send(emptyMessage, "com.lanredor.arktrader.GetSoukItems");
                ((MultiCallbackHandler) target).onSuccess(emptyMessage);
                break;
            }
            case 14: {
                statusCode = CallChecks.statusCode(call, "call", response, "response");
                if (statusCode != 200 && statusCode != 201) {
                    final AppSettings settings = AppSettings.Companion.getInstance();
                    String errBody = null;
                    ResponseBody body = response.errorBody();
                    if (body != null) {
                        errBody = readBody(body);
                    }

                    // Unlike kind 11, a missing error body is allowed here and passes null as the
                    // error text.
                    AppSettings.handleError(errBody, (MessageCallback) target);
                    break;
                }
                // All candles from the body are cached, in response order and without filtering.
                ChartCache.candles.clear();
                GetChartResponse resp = (GetChartResponse) response.body();
                if (resp != null) {
                    final List<Candle> data = resp.getData();
                    if (data != null) {
                        ChartCache.candles.addAll(data);
                    }
                }
                BroadcastNotifier notifier = BroadcastNotifier.instance;
                String emptyMessage = "";
                BroadcastNotifier.instance.send(emptyMessage, "com.lanredor.arktrader.GetChartData");
                ((MessageCallback) target).onSuccess(emptyMessage);
                break;
            }
            default:
                statusCode = CallChecks.statusCode(call, "call", response, "response");
                if (statusCode != 200 && statusCode != 201) {
                    final AppSettings settings = AppSettings.Companion.getInstance();
                    ResponseBody body = response.errorBody();
                    AppHelpers.checkNotNull(body);
                    final String string = readBody(body);
                    CallbackWrapper callback = (CallbackWrapper) target;
                    AppSettings.handleError(string, callback);
                    break;
                }
                // Deposit requests are replaced wholesale and, when present, sorted with the
                // comparator variant 17.
                DepositRequestRepository.requests.clear();
                GetDepositRequestResponse resp = (GetDepositRequestResponse) response.body();
                List<DepositRequest> requests = null;
                if (resp != null) {
                    requests = resp.getData();
                }
                if (requests != null) {
                    DepositRequestRepository.requests.addAll(requests);
                    Collections.sort(DepositRequestRepository.requests,
                            new ItemComparator(17));
                }

                // Marked loaded even when the body or its data was null, so an empty result still
                // counts as a completed load.
                DepositRequestRepository.loaded = true;

                // With a target callback the result goes to it; only when target is null is the
                // broadcast sent, so each success notifies in exactly one way.
                final CallbackWrapper callback2 = (CallbackWrapper) target;
                if (callback2 != null) {
                    String emptyMessage = "";
                    callback2.onSuccess(emptyMessage);
                }

                if (((CallbackWrapper) target) == null) {
                    BroadcastNotifier notifier = BroadcastNotifier.instance;
                    String emptyMessage = "";
                    BroadcastNotifier.instance.send(emptyMessage, "com.lanredor.arktrader.GetDepositReq");
                }

                break;
        }
    }

    /**
     * An empty message means success. A non-empty message is an error text, shown in a dialog or
     * by the checkout presenter depending on kind.
     */
    @Override
    public void onSuccess(String response) {
        final Object owner = target;
        switch (kind) {
            // Kind 3 sets up the deposit request screen once banks are loaded. For an Arabic
            // locale, the toolbar navigation icon is swapped first.
            case 3: {
                AppHelpers.checkParameterNotNull(response, "message");
                final int flag = AddDepositRequestActivity.FLAG;
                AddDepositRequestActivity activity =
                        (AddDepositRequestActivity) owner;
                if (LocaleChecks.isLanguage(AppSettings.Companion, "ar", true)) {
                    AddDepositBinding binding = activity.binding;
                    if (binding != null) {
                        ((Toolbar) binding.toolbar).setNavigationIcon(R.drawable.ic_forward);
                    } else {
                        AppHelpers.throwUninitialized("binding");
                        throw null;
                    }
                }
                final Iterable accounts = UserRepository.accountUsers;
                // Iterates from the end, so the last user whose id equals the current account id
                // wins. With users [u1 id 5, u2 id 5] and account id 5, u2 is chosen.
                final ListIterator accountIterator = ((List) accounts).listIterator(((List) accounts).size());
                Object found = null;
                while (accountIterator.hasPrevious()) {
                    final Object candidate = accountIterator.previous();
                    if (AppHelpers.areEqual(((User) candidate).getId(),
                            AppSettings.Companion.getInstance().getAccountId())) {
                        found = candidate;
                        break;
                    }
                }
                User user;
                if ((user = ((User) found)) != null) {
                    AddDepositBinding binding = activity.binding;
                    if (binding != null) {
                        ((TextView) binding.accountText).setText(user.accountString());
                    } else {
                        AppHelpers.throwUninitialized("binding");
                        throw null;
                    }
                }
                AddDepositBinding binding = activity.binding;
                if (binding == null) {
                    AppHelpers.throwUninitialized("binding");
                    throw null;
                }
                ((Button) binding.primaryButton).setOnClickListener(activity);
                // Setup bank spinner
                final ArrayList banks = BranchCache.banks;
                // Spinner items are bank names in cache order, so a spinner index equals the index
                // into the bank cache.
                ArrayList<String> items = new ArrayList(banks.size());
                for (Bank bank : (ArrayList<Bank>) banks) {
                    items.add(bank.getName());
                }
                AddDepositBinding binding1 = activity.binding;
                if (binding1 == null) {
                    AppHelpers.throwUninitialized("binding");
                    throw null;
                }
                ((MaterialSpinner) binding1.bankSpinner).setItems(items);
                // The first bank is selected only when the cache is non-empty, since index 0 would
                // not exist otherwise.
                if (!banks.isEmpty()) {
                    activity.selectBank(0);
                }
                AddDepositBinding binding2 = activity.binding;
                if (binding2 == null) {
                    AppHelpers.throwUninitialized("binding");
                    throw null;
                }
                final MultiItemSelectedListener listener = new MultiItemSelectedListener(activity, 2);
                ((MaterialSpinner) binding2.bankSpinner).setOnItemSelectedListener(listener);
                // For an update, the screen is filled from the last cached request with the
                // activity's request id, or from a fresh empty request when none matches.
                if (activity.actionType == RequestActionType.UPDATE_REQUEST) {
                    AddDepositBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        AppHelpers.throwUninitialized("binding");
                        throw null;
                    }
                    final String txtUpdate = activity.getString(R.string.update_deposit_request);
                    ((TextView) binding3.titleText).setText(txtUpdate);
                    final Iterable requests = DepositRequestRepository.requests;
                    final ListIterator requestIterator = ((List) requests).listIterator(((List) requests).size());
                    Object foundRequest = null;
                    while (requestIterator.hasPrevious()) {
                        final Object candidateRequest = requestIterator.previous();
                        if (((DepositRequest) candidateRequest).getRequestId() == activity.requestId) {
                            foundRequest = candidateRequest;
                            break;
                        }
                    }
                    DepositRequest req;
                    if ((req = (DepositRequest) foundRequest) == null) {
                        req = new DepositRequest();
                    }
                    activity.mRequest = req;
                    AddDepositBinding binding4 = activity.binding;
                    if (binding4 != null) {
                        final String amountStr = String.valueOf(req.getAmount());
                        ((EditText) binding4.amountInput).setText(amountStr);
                        binding4 = activity.binding;
                        if (binding4 != null) {
                            final DepositRequest request = activity.mRequest;
                            if (request != null) {
                                String commentStr = request.getComment();
                                ((EditText) binding4.commentInput).setText(commentStr);
                                final Iterable banks2 = BranchCache.banks;
                                // The bank is chosen by matching the request's bank id, last match
                                // first. When none matches, a new Bank stands in and the selected
                                // index is whatever indexOf returns for it.
                                final ListIterator bankIterator = ((List) banks2).listIterator(((List) banks2).size());
                                Object foundBank = null;
                                while (bankIterator.hasPrevious()) {
                                    final Object candidateBank = bankIterator.previous();
                                    final int id = ((Bank) candidateBank).getId();
                                    final DepositRequest request2 = activity.mRequest;
                                    if (request2 != null) {
                                        if (id == request2.getBankId()) {
                                            foundBank = candidateBank;
                                            break;
                                        }
                                    } else {
                                        AppHelpers.throwUninitialized("mRequest");
                                        throw null;
                                    }
                                }
                                Bank bank;
                                if ((bank = (Bank) foundBank) == null) {
                                    bank = new Bank();
                                }
                                activity.selectedBankIndex = BranchCache.banks.indexOf(bank);
                                activity.selectBank(activity.selectedBankIndex);
                                binding4 = activity.binding;
                                if (binding4 != null) {
                                    ((MaterialSpinner) binding4.bankSpinner).setSelectedIndex(activity.selectedBankIndex);
                                } else {
                                    AppHelpers.throwUninitialized("binding");
                                    throw null;
                                }
                            } else {
                                AppHelpers.throwUninitialized("mRequest");
                                throw null;
                            }
                        } else {
                            AppHelpers.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        AppHelpers.throwUninitialized("binding");
                        throw null;
                    }
                }
                AddDepositBinding binding5 = activity.binding;
                if (binding5 != null) {
                    final MultiActionClickListener clickListener = new MultiActionClickListener(activity, 0);
                    ((Button) binding5.secondaryButton).setOnClickListener(clickListener);
                } else {
                    AppHelpers.throwUninitialized("binding");
                    throw null;
                }
                break;
            }
            case 4: {
                AppHelpers.checkParameterNotNull(response, "message");
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                // Kinds 4, 13 and 20 behave alike: loading is hidden, and a non-empty message is
                // shown in a dialog only while the fragment is still attached to an activity. An
                // empty message does nothing more.
                if (response.length() > 0) {
                    if (((Fragment) owner).getActivity() != null) {
                        final Dialog messageDialog = AppHelpers.ui().createMessageDialog(AppSettings.Companion
                                        .getInstance().getCurrentContext(), response);
                        AppHelpers.checkNotNull(messageDialog);
                        messageDialog.show();
                        break;
                    }
                }
                break;
            }
            case 13: {
                AppHelpers.checkParameterNotNull(response, "message");
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                if (response.length() > 0) {
                    if (((HistoryFragment) owner).getActivity() != null) {
                        final Dialog messageDialog = AppHelpers.ui().createMessageDialog(AppSettings.Companion
                                        .getInstance().getCurrentContext(), response);
                        AppHelpers.checkNotNull(messageDialog);
                        messageDialog.show();
                        break;
                    }
                }
                break;
            }
            case 20: {
                AppHelpers.checkParameterNotNull(response, "message");
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                if (response.length() > 0) {
                    if (((Fragment) owner).getActivity() != null) {
                        final Dialog messageDialog = AppHelpers.ui().createMessageDialog(AppSettings.Companion
                                        .getInstance().getCurrentContext(), response);
                        AppHelpers.checkNotNull(messageDialog);
                        messageDialog.show();
                        break;
                    }
                }
                break;
            }
            default:
                AppHelpers.checkParameterNotNull(response, "message");
                ATraderApp app = ATraderApp.instance;
                AppHelpers.ui().hideLoading();
                final int len = response.length();
                CartCheckoutPresenter checkoutPresenter =
                        (CartCheckoutPresenter) target;
                // Default kind: a non-empty message is shown by the checkout presenter. An empty
                // one clears the cart, closes the presenter and shows the success text tagged with
                // the switch-to-history action.
                if (len > 0) {
                    checkoutPresenter.showError(response);
                }
                else {
                    SouqCart.clear();
                    checkoutPresenter.close();
                    final String message = AppHelpers.appContext().getString(R.string.checkout_success);
                    AppHelpers.checkExpressionNotNull(message, "getString(...)");
                    AppHelpers.ui().showMessage(message,
                            "switch_to_history");
                }
                break;
        }
    }

    /** ExtendedFloatingActionButton's collapsed size (its own getter is package-private): the icon with the smaller side padding around it. */
    private static int collapsedSize(ExtendedFloatingActionButton button) {
        // Example: padding start 16, padding end 12 and icon 24 give 12 * 2 + 24 = 48.
        return Math.min(button.getPaddingStart(), button.getPaddingEnd()) * 2 + button.getIconSize();
    }

    private static int collapsedPadding(ExtendedFloatingActionButton button) {
        // Recovers the smaller side padding: with the example above, (48 - 24) / 2 = 12.
        return (collapsedSize(button) - button.getIconSize()) / 2;
    }

    private static String readBody(ResponseBody body) {
        try {
            // Reads the whole body as one string; an IOException is rethrown unchecked, so the
            // callback methods need no throws clause.
            return body.string();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the original exception
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // rethrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
