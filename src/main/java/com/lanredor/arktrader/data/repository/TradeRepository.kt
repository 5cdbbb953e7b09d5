/*
 * Keeps the saved logins read from Realm in a list changed on the main thread and in a LiveData,
 * and runs the login that produces one to save. login records the key "<user> @ <server>" and
 * waits on the main dispatcher for UserRepository.login's callback to resume it. On success it
 * connects RedisManager and posts a filled UnPwRealm to accountLiveData; on failure it posts the
 * error text to errorMessage. deleteUser and saveAccount write to Realm and then call
 * loadAccounts, so both views of the list catch up.
 */
package com.lanredor.arktrader.data.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.RedisManager
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiCallback
import unnamed.prefs
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The user's saved logins (Realm) and watch list, and the login that saves one.
 */
object TradeRepository {
    /** "<user> @ <server>" of the login in progress. */
    var traceTag = ""

    /** "<name> @ <server>" of the saved login in use. */
    var selectedRealmKey = ""

    /**
     * Changed only on the main thread, by loadAccounts; findUserById and findUserByName search it.
     */
    val savedAccounts = ArrayList<UnPwRealm>()

    /**
     * Gets a copy of each load; postValue lets loadAccounts run on any thread.
     */
    val accountsLiveData = MutableLiveData<List<UnPwRealm>>()

    /** A login's outcome for the login screen that asked for it: a later screen hears only later ones. */
    class LoginOutcome<T> : MutableLiveData<T>() {
        // Counts every value set; postValue ends in setValue on the main thread, so posted values
        // count too.
        var logins = 0
        override fun setValue(value: T?) = super.setValue(value.also { logins++ })
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Only values set after this observer joins reach it, although LiveData replays its
            // held value on subscribe. For example, if logins is 3 when observing starts, the
            // third value is skipped and the fourth is delivered.
            val before = logins
            super.observe(owner) { if (logins > before) observer.onChanged(it) }
        }
    }

    /** The login that has just succeeded, for the login screen to save. */
    val accountLiveData = LoginOutcome<UnPwRealm?>()

    /** Why the login has just failed, for its login screen to show once. */
    val errorMessage = LoginOutcome<String?>()

    private fun realm() = Realm.open(ATraderApp.realmConfig)

    /** Reads the saved logins into savedAccounts, which the screens read on the main thread (so it changes there). */
    fun loadAccounts() {
        val stored = realm().query<UnPwRealm>().find()
        val swap = Runnable { savedAccounts.clear(); savedAccounts.addAll(stored) }
        // On the main thread the swap happens at once; from any other thread it is posted, so
        // savedAccounts may still hold the old list when this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) swap.run() else Handler(Looper.getMainLooper()).post(swap)
        accountsLiveData.postValue(ArrayList(stored))
    }

    fun findUserById(id: String) = savedAccounts.firstOrNull { it.id == id }

    /**
     * Names match ignoring case, so "Bob" finds a login saved as "bob"; the first match wins.
     */
    fun findUserByName(name: String) = savedAccounts.firstOrNull { it.username.equals(name, true) }

    suspend fun deleteUser(id: String) {
        realm().write { delete(query<UnPwRealm>("id == $0", id).find()) }
        loadAccounts()
    }

    suspend fun saveAccount(account: UnPwRealm) {
        // UpdatePolicy.ALL overwrites a stored login with the same primary key instead of failing
        // on the duplicate.
        realm().write { copyToRealm(account, UpdatePolicy.ALL) }
        loadAccounts()
    }

    /** Keeps the watch list ("1|2|…") of the account in use, under its id. */
    suspend fun saveSymbolIds(symbolIds: String) {
        prefs().push(AppSettings.getInstance().accountId, symbolIds)
    }

    /**
     * Logs in at [serverName] through UserRepository (login, accounts, account data). On success
     * the login goes to accountLiveData, to be saved; a failure goes to errorMessage. [currentUser]
     * is the account to open, if one is chosen. [onDone] runs at the end either way.
     */
    suspend fun login(
        userName: String,
        password: String,
        serverName: String,
        proxyServerUrl: String,
        balanceServerUrl: String,
        currentUser: User?,
        onDone: suspend () -> Unit
    ) {
        selectedRealmKey = "$userName @ $serverName"
        traceTag = selectedRealmKey
        currentUser?.let { prefs().push("SELECTED_ACCOUNT_ID", it.id) }
        // The callback is registered on the main thread, and the coroutine waits until onSuccess
        // or onFailure resumes it, with null for success or with the error.
        val failure = withContext(Dispatchers.Main) {
            suspendCoroutine<Throwable?> { continuation ->
                UserRepository.login(userName, password, object : ApiCallback {
                    // An answer that is not successful becomes a Throwable carrying the generic
                    // request error text.
                    override fun onSuccess(data: Any?, success: Boolean) =
                        continuation.resume(if (success) null else Throwable(ATraderApp.instance.getString(com.forextapp.forext.R.string.request_error_msg)))

                    override fun onFailure(t: Throwable) = continuation.resume(t)
                })
            }
        }
        if (failure == null) {
            RedisManager.connect()
            val settings = AppSettings.getInstance()
            // The id is the same "<user> @ <server>" key, so the same name on the same server
            // always gives the same id.
            accountLiveData.postValue(UnPwRealm().apply {
                id = selectedRealmKey
                name = userName
                username = userName
                realnUsername = settings.currentUser.userName
                this.password = password
                server = serverName
                proxyServerUrls = proxyServerUrl
                this.balanceServerUrl = balanceServerUrl
                userID = settings.accountId
                // If no user matches the account id, the account string is empty.
                accountString = UserRepository.findUserById(settings.accountId)?.accountString().orEmpty()
            })
        } else {
            errorMessage.postValue(failure.message)
        }
        // Runs after either outcome has been posted, but observers may not have received the post
        // yet.
        onDone()
    }
}
