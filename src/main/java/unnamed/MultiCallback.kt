/*
 * Implements many callback interfaces in one class: the integer kind chosen at construction picks
 * what each callback method does, and target holds the object that behaviour casts to and acts on.
 * Retrofit responses and failures become UI effects on the target activity or fragment, or are
 * passed on as a string through ResultCallback.onSuccess. Every receiving kind except 4 and 15
 * treats an empty string as success and shows any other text as a message. The same class also
 * builds a stack of balanced byte ropes through push, collects selected tree items, gathers
 * supertypes, stores header values by key, and forwards step and completion events to its target.
 * The kind must be paired with a target of the type that kind casts to, or the cast throws
 * ClassCastException.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.lanredor.arktrader.view.fragment.DealsFragment
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.SessionCache
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.NewMailResponse
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MailComposerActivity
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.ReadMailActivity
import com.lanredor.arktrader.view.RegisterActivity
import com.lanredor.arktrader.view.ResetPasswordActivity
import com.lanredor.arktrader.view.fragment.SecurityFragment
import com.forextapp.forext.R
import com.google.gson.JsonParser

import java.util.ArrayList
import java.util.Arrays
import java.util.Stack

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.lanredor.arktrader.view.fragment.SearchFragment

/**
 * kind is fixed for the life of the instance. Each method that branches on it sends any kind it
 * does not list to its else case, and methods that don't branch act the same for every kind.
 */
class MultiCallback(val kind: Int) : TreeItemVisitor, Callback<Any>, ItemClickListener, ResultCallback, NeighborProvider, ArgumentVisitor, StepListener, QueryTextListener, MenuCallback, CompletionCallback {
    /**
     * Every method reads this with an unchecked cast, so it must be the type the called method
     * expects for this kind, for example a Stack of ByteSequence for push.
     */
    var target: Any? = null

    /**
     * Pairs any target with a kind; the target's type is not checked until a method casts it.
     */
    constructor(o: Any?, kind: Int) : this(kind) { this.target = o }

    /**
     * Uses kind 29, keeps the sink as target, and registers a SourceListener built around this
     * instance with the source; onComplete then forwards to that sink.
     */
    constructor(source: TaskSource, sink: TaskSink) : this(29) {
        target = sink
        source.addListener(SourceListener(this, 1))
    }

    /**
     * Uses kind 16 with an empty Stack as target, which is the state push builds on.
     */
    constructor() : this(16) { target = Stack<ByteSequence>() }

    /**
     * Kinds 2 and 12 hide the activity's progress and show the exception text. Kind 24 forces a
     * logout when an activity is current, then reports a fixed heartbeat failure to the
     * StatusCallback target whether or not it logged out. Any other kind hands the throwable
     * unchanged to the target's ResultCallback.onFailure.
     */
    override fun onFailure(call: Call<Any>, e: Throwable) {
        when (kind) {
            2 -> { (target as MailComposerActivity).hideProgress(); AppSettings.showError(AppSettings.provider.get(), e.toString()) }
            12 -> { (target as ReadMailActivity).hideProgress(); AppSettings.showError(AppSettings.provider.get(), e.toString()) }
            24 -> {
                AppSettings.provider.get(); val currentActivity = AppGlobals.getCurrentActivity()
                // The session cache is cleared and the expiry flag set before the login screen
                // opens, so nothing from the old session is left when login starts; with no
                // current activity, only the failure report below happens.
                if (currentActivity != null) { SessionCache.clear(); AccountRepository.sessionExpired = true; (currentActivity as BaseActivity).openActivity(LoginActivity::class.java, true) }
                (target as StatusCallback).onFailure(Throwable("Heartbeat Failure."))
            }
            else -> { (target as ResultCallback).onFailure(e) }
        }
    }

    /**
     * Kind 15 only hides its progress bar and reports no error. Kind 4 also opens the login screen
     * after reporting.
     */
    override fun onFailure(th: Throwable) {
        // Kind 10 and the else case act the same: they hide the current base activity's progress
        // and let the app state's handleFailure report the error. Kind 14 does the same on its
        // RegisterActivity target.
        when (kind) {
            4 -> { val mainActivity = target as MainActivity; mainActivity.binding.progressBar.visibility = View.GONE; AppSettings.provider.get().handleFailure(th, null); mainActivity.openLoginScreen() }
            10 -> { val baseActivity = AppGlobals.getBaseActivity(); baseActivity.hideProgress(); AppSettings.provider.get().handleFailure(th, null) }
            14 -> { (target as RegisterActivity).hideProgress(); AppSettings.provider.get().handleFailure(th, null) }
            15 -> { (target as ResetPasswordActivity).resetPasswordBinding.progressBar.visibility = View.GONE }
            else -> { val baseActivity = AppGlobals.getBaseActivity(); baseActivity.hideProgress(); AppSettings.provider.get().handleFailure(th, null) }
        }
    }

