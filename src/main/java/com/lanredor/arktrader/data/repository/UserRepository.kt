/*
 * Keeps the signed-in session as a process-wide singleton: login posts the credentials, server
 * name and a device string, and a 200 or 201 reply is stored, saved to settings and followed by a
 * user-list fetch handled in UsersCallback. Errors reach the caller's ApiCallback, using the
 * server's "message" text when the error body has one. login must run before UsersCallback fires,
 * because both share the lateinit mCallback. startHeartBeat checks the stored credentials and base
 * URL and reports the result by suspending. verifyEmail is separate and uses only the callback
 * passed to it.
 */
package com.lanredor.arktrader.data.repository

import androidx.lifecycle.MutableLiveData
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.response.EmailVerificationResponse
import com.lanredor.arktrader.data.model.response.GetUserResponse
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.forextapp.forext.R
import com.google.gson.JsonParser

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.CrashLogger
import unnamed.DeviceInfo
import unnamed.MultiTypeHandler
import unnamed.EventBus
import unnamed.ServerStore
import unnamed.appContext
import unnamed.appVersion
import unnamed.prefs

object UserRepository {
    /**
     * Assigned only inside login and replaced on every call.
     */
    private lateinit var mLoginCall: Call<LoginResponse>
    val loginResponse = MutableLiveData<LoginResponse>()

    private lateinit var mGetUsersCall: Call<GetUserResponse>
    private var refreshCall: Call<*>? = null
    private var verifyCall: Call<*>? = null
    private var accountCall: Call<*>? = null

    /**
     * Set by login and read by UsersCallback; reading it before any login throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCallback: ApiCallback

    val secondaryLiveData = MutableLiveData<Any?>()

    /**
     * Starts as an empty list, so observers never see null before the first fetch.
     */
    val usersLiveData = MutableLiveData<List<User>>().apply { setValue(emptyList()) }

    @JvmField
    val accountUsers = mutableListOf<User>()

    /**
     * Matches ids case-insensitively and returns the first match, or null for an unknown id or an
     * empty list.
     */
    fun findUserById(userID: String) = accountUsers.firstOrNull { it.id.equals(userID, true) }
    /**
     * Uses the same lookup as findUserById; returns null when no user matches or the matching user
     * has no accountId.
     */
    fun getAccountIdByUserId(userID: String): String? {
        val account = accountUsers.firstOrNull { it.id.equals(userID, true) }
        return account?.accountId
    }

    /**
     * A main-dispatcher scope with a supervisor job; the heartbeat job runs here.
     */
    private val scope = MainScope()

    @JvmField
    var isInitial = true

    var loginInProgress = false

    /** Set when the user logs out, until the next login. */
    @JvmField
    var isLoggedOut = false

    /** Hears how the logout request ended (the main screen's ResultCallback). */
    var logoutListener: Any? = null

