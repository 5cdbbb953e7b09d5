/*
 * Packs several unrelated roles into one class with three untyped slots and a kind code; each
 * constructor fills the slots for one role. The roles are a styled-attribute reader (context and
 * TypedArray), a Realm pointer tracker (database, logger and pointer set), a view-model store and
 * factory, an in/out animator pair, a trade-state snapshot, a Retrofit login callback and a few
 * providers. Every method casts the slots to the types its own role expects, so calling a method
 * on a holder built for another role fails with ClassCastException. Only clone, onFailure and
 * onResponse branch on kind.
 */
package unnamed

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.repository.ListenerDispatcher
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.data.repository.UserRepository
import com.forextapp.forext.R
import com.google.gson.JsonParser

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI

import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.ScheduledFuture

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds up to three values whose roles depend on [kind].
 */
class MultiHolder(
    var first: Any?,
    var second: Any?,
    var third: Any?,
    var kind: Int
) : TaskCanceller, Callback<Any?>, Factory, Provider<Any?>, Cloneable {

    /**
     * Both factories return a styled-attribute holder; the caller owns the TypedArray and must
     * call recycle2 once done reading.
     */
    companion object {
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray): MultiHolder {
            val a: TypedArray = context.obtainStyledAttributes(set, attrs)
            return MultiHolder(context, a)
        }

        @JvmStatic
        fun obtainWithStyle(
            context: Context, set: AttributeSet?, attrs: IntArray, defStyle: Int
        ): MultiHolder {
            val a: TypedArray = context.obtainStyledAttributes(set, attrs, defStyle, 0)
            return MultiHolder(context, a)
        }
    }

    /**
     * Trade-state role (kind 10) with two blank states and an empty list in third.
     */
    constructor() : this(
        TradeState("", 0L, null),
        TradeState("", 0L, null),
        arrayListOf<TradeState>(),
        10
    )

    /**
     * Second receives tradeState.clone() rather than the same reference, so the two slots can
     * change independently.
     */
    constructor(tradeState: TradeState) : this(
        tradeState,
        tradeState.clone(),
        arrayListOf<TradeState>(),
        10
    )

    /**
     * Styled-attribute role; third stays null until getFont first stores a TypedValue there.
     */
    constructor(context: Context, a: TypedArray) : this(context, a, null, 1)

    /**
     * Realm role; closeActive, pruneFreed and trackVersion treat third as RealmPointers holding a
     * set of (pointer, weak reference) pairs.
     */
    constructor(rlmDB: RLMDefaultDB, log: Logger) : this(
        rlmDB,
        log,
        InternalUtils.atomicRef(LinkedHashSet<Any?>()),
        6
    )

    /**
     * The layout argument is not stored; only toolbar, title and web view fill the slots.
     */
    constructor(layout: ConstraintLayout, toolbar: Toolbar, title: TextView, webView: WebView) : this(
        toolbar,
        title,
        webView,
        9
    )

    constructor(argumentRange: IntRange, parameterLists: Array<List<*>?>, method: Method) : this(
        argumentRange,
        parameterLists,
        method,
        5
    )

    /**
     * Without explicit extras the view-model role starts from EmptyExtras.
     */
    constructor(store: ModelStore, factory: ModelFactory) : this(
        store,
        factory,
        EmptyExtras
    )

    constructor(
        store: ModelStore, factory: ModelFactory, defaultCreationExtras: ModelExtras
    ) : this(
        store,
        factory,
        defaultCreationExtras,
        7
    )

    /**
     * An owner that is a DefaultFactoryOwner supplies its own factory and extras. Any other owner
     * gets the shared default factory, which is created on first use and stored on
     * ViewModelFactoryHolder for later owners.
     */
    constructor(
        owner: ModelStoreOwner
    ) : this(
        owner.viewModelStore,
        if (owner is DefaultFactoryOwner)
            owner.defaultViewModelProviderFactory
        else
            ViewModelFactoryHolder.defaultFactory ?: ViewModelFactoryHolder(3)
                .also {
                    ViewModelFactoryHolder.defaultFactory = it
                },
        if (owner is DefaultFactoryOwner)
            owner.defaultViewModelCreationExtras
        else
            EmptyExtras
    )

    /**
     * Second is loaded from outAnim and third from inAnim, so the out animation is the one delayed
     * by 1000 ms and given the listener. The pivot is set once here; on a view not yet measured
     * both pivots come out 0.
     */
    constructor(view: View, inAnim: Int, outAnim: Int) : this(
        view,
        AnimatorInflater.loadAnimator(view.context, outAnim) as AnimatorSet,
        AnimatorInflater.loadAnimator(view.context, inAnim) as AnimatorSet,
        8
    ) {
        (second as AnimatorSet).apply {
            startDelay = 1000
            setTarget(first)
        }

        (third as AnimatorSet).setTarget(first)
        (second as AnimatorSet).addListener(ViewAnimationListener(2, first as View))
        setPivotToBottomEnd()
    }

    /**
     * Builds an UpdateTask from the manager made by the first factory, the config made by the
     * second and the context taken from the third's module.
     */
    override fun create(): Any {
        val manager = (first as Factory).create()

        val config = (second as Factory).create() as UpdateConfig

        val context = ((third as ModuleProvider).module as ContextModule).context as Context

        return UpdateTask(manager as UpdateManager, config, context)
    }


    /**
     * Closes every tracked pointer and logs its version, but leaves the set itself unchanged.
     */
    fun closeActive() {

        for (pair in (third as RealmPointers).pointers as Iterable<Pair<*, *>>) {
            val pointer = pair.first as NativePointer<*>

            (second as Logger).log("${
                first as RLMDefaultDB
            } CLOSE-ACTIVE ${RealmVersion(io.realm.kotlin.internal.interop.RealmInterop.realm_get_version_id(pointer))}")
            realmcJNI.realm_close(io.realm.kotlin.internal.interop.RealmInterop.cptr(pointer))
        }
    }

    /**
     * The key is removed from the registry under the lock on its task map before the future is
     * cancelled; cancel(false) lets a run already in progress finish without interruption.
     */
    override fun cancelTask(signal: com.google.android.gms.tasks.Task<*>) {
        val registry = first as TaskRegistry
        val taskKey = second as String
        val future = third as ScheduledFuture<*>
        synchronized(registry.tasks) {
            registry.tasks.remove(taskKey)
        }
        future.cancel(false)
    }

    /**
     * Only kind 10 can be copied. The copy deep-clones first and each list item; its second is a
     * clone of the new first made by the constructor, not a copy of this.second.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        when (kind) {
            10 -> {
                val clone = MultiHolder((first as TradeState).clone() as TradeState)

                for (item in third as ArrayList<TradeState>) {
                    (clone.third as ArrayList<TradeState>).add(item.clone() as TradeState)
                }

                return clone
            }
            // This holder is only cloneable in its trade-state role
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * Builds a new set holding only pairs whose referent is still reachable; pairs whose reference
     * was collected are logged and their native pointer closed. The new set then replaces the old
     * one instead of the old one being edited.
     */
    fun pruneFreed() {
        val active = LinkedHashSet<Any?>()

        for (pair in (third as RealmPointers).pointers as Iterable<Pair<*, *>>) {
            val pointer = pair.first as NativePointer<*>

            // The RealmReference may already be garbage-collected
            if ((pair.second as WeakReference<*>).get() == null) {
                (second as Logger).log(
                    "${
                        first as RLMDefaultDB
                    } CLOSE-FREED ${
                        io.realm.kotlin.internal.interop.RealmInterop.realm_get_version_id(pointer)
                    }"
                )
                realmcJNI.realm_close(io.realm.kotlin.internal.interop.RealmInterop.cptr(pointer))
            } else {
                active.add(pair)
            }
        }
        (third as RealmPointers).pointers = active
    }

    /**
     * The store key is the fixed prefix plus the canonical name, so class com.x.Main maps to
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.Main". Local and anonymous classes
     * have no canonical name and raise IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : StoredModel> get(modelClass: Class<T>): T {
        val canonicalName =
            requireNotNull(modelClass.canonicalName) {
                "Local and anonymous classes can not be ViewModels"
            }
        return getOrCreateViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        )
    }

    /**
     * Returns the stored model when it matches the requested class, attaching a handle when the
     * factory is a StateModelFactory with a lifecycle. Otherwise it creates a new one with the
     * default extras plus the key and stores it; any model it replaces is cleared.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : StoredModel> getOrCreateViewModel(
        modelClass: Class<T>,
        key: String
    ): T {
        val models = (first as ModelStore).map
        val viewModel = models[key] as StoredModel?
        val factory = second as ModelFactory
        // A missing key gives null, and isInstance(null) is false, so absence leads to creation.
        if (modelClass.isInstance(viewModel)) {
            val stateFactory = factory as? StateModelFactory
            if (stateFactory != null) {
                val model = viewModel!!
                val lifecycle = stateFactory.lifecycle
                if (lifecycle != null) {
                    InternalUtils.attachHandle(model, stateFactory.registry!!, lifecycle)
                }
            }
            return viewModel as T
        }
        val extras = MutableModelExtras(third as ModelExtras)
        extras.map[ExtrasKeys.viewModelKey] = key
        // Factories that lack the two-argument create throw AbstractMethodError and are retried
        // with the class alone.
        val created = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass)
        } as T
        val previous = models.put(key, created) as StoredModel?
        previous?.clear()
        return created
    }

    /**
     * Resource references resolve through AppCompatResources; the plain TypedArray lookup is used
     * when the attribute holds no resource id or AppCompat returns null.
     */
    fun getColorList(index: Int): ColorStateList? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val value = androidx.appcompat.content.res.AppCompatResources.getColorStateList((first as Context), resourceId)
                if (value != null) {
                    return value
                }
            }
        }

        return (second as TypedArray).getColorStateList(index)
    }

    /**
     * A new Combinator, with a new switching factory and adapter, is built on every call; only the
     * three provided values come from the slots.
     */
    override fun get(): Any {
        val switchingFactory = SwitchingFactory(27)
        val switchingAdapter = SwitchingAdapter(23)
        val binding = (first as BindingProvider).get() as ComposerBinding
        val tran = (second as TranSupplier).get() as ExpenseTran
        val cache = (third as ValueProvider).get() as Cache

        return Combinator(
            switchingFactory,
            switchingAdapter,
            binding,
            tran,
            cache
        )
    }

    /**
     * Unlike getColorList, a null result from AppCompat is returned as is rather than falling
     * back.
     */
    fun getDrawable(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                return androidx.appcompat.content.res.AppCompatResources.getDrawable((first as Context), resourceId)
            }
        }

        return (second as TypedArray).getDrawable(index)
    }

    /**
     * Reads through the shared DrawableCache while holding its lock. A missing attribute or one
     * without a resource id gives null, with no TypedArray fallback.
     */
    fun getCachedDrawable(index: Int): Drawable? {

        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val cache = DrawableCache.instance()
                val context = first as Context
                val cachedDrawable = synchronized(cache) {
                    cache.cache.loadDrawable(context, resourceId, true)
                }
                return cachedDrawable
            }
        }
        return null
    }

    /**
     * An id of 0 or a restricted context yields null. Third holds one TypedValue that is created
     * lazily and reused by every font lookup.
     */
    fun getFont(index: Int, style: Int, fontCallback: androidx.core.content.res.ResourcesCompat.FontCallback?): Typeface? {
        val id = (second as TypedArray).getResourceId(index, 0)
        return if (id == 0) {
            null
        } else {
            if ((third) == null) (third) = TypedValue()
            val threadTempTypedValue = (third as TypedValue)
            if ((first as Context).isRestricted) null else androidx.core.content.res.ResourcesCompat.getFont(
                (first as Context),
                id, threadTempTypedValue, style, fontCallback
            )
        }
    }

    /**
     * An invalid managed object attaches a null record, so the cache still receives the wrapper.
     */
    fun attachObject(wrapper: LongPointerWrapper<*>) {
        val managedObject = first as ManagedObject
        val stateRecord = if (managedObject.isValid())
            managedObject.resolve(second as ClassMetadata)
        else
            null
        (third as ObjectCache).attach(stateRecord, wrapper)
    }

    /**
     * Every getter reads second, so none may be called after this.
     */
    fun recycle2() {
        (second as TypedArray).recycle()
    }

    /**
     * Copies the current pairs, adds the new pointer with a weak reference to its owner, then
     * swaps in the copy. Code still iterating the old set sees it unchanged.
     */
    fun trackVersion(realmReference: RealmReference) {
        val active = LinkedHashSet<Any?>()
        active.addAll((third as RealmPointers).pointers as Collection<Any?>)

        (second as Logger).log("${
            first as RLMDefaultDB
        } TRACK-VERSION ${
            RealmReferenceUtils.describe(realmReference)
        }")

        active.add(Pair(realmReference.pointer, WeakReference(realmReference)))
        (third as RealmPointers).pointers = active
    }

    /**
     * For a view measured at 200 by 80 the pivot becomes (200, 80), its bottom-right corner in
     * view coordinates.
     */
    fun setPivotToBottomEnd() {
        (first as View).apply {
            pivotX = measuredWidth * 1.0f
            pivotY = 1.0f * measuredHeight
        }
    }

    /**
     * Kind 3 reports to a RequestListener; every other kind reports to a FailureListener.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            3 -> (third as RequestListener).onFailure(t)
            else -> (third as FailureListener).onFailure(t)
        }
    }

    /**
     * Only 200 and 201 count as success; the trace tag joins first and the current element of the
     * second slot's ref with " @ ".
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            3 -> {
                val status = response.code()
                val listener = (third as RequestListener)
                if (status == 200 || status == 201) {
                    TradeRepository.traceTag =
                        "${(first as String?)} @ ${(second as Ref.ObjectRef<String?>).element}"
                    val loginLiveData = UserRepository.loginResponse
                    loginLiveData.setValue(response.body() as LoginResponse?)
                    // The value just set is read back, so a null body throws here before the
                    // in-progress flag is cleared.
                    AppSettings.getInstance().saveLoginResponse(loginLiveData.getValue()!! as LoginResponse)
                    UserRepository.loginInProgress = false
                    // Success is signalled to the listener through the dispatcher with code 6.
                    ListenerDispatcher.dispatch(listener, 6)
                } else {
                    val defaultMessage = ATraderApp.instance.getString(R.string.request_error_msg)
                    val body: ResponseBody? = response.errorBody()
                    // The error body can be read only once; a response without one (another 2xx
                    // code) reads as empty.
                    val errorText = body?.string().orEmpty()
                    listener
                        .onFailure(
                            Throwable(
                                if (!errorText.contains("html", false)) {
                                    // A body without a JSON "message" field falls back to the generic text.
                                    try {
                                        // {"message":"Bad password"} yields "Bad password";
                                        // {"error":"x"} gives a null field whose asString throws,
                                        // so the default is used.
                                        JsonParser().parse(errorText).asJsonObject.get("message").asString
                                    } catch (e: Exception) {
                                        defaultMessage
                                    }
                                } else {
                                    defaultMessage
                                }
                            )
                        )
                }
            }
            else -> {
                // Other kinds hand the whole response to UserRepository.onLoginSuccess rather than
                // updating state here.
                if (response.code() == 200 || response.code() == 201) {
                    TradeRepository.traceTag =
                        "${(first as String?)} @ ${(second as Ref.ObjectRef<String?>).element}"
                    UserRepository.onLoginSuccess(response as Response<LoginResponse>)
                } else {
                    // This path has no HTML check; an HTML body fails to parse as a JSON object
                    // and falls back to the default text.
                    val defaultMessage = ATraderApp.instance.getString(R.string.request_error_msg)
                    val body: ResponseBody? = response.errorBody()
                    val errorText = body?.string()
                    // A missing body, or one without a JSON "message" field, gives the generic text.
                    (third as FailureListener).onFailure(
                        Throwable(
                            try {
                                JsonParser().parse(errorText).asJsonObject.get("message").asString
                            } catch (e: Exception) {
                                defaultMessage
                            }
                        )
                    )
                }
            }
        }
    }

}