    /**
     * Forwards straight to a StepListener target; onDone below does the same for completion.
     */
    override fun onStep(status: Int) { (target as StepListener).onStep(status) }

    /**
     * Adds m as the newest, rightmost piece of the rope held in the target stack. Lengths are
     * binned by depth against RopeSequence.minLengthByDepth, and smaller pieces on top of the
     * stack are merged before m is pushed. An earlier piece is always made the left child, so byte
     * order is kept.
     */
    fun push(m: ByteSequence) {
        // Balanced pieces are merged into the stack by depth; unbalanced ropes are split into their halves
        if (!m.isBalanced()) {
            if (m is RopeSequence) { push(m.left); push(m.right); return }
            // An unbalanced piece that is not a RopeSequence can't be split into halves here, so
            // it is rejected instead of pushed.
            throw IllegalArgumentException("Has a new type of ByteString been created? Found ${m.javaClass}")
        }
        val pieceLength = m.size()
        val minLengths = RopeSequence.minLengthByDepth
        // binarySearch returns the index of an exact match, or -(insertionPoint) - 1 on a miss. A
        // miss is mapped to the bin just below it. For example, a length between minLengths[3] and
        // minLengths[4] gives -5, so the insertion point is 4 and depthBin is 3.
        var depthBin = Arrays.binarySearch(minLengths, pieceLength)
        if (depthBin < 0) { val insertionPoint = -(depthBin + 1); depthBin = insertionPoint - 1 }
        // binEnd is the threshold for the next depth. A top piece at least this long can stay
        // below m without merging.
        val binEnd = minLengths[depthBin + 1]
        val stack = target as Stack<ByteSequence>
        if (stack.isEmpty() || stack.peek().size() >= binEnd) { stack.push(m); return }
        val binStart = minLengths[depthBin]
        // Pops the top piece, then keeps folding in pieces below it while they are shorter than
        // the start of m's own bin. Each popped piece goes on the left because it was pushed
        // earlier.
        var newTree: ByteSequence = stack.pop()
        while (!stack.isEmpty() && stack.peek().size() < binStart) { val left = stack.pop(); newTree = RopeSequence(left, newTree) }
        var rope = RopeSequence(newTree, m)
        // Adding m may push the rope's length into a higher bin, so the bin is recomputed on each
        // pass. Pieces below are merged on the left until the top piece reaches the threshold
        // after the rope's bin or the stack is empty. For example, if the rope lands in bin 5 and
        // the piece below is shorter than minLengths[6], that piece is merged and the longer rope
        // is binned again.
        while (!stack.isEmpty()) {
            var ropeBin = Arrays.binarySearch(minLengths, rope.totalLength)
            if (ropeBin < 0) { val ropeInsertionPoint = -(ropeBin + 1); ropeBin = ropeInsertionPoint - 1 }
            val ropeBinEnd = minLengths[ropeBin + 1]
            if (stack.peek().size() >= ropeBinEnd) break
            val left = stack.pop(); rope = RopeSequence(left, rope)
        }
        // The merged rope takes the place of every piece it absorbed as one stack entry.
        stack.push(rope)
    }

    override fun onDone() { (target as StepListener).onDone() }

    /**
     * The cast checks that target is a Toolbar; the item is reported as not handled.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean { target as Toolbar; return false }

    /**
     * Adds each selected item to the target collection and skips unselected ones; false is
     * returned for every item.
     */
    override fun visitItem(tree: ItemTree, item: TreeItem, i: Int): Boolean { if (item.isSelected) (target as ItemCollection).add(item); return false }

    /**
     * Has no effect, like putRecord, onItemClick and putChild below.
     */
    override fun flush() { }

    override fun putRecord(name: Name, value: ClassLiteral) { }