    fun login(userName: String, password: String, callback: ApiCallback) {
        mCallback = callback

        // For example, app version "1.2" and device id "abc" give "Android v1.2@abc".
        val deviceInfo = "Android v${appVersion()}@${DeviceInfo.instance.androidId}"
        var serverName: String = ServerStore.currentServer.companyName
        // Falls back to the saved server name when the current server has no company name; that
        // value can also be empty.
        if (serverName.isEmpty()) {
            serverName = prefs().pull("selectedServerName", "")
        }

        mLoginCall =
            ApiClient.service.login(
                DataModel.LoginInRequestModel(
                    userName,
                    password,
                    serverName,
                    deviceInfo,
                ),
            ).apply {
                enqueue(
                    object : Callback<LoginResponse> {
                        // Transport or I/O failures go straight to the callback, with no parsing.
                        override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                            mCallback.onFailure(t)
                        }

                        override fun onResponse(
                            call: Call<LoginResponse>,
                            response: Response<LoginResponse>,
                        ) {
                            // Only 200 and 201 count as success, so another 2xx such as 204 goes
                            // to the error branch.
                            if (response.code() == 200 || response.code() == 201) {
                                onLoginSuccess(response)
                            } else {
                                // Expects a JSON object with a string "message"; a missing body,
                                // non-JSON text or a missing field throws and falls back to the
                                // generic resource string.
                                val error = try {
                                    JsonParser().parse(response.errorBody()?.string()).asJsonObject["message"].asString
                                } catch (e: Exception) {
                                    ATraderApp.instance.getString(R.string.request_error_msg)
                                }

                                mCallback.onFailure(Throwable(error))
                            }
                        }
                    },
                )
            }
    }

    /**
     * The body is stored in LiveData first and then read back with !!, so a 2xx reply with a null
     * body throws here. setValue needs the main thread, where Retrofit's Android callbacks arrive.
     */
    fun onLoginSuccess(response: Response<LoginResponse>) {
        loginResponse.setValue(response.body())

        AppSettings.getInstance().saveLoginResponse(loginResponse.getValue()!!)
        isInitial = false
        isLoggedOut = false
        // The rest of the login result, success or failure, is reported from UsersCallback through
        // mCallback.
        mGetUsersCall =
            ApiClient.service.getUser().apply {
                enqueue(UsersCallback())
            }

        MultiTypeHandler.getInstance()
            .playSound(appContext(), "login")
        EventBus.call("", "com.lanredor.arktrader.LoginSuccess")
    }

    @JvmField
    var heartBeatJob: Job? = null

    /**
     * Resumes false when the stored credentials or base URL are missing, and true once the
     * launched job runs; the shown code never resumes with null.
     */
    @JvmStatic
    suspend fun startHeartBeat(): Boolean? {
        return suspendCoroutine { continuation ->

            val userName = prefs().pull("username", "")
            val password = prefs().pull("password", "")
            // An empty username or password logs three diagnostic lines and resumes false without
            // starting any job.
            if (userName.isEmpty() || password.isEmpty()) {
                // Logging errors are swallowed so they cannot stop the continuation from resuming.
                try {
                    CrashLogger.getInstance().log("startHeartBeat failed + Username is empty || password is empty")
                } catch (e: Exception) {
                }
                val autoLoginLog = "startHeartBeat failed + auto login + ${prefs().pull("autoLogin", false)}"
                try {
                    CrashLogger.getInstance().log(autoLoginLog)
                } catch (e: Exception) {}
                val dedicatedMobileLog =
                    "startHeartBeat failed + auto login + ${prefs().pull("SELECTED_SERVER_HAS_DEDICATED_MOBILE", false)}"
                try {
                    CrashLogger.getInstance().log(dedicatedMobileLog)
                } catch (e: Exception) {}
                continuation.resume(false)
                return@suspendCoroutine
            }

            val baseUrl = AppSettings.getInstance().baseUrl
            // An empty base URL gets the same three-line diagnostics and a false result.
            if (baseUrl.isEmpty()) {
                try {
                    CrashLogger.getInstance().log("startHeartBeat failed + Baseurl is empty")
                } catch (e: Exception) {
                }

                val autoLoginLog = "startHeartBeat failed + auto login + ${prefs().pull("autoLogin", false)}"
                try {
                    CrashLogger.getInstance().log(autoLoginLog)
                } catch (e: Exception) {}
                val dedicatedMobileLog =
                    "startHeartBeat failed + auto login + ${prefs().pull("SELECTED_SERVER_HAS_DEDICATED_MOBILE", false)}"
                try {
                    CrashLogger.getInstance().log(dedicatedMobileLog)
                } catch (e: Exception) {}
                continuation.resume(false)
                return@suspendCoroutine
            }

            // Captured by the job as a guard against a second resume.
            var status = false
            // Any previous heartbeat job is cancelled before a new one is launched on the main
            // scope. A job starts atomically, so one cancelled before it ran still resumes its caller.
            heartBeatJob?.cancel()
            heartBeatJob = null

            heartBeatJob = scope.launch(start = CoroutineStart.ATOMIC) {
                // The continuation may only be resumed once
                if (!status) {
                    status = true
                    continuation.resume(true)
                }
            }
        }
    }

    /**
     * The parameter shadows the object's mCallback, so verifying an email leaves the callback set
     * by login untouched.
     */
    fun verifyEmail(
        email: String,
        token: String,
        mCallback: ApiCallback,
    ) {
        ApiClient.service.verifyEmail(DataModel.EmailVerificationForm(email, token))
            .enqueue(
                object : Callback<EmailVerificationResponse> {
                    override fun onFailure(
                        call: Call<EmailVerificationResponse>,
                        t: Throwable,
                    ) {
                        mCallback.onFailure(t)
                    }

                    override fun onResponse(
                        call: Call<EmailVerificationResponse>,
                        response: Response<EmailVerificationResponse>,
                    ) {
                        // Every HTTP reply counts as delivered; the flag is isSuccessful (any
                        // 2xx), unlike login's 200/201 test.
                        mCallback.onSuccess(null, response.isSuccessful)
                    }
                },
            )
    }
}