    /**
     * Supertypes whose declaration is not a ClassDescriptor are skipped. Each class is replaced by the
     * result of the target's `getJavaAnalogue` when that result is non-null.
     */
    override fun getNeighbors(o: Any?): Iterable<Any> {
        val typeTable = (o as ClassDescriptor).getTypeConstructor().getSupertypes()
        val arrayList = ArrayList<Any>()
        // Results follow the order of the supertypes. A supertype with a null declaration is
        // dropped the same way as one that is not a class.
        for (type in typeTable as Iterable<KotlinType>) {
            val declaration = type.getConstructor().getDeclarationDescriptor()
            val original = declaration?.getOriginal()
            val classSymbol = (original as? ClassDescriptor)?.let { candidate ->
                (target as JvmBuiltInsCustomizer).getJavaAnalogue(candidate) ?: candidate
            }
            if (classSymbol != null) arrayList.add(classSymbol)
        }
        return arrayList
    }

    /**
     * Only the names d1 and d2 get a visitor, built around this instance with index 0 and 1; every
     * other name returns null.
     */
    override fun getChild(name: Name): ArrayArgumentVisitor? {
        val argumentName = name.asString()
        return when { argumentName == "d1" -> DataArrayVisitor(this, 0); argumentName == "d2" -> DataArrayVisitor(this, 1); else -> null }
    }

    override fun onItemClick(view: View, i: Int, motionEvent: MotionEvent) { }

    override fun putChild(name: Name, enumClassId: ClassId, entryName: Name) { }

    /**
     * Shows an ActionDialog for the mail at position i. If the list is null or its entry is null,
     * a new Mail() is used instead; an index past the end of a non-null list still throws from
     * get.
     */
    override fun onItemLongClick(i: Int) {
        Log.e("Long Click", i.toString())
        val mailFragment = target as MailFragment
        val list = mailFragment.viewModel.mailList.getValue() as List<Mail?>?
        val mail = list?.get(i) ?: Mail()

        val choices = ActionDialog(mailFragment.requireContext(), R.style.BottomSheetDialogTheme)
        val rootView = mailFragment.layoutInflater.inflate(R.layout.popup_mail, null as ViewGroup?, false)
        val popupRoot = rootView as ConstraintLayout
        // missingId always holds the ID currently being looked up. When a lookup returns null, the
        // nested checks fall through to the end, and the exception names that first missing view.
        var missingId = R.id.divider_first
        if (ViewLookup.findChildViewById(R.id.divider_first, rootView) != null) {
            missingId = R.id.img_all
            val imgAll = ViewLookup.findChildViewById(R.id.img_all, rootView) as ImageView?
            if (imgAll != null) {
                missingId = R.id.img_read
                val imgRead = ViewLookup.findChildViewById(R.id.img_read, rootView) as ImageView?
                if (imgRead != null) {
                    missingId = R.id.ll_all
                    val ll_all = ViewLookup.findChildViewById(R.id.ll_all, rootView) as LinearLayout?
                    if (ll_all != null) {
                        missingId = R.id.ll_read
                        val ll_read = ViewLookup.findChildViewById(R.id.ll_read, rootView) as LinearLayout?
                        if (ll_read != null) {
                            missingId = R.id.tv_mark_read
                            val tv_mark_read = ViewLookup.findChildViewById(R.id.tv_mark_read, rootView) as TextView?
                            if (tv_mark_read != null) {
                                missingId = R.id.tv_title
                                if ((ViewLookup.findChildViewById(R.id.tv_title, rootView) as TextView?) != null) {
                                    choices.setContentView(popupRoot)
                                    // The label offers the opposite of the mail's current read
                                    // state.
                                    if (mail.mailRead) tv_mark_read.text = mailFragment.getString(R.string.mark_as_unread) else tv_mark_read.text = mailFragment.getString(R.string.mark_as_read)

                                    choices.show()
                                    choices.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    // For Arabic, compared ignoring case, both arrows switch to
                                    // the left-pointing drawable.
                                    if (AppSettings.getInstance().language.equals("ar", true)) { imgAll.setImageResource(R.drawable.arrow_left); imgRead.setImageResource(R.drawable.arrow_left) }
                                    // Night mode reads the is_night_mode preference, which
                                    // defaults to false. It swaps in the night background and
                                    // tints both icons white; day mode keeps the icons' own
                                    // colours.
                                    if (AppGlobals.getPreferences().pull("is_night_mode", false)) {
                                        popupRoot.setBackgroundResource(R.drawable.popup_rounded_bg_night)
                                        imgAll.setColorFilter(AppGlobals.getAppContext().getColor(R.color.white)); imgRead.setColorFilter(AppGlobals.getAppContext().getColor(R.color.white))
                                    } else {
                                        popupRoot.setBackgroundResource(R.drawable.popup_rounded_bg)
                                    }
                                    // The all row's listener gets the dialog and 10. The read
                                    // row's listener also gets the mail chosen above.
                                    ll_all.setOnClickListener(SingleTargetClickListener(choices, 10))
                                    ll_read.setOnClickListener(ClickHandler(11, choices, mail))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the resource name makes the
        // error message name the missing view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The toolbar's presenter, menu providers and menu callback are private to AppCompat 1.3, so
     * the change can't be handed on to them from here.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = target as Toolbar
    }

    /**
     * Stores a non-null query on the adapter, then filters with the raw query, null included,
     * through a SearchFilter made with 6. The result is false every time.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        val searchFragment = target as SearchFragment
        if (query != null) { val mAdapter = searchFragment.mAdapter; mAdapter.query = query }
        val mAdapter2 = searchFragment.mAdapter
        SearchFilter(mAdapter2, 6).filter(query)
        return false
    }

    /**
     * Kinds 2 and 12 and the else case count only 200 and 201 as success; kind 24 also accepts
     * 202.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            2 -> {
                val mailComposerActivity = target as MailComposerActivity
                mailComposerActivity.hideProgress()
                val code = response.code()
                if (code == 200 || code == 201) {
                    // A success code with a null body or null data only hides the progress and
                    // leaves the screen open.
                    val body = response.body() as NewMailResponse?
                    if (body != null && body.data != null) mailComposerActivity.finish()
                } else {
                    val state = AppSettings.provider.get()
                    // The raw error body text is shown, and null is passed when there is no error
                    // body.
                    val error: ResponseBody? = response.errorBody()
                    AppSettings.showError(state, error?.string())
                }
            }
            12 -> {
                val readMailActivity = target as ReadMailActivity
                readMailActivity.hideProgress()
                val code = response.code()
                if (code == 200 || code == 201) {
                    val body = response.body() as NewMailResponse?
                    if (body != null && body.data != null) {
                        // The read mail is removed from the shared list, matched by equals, and
                        // the same list is set back. This notifies LiveData observers of the
                        // removal before this screen closes.
                        val mailList = MailListHolder.mailLiveData
                        val arrayList = mailList.getValue() as ArrayList<Mail>
                        val mail = readMailActivity.mail
                        arrayList.remove(mail)
                        mailList.setValue(arrayList)
                        readMailActivity.finish()
                    }
                } else {
                    val state = AppSettings.provider.get()
                    val error: ResponseBody? = response.errorBody()
                    AppSettings.showError(state, error?.string())
                }
            }
            24 -> {
                val statusCallback = target as StatusCallback
                val code = response.code()
                if (code == 200 || code == 201 || code == 202) statusCallback.onSuccess("Success")
                else statusCallback.onFailure(Throwable(response.errorBody()!!.string()))
            }
            else -> {
                val resultCallback = target as ResultCallback
                val code = response.code()
                if (code != 200 && code != 201) {
                    val defaultMessage = AppGlobals.getAppContext().getString(R.string.request_error_msg)
                    val error: ResponseBody? = response.errorBody()
                    // The server's JSON error "message" field, or the generic error text when the
                    // body has none, is passed through onSuccess. A non-empty string means failure
                    // and an empty one means success.
                    resultCallback.onSuccess(try {
                        JsonParser().parse(error?.string()).asJsonObject.get("message").asString
                    } catch (e: Exception) {
                        defaultMessage
                    })
                } else {
                    // A body that is not a BaseResponse, or has no message, shows no toast; the
                    // callback still receives the empty success string.
                    val body = response.body() as? BaseResponse
                    val message = body?.message
                    if (message != null) Toast.makeText(AppGlobals.getAppContext(), message, Toast.LENGTH_SHORT).show()
                    resultCallback.onSuccess("")
                }
            }
        }
    }

    /**
     * Every kind except 4 and 15 treats an empty str as success. Kind 15 checks for the exact text
     * succeed, and kind 4 opens the login screen either way.
     */
    override fun onSuccess(str: String) {
        when (kind) {
            4 -> {
                val mainActivity = target as MainActivity
                mainActivity.binding.progressBar.visibility = View.GONE
                if (str.length > 0) Toast.makeText(mainActivity, str, Toast.LENGTH_SHORT).show()
                mainActivity.openLoginScreen()
            }
            10 -> {
                val baseActivity = AppGlobals.getBaseActivity()
                baseActivity.hideProgress()
                // Kind 10 shows nothing for an empty string or for the close-market confirmation
                // text, which is compared ignoring case and includes its trailing newline. Text
                // containing the deal-placed phrase also shows nothing. Other text appears in a
                // dialog only while the DealsFragment target is attached to an activity.
                if (str.length > 0 && !str.equals("Close Market Done Successfully.\n", true)) {
                    if (!str.contains("Your deal has been placed", true) && (target as DealsFragment).activity != null) {
                        val baseActivity2 = AppGlobals.getBaseActivity()
                        val dialog = baseActivity2.createMessageDialog(AppSettings.provider.get().appTitle, str)
                        dialog!!.show()
                    }
                }
            }
            14 -> {
                val registerActivity = target as RegisterActivity
                registerActivity.hideProgress()
                if (str.isEmpty()) { registerActivity.finish() }
                else { val dlg = registerActivity.createMessageDialog(AppSettings.provider.get().appTitle, str); dlg!!.show() }
            }
            15 -> {
                // Only the exact, case-sensitive text succeed swaps the form for the success view.
                // Any other text is both alerted and set as the input's error, and the progress
                // bar hides in both cases.
                val isSuccess = (str == "succeed")
                val resetPasswordActivity = target as ResetPasswordActivity
                if (isSuccess) { resetPasswordActivity.resetPasswordBinding.successView.visibility = View.VISIBLE; resetPasswordActivity.resetPasswordBinding.formView.visibility = View.GONE }
                else { AppSettings.provider.get(); AppSettings.alert(resetPasswordActivity, str); resetPasswordActivity.resetPasswordBinding.inputLayout.error = str }
                resetPasswordActivity.resetPasswordBinding.progressBar.visibility = View.GONE
            }
            else -> {
                val baseActivity = AppGlobals.getBaseActivity()
                baseActivity.hideProgress()
                // An empty string means success. With twoFactorFlag false, the setup dialog is
                // built and shown; with it true, the flag is cleared and the fragment updates its
                // state. A detached fragment returns before anything is shown.
                if (str.isEmpty()) { val twoFactorFlag = AppSettings.provider.get().twoFactorFlag; val securityFragment = target as SecurityFragment
                    if (!twoFactorFlag) { val activity = securityFragment.activity ?: return; val dashboard = activity as BaseActivity; val contentView = dashboard.findViewById<ViewGroup>(android.R.id.content); val inflater = securityFragment.layoutInflater; val view = inflater.inflate(R.layout.dialog_setup_2fa, null as ViewGroup?, false)
                        // Uses the same missing-view scheme as onItemLongClick: missingId tracks
                        // the lookup in progress.
                        var missingId = R.id.btn_copy
                        val btnCopy = ViewLookup.findChildViewById(R.id.btn_copy, view) as Button?
                        if (btnCopy != null) {
                            missingId = R.id.btn_verify
                            val btnVerify = ViewLookup.findChildViewById(R.id.btn_verify, view) as Button?
                            if (btnVerify != null) {
                                missingId = R.id.et_code
                                val etCode = ViewLookup.findChildViewById(R.id.et_code, view) as EditText?
                                if (etCode != null) {
                                    missingId = R.id.img_qrCode
                                    val imgQrCode = ViewLookup.findChildViewById(R.id.img_qrCode, view) as ImageView?
                                    if (imgQrCode != null) {
                                        missingId = R.id.ll_secretCode
                                        if ((ViewLookup.findChildViewById(R.id.ll_secretCode, view) as LinearLayout?) != null) {
                                            missingId = R.id.progressBar
                                            if ((ViewLookup.findChildViewById(R.id.progressBar, view) as ProgressBar?) != null) {
                                                // This ID comes from the com.hbb20 library's R
                                                // class, not the app's.
                                                missingId = com.hbb20.R.id.rl_title
                                                if ((ViewLookup.findChildViewById(com.hbb20.R.id.rl_title, view) as RelativeLayout?) != null) {
                                                    missingId = R.id.tv_securityCode
                                                    val tvSecurityCode = ViewLookup.findChildViewById(R.id.tv_securityCode, view) as TextView?
                                                    if (tvSecurityCode != null) {
                                                        val dialogSetup2faBinding = SetupTwoFactorBinding(view as ConstraintLayout, btnCopy, btnVerify, etCode, imgQrCode, tvSecurityCode)
                                                        val setupLiveData = AccountRepository.twoFactorData
                                                        val setupValue = setupLiveData.getValue()
                                                        // Reads the setup data cached in
                                                        // AccountRepository.twoFactorData; a null value
                                                        // throws here, before any dialog is built.
                                                        val twoFactorForm: DataModel.TwoFactorForm = (setupValue!! as TwoFactorAuthResponse).data
                                                        // The secret code is set first. The QR image is a
                                                        // PNG data URI whose prefix is stripped, ignoring
                                                        // case, and the rest is decoded as Base64. Malformed
                                                        // Base64 throws IllegalArgumentException, which is
                                                        // caught, so the dialog still opens without the
                                                        // image. decodeByteArray returns null for bytes that
                                                        // aren't an image, which leaves the ImageView empty.
                                                        try { tvSecurityCode.text = twoFactorForm.secretCode; val qrCodeImage = twoFactorForm.qrCodeImage; val replaced = qrCodeImage.replace("data:image/png;base64,", "", true); val decode = Base64.decode(replaced, Base64.DEFAULT); val compressedImage = BitmapFactory.decodeByteArray(decode, 0, decode.size); imgQrCode.setImageBitmap(compressedImage) }
                                                        catch (e: IllegalArgumentException) { e.printStackTrace() }

                                                        val copyClick = TripleTargetClickListener(dashboard, dialogSetup2faBinding, securityFragment, 8)
                                                        dialogSetup2faBinding.btnCopy.setOnClickListener(copyClick)

                                                        val dialogBuilder = AlertDialog.Builder(activity)
                                                        dialogBuilder.setView(dialogSetup2faBinding.root)
                                                        val setupDialog: Dialog = dialogBuilder.create()
                                                        setupDialog.setCanceledOnTouchOutside(true)

                                                        // The verify listener is built after create()
                                                        // because it takes the dialog as an argument.
                                                        val verifyClick = QuadTargetClickListener(dialogSetup2faBinding, dashboard, securityFragment, setupDialog, 2)
                                                        dialogSetup2faBinding.btnVerify.setOnClickListener(verifyClick)

                                                        // Touching outside cancels the dialog, as set above,
                                                        // and cancelling runs this handler.
                                                        val cancelClick = DialogCancelHandler(securityFragment)
                                                        setupDialog.setOnCancelListener(cancelClick)

                                                        setupDialog.show()
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    } else { AppSettings.provider.get().twoFactorFlag = false; securityFragment.updateTwoFactorState() }
                } else {
                    // Text containing failed to connect to, ignoring case, is replaced by the
                    // app's localized connection message; other text is shown unchanged.
                    val message = if (str.contains("failed to connect to", true)) AppGlobals.getAppContext().getString(R.string.failed_connect_server) else str
                    AlertDialog.Builder(AppGlobals.getBaseActivity()).setTitle(AppSettings.provider.get().appTitle).setMessage(message).setPositiveButton(android.R.string.ok, DialogButtonHandler(1)).show()
                }
            }
        }
    }

    /**
     * Stores recognised values on the HeaderReader target by key; an unlisted key or a value of
     * the wrong type is ignored. k is mapped through Kind.getById, and an id with no match becomes
     * UNKNOWN. An empty xs string leaves extraString unchanged.
     */
    override fun putValue(name: Name, o: Any?) {
        val key = name.asString()
        val reader = target as HeaderReader
        when (key) {
            "k" -> if (o is Int) { val kindObj = KotlinClassHeader.Kind.getById(o) as KotlinClassHeader.Kind?; reader.headerKind = kindObj ?: KotlinClassHeader.Kind.UNKNOWN }
            "mv" -> if (o is IntArray) reader.metadataVersion = o
            "xs" -> if (o is String) { if (o.isNotEmpty()) reader.extraString = o }
            "xi" -> if (o is Int) reader.extraInt = o
        }
    }

    /**
     * Completion goes to the TaskSink that the source-and-sink constructor stored as target.
     */
    override fun onComplete() { (target as TaskSink).onComplete() }

    /**
     * Returns null for every class and name, so no nested visitor is offered.
     */
    override fun getSubChild(classId: ClassId, name: Name): ArgumentVisitor? { return null }
}
