/*
 * Drives the login screen: it fills the username and password from saved accounts, lets the user
 * pick a broker server and proxy, and passes credentials to LoginViewModel, either typed in or
 * decrypted through a biometric prompt. onCreate wires the saved-account dropdown and the LiveData
 * observers. onResume subscribes to server events and calls setupButtons, which in turn calls
 * setupUnPwFields to attach the adapter and load accounts. Server and proxy choices live in the
 * ServerStore singleton and in prefs, which setupServerSelection and setCurrentProxyServer read
 * and write. Login outcomes arrive through the observed loginResponse and accountLiveData, not as
 * return values.
 */
package com.lanredor.arktrader.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.ATraderApp.Companion.context
import com.lanredor.arktrader.ATraderApp.Companion.prefs
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.RedisManager
import com.lanredor.arktrader.data.model.ProxyServer
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.viewmodel.LoginViewModel
import com.google.gson.Gson
import com.forextapp.forext.R
import io.realm.kotlin.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import unnamed.ActivityInitializer
import unnamed.ActivityLoginBinding
import unnamed.AutoLoginListener
import unnamed.BiometricPromptUtils
import unnamed.CiphertextWrapper
import unnamed.logException
import unnamed.EventBus
import unnamed.InitializationAction
import unnamed.KeyHelper
import unnamed.LoginResponseObserver
import unnamed.LoginTextWatcher
import androidx.lifecycle.ViewModelProvider
import unnamed.ObserverAdapter
import unnamed.PasswordKeyListener
import unnamed.ProxyServerAdapter
import unnamed.ServerListener
import unnamed.ServerStore
import unnamed.UserNamesAdapter
import unnamed.UsernameTouchListener

class LoginActivity : BaseActivity() {

    lateinit var binding: ActivityLoginBinding
    lateinit var loginViewModel: LoginViewModel
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var userNamesAdapter: UserNamesAdapter
    val keyHelper = KeyHelper()
    /**
     * Replaced in onCreate by the list TradeRepository.savedAccounts returns, and the username
     * filter in setupUnPwFields reads this same list.
     */
    var savedUsers: ArrayList<UnPwRealm> = ArrayList()
    /**
     * Limits the server-selection intro to one attempt per activity instance, on top of the
     * SERVER_INTRO pref that stops it for good.
     */
    var introShown = false
    /**
     * Subscribed in onResume and unsubscribed in onPause, so it only receives GetServers events
     * while the screen is in the foreground.
     */
    val serverListener = ServerListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInitializer.initialize(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        binding = ActivityLoginBinding.bind(view)
        setContentView(view)
        // Every time the screen is created, the shared settings are marked as logged out.
        AppSettings.getInstance().loggedIn = false

        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        savedUsers = TradeRepository.savedAccounts

        // The first callback runs when a saved account is picked from the dropdown, and the second
        // when its delete option is chosen.
        userNamesAdapter = UserNamesAdapter(
            this,
            savedUsers,
            { _, position ->
                val userID = userNamesAdapter.getData()[position].id
                binding.etUsername.setText(userNamesAdapter.getData()[position].name)
                val user = TradeRepository.findUserById(userID)
                user?.let {
                    binding.etPassword.setText(it.password)
                    binding.textServer.setText(getString(R.string.broker_label, it.server))
                    val server = ServerStore.serverStore.value.findServer(it.server)

                    // A saved balancer URL takes precedence. For example, a user with
                    // balanceServerUrl X ends with only the balancer whose URL is X selected, and
                    // the proxies are left as they were.
                    val balanceServerUrl = it.balanceServerUrl
                    if (!balanceServerUrl.isNullOrBlank()) {
                        server.balanceServers?.forEach { balanceserver ->
                            balanceserver.selected = balanceserver.URL == it.balanceServerUrl
                        }
                    } else {
                        val proxyServerUrls = it.proxyServerUrls
                        if (!proxyServerUrls.isNullOrBlank()) {
                            val proxyServer = server.proxyServers?.find { proxyServer ->
                                proxyServer.URL == it.proxyServerUrls
                            }
                            // If no proxy URL matches, the proxy named "primary" (any case) is
                            // marked selected, but the other proxies keep their flags. If both
                            // saved URLs are blank, nothing is changed.
                            if (proxyServer == null) {
                                server.proxyServers?.find { proxyserver -> proxyserver.name.equals(
                                    "primary",
                                    true
                                ) }?.selected = true
                            } else {
                                server.proxyServers?.forEach { proxyserver ->
                                    proxyserver.selected = proxyserver.URL == proxyServer.URL
                                }
                            }
                        }
                    }
                    // The edited server is written back to the store before setupServerSelection
                    // rebuilds the picker from ServerStore.currentServer.
                    ServerStore.serverStore.value.updateServer(server)
                    setupServerSelection()
                }
                binding.etUsername.dismissDropDown()
                // Runs even when findUserById returns null, so picking an entry always re-applies
                // the current server.
                RedisManager.applyServer(ServerStore.currentServer)

            },
            { _, position ->
                // Delete option selected
                CoroutineScope(Dispatchers.IO).launch {
                    // The deletion runs on the IO dispatcher, and this callback does not change
                    // the dropdown's list itself.
                    val deletion = async {
                        val userID = userNamesAdapter.getData()[position].id
                        TradeRepository.deleteUser(userID)
                    }
                    deletion.await()
                }
            }
        )

        ATraderApp.workScheduled = false

        // Login results are handled by LoginResponseObserver, and error messages are shown as they
        // arrive.
        loginViewModel.loginResponse.observe(this, LoginResponseObserver(this))
        loginViewModel.errorMessage.observe(this, ObserverAdapter({ msg -> msg?.let { showMessage(it) } }))
        TradeRepository.accountLiveData.observe(this, ObserverAdapter({ account -> account?.let {
            if (binding.chbRemember.isChecked) {
                lifecycleScope.launch {
                    // The account is saved unless all three hold at once: setAsDefault is false,
                    // ATraderApp.ready is true, and demoParentUserID is not "-1". For example,
                    // with setAsDefault false, ready true and ID "5", nothing is saved; with ID
                    // "-1", the account is saved.
                    if (!(!it.setAsDefault && ATraderApp.ready && !ServerStore.currentServer.demoParentUserID.equals("-1"))) {

                        // Cleared before saving, so every copy stored here has setAsDefault false.
                        it.setAsDefault = false

                        TradeRepository.saveAccount(it)

                    }
                }
            }

            // Trial accounts get the trial server, and all others get the server that matches the
            // COMPANY_NAME resource. authCheck runs only after that choice is made.
            if (it.trialAccount) {
                ServerStore.setTrial(it, applicationContext)
            } else {
                ServerStore.setCurrentServer(ServerStore.serverStore.value.findServer(getString(R.string.COMPANY_NAME)), applicationContext)
            }
            loginViewModel.authCheck()
        } })
        )

        Log.i(tag, "onCreate: $savedInstanceState")
    }

    override fun onPause() {
        super.onPause()
        EventBus.unsubscribe("com.lanredor.arktrader.GetServers", serverListener)
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        EventBus.subscribe("com.lanredor.arktrader.GetServers", serverListener)
        // Restores the selected server URL from prefs, with an empty string when it was never
        // stored.
        AppSettings.getInstance().selectedServerUrl = prefs.pull("SELECTED_SERVER_URL", "")
        hideKeyboard(context, binding.etUsername)
        val canAuthenticate = BiometricManager.from(applicationContext).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        )
        // The biometric link is offered only when the device supports weak biometrics, this is not
        // the first run, and biometrics were enabled. When UserRepository.isInitial is true, the
        // prompt also opens by itself.
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS && !prefs.pull("isFirstRun", true) && prefs.pull("isBiometricEnabled", false)) {
            binding.tvUseBiometrics.visibility = View.VISIBLE
            binding.tvUseBiometrics.paintFlags = binding.tvUseBiometrics.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.tvUseBiometrics.setOnClickListener {
                showBiometricPromptForDecryption()
            }
            if (UserRepository.isInitial) {
                showBiometricPromptForDecryption()
            }
        } else {
            binding.tvUseBiometrics.visibility = View.GONE
        }
        val username = prefs.pull("username", "")
        val password = prefs.pull("password", "")
        prefs.pull("autoLogin", true)
        setupButtons()
        val serverStore = ServerStore.serverStore

        // With no company name on the current server, the selected server name is first restored
        // from prefs. In both branches showBrokerName calls setupButtons again, so onResume runs
        // it twice.
        if (ServerStore.currentServer.companyName != "") showBrokerName() else {
            AppSettings.getInstance().selectedServerName = prefs.pull("selectedServerName", "")
            showBrokerName()
        }

        // The proxy picker is only built once some servers are cached.
        if (serverStore.value.cachedServers.isNotEmpty()) setupServerSelection()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupUnPwFields() {

        // Each edit refilters the saved accounts by prefix, ignoring case, against both username
        // and realnUsername. For example, typing "ab" matches "ABC1" and "abx9".
        binding.etUsername.addTextChangedListener(LoginTextWatcher({ updated ->
            userNamesAdapter.getData().clear()
            userNamesAdapter.setFilteredList(savedUsers.filter {

                it.username.startsWith(
                    updated.uppercase(),
                    ignoreCase = true
                ) || it.realnUsername.startsWith(
                    updated.uppercase(),
                    ignoreCase = true
                ) })
            binding.etUsername.showDropDown()
        }))

        binding.etUsername.setAdapter(userNamesAdapter)
        // Any touch opens the dropdown, and the click is passed on through performClick.
        binding.etUsername.setOnTouchListener(UsernameTouchListener({ binding.etUsername.showDropDown()
            binding.etUsername.performClick()
        }))

        // Accounts are loaded after the adapter is attached.
        TradeRepository.loadAccounts()
    }

    fun setupButtons() {
        // A non-empty COMPANY_NAME resource marks the app as ready whenever the buttons are set
        // up.
        if (context.getString(R.string.COMPANY_NAME).isNotEmpty()) ATraderApp.ready = true
        binding.textServer.apply {
            setOnClickListener {
                // When not ready, the COMPANY_NAME server is made current before the
                // server-selection mode opens.
                if (!ATraderApp.ready) ServerStore.setCurrentServer(ServerStore.serverStore.value.findServer(getString(R.string.COMPANY_NAME)), context.applicationContext)
                startMainActivity(this@LoginActivity, MODE_SELECT_SERVER)
            }
        }
        binding.btnLogin.setOnClickListener {
                attemptLogin()
        }
        binding.tvForgetPassword.setOnClickListener { openActivity(ResetPasswordActivity::class.java) }
        // The real-account path clears the ready flag and the server label before opening
        // registration.
        binding.btnReal.setOnClickListener { ATraderApp.ready = false; binding.textServer.text = null; startMainActivity(this, LoginFragment.REAL_ACCOUNT) }

        // The real-account button needs a realAccountURL, and register is hidden when
        // demoParentUserID is "-1". The "or" text is hidden only when both buttons are, for
        // example with ID "-1" and an empty realAccountURL.
        if (ServerStore.currentServer.realAccountURL.isNotEmpty()) binding.btnReal.visibility = View.VISIBLE else binding.btnReal.visibility = View.GONE
        if (ServerStore.currentServer.demoParentUserID.equals("-1", ignoreCase = true)) binding.registerBtn.visibility = View.GONE else binding.registerBtn.visibility = View.VISIBLE
        if (ServerStore.currentServer.demoParentUserID.equals("-1", ignoreCase = true) && ServerStore.currentServer.realAccountURL.isEmpty()) binding.tvOr.visibility = View.GONE else binding.tvOr.visibility = View.VISIBLE
        binding.registerBtn.setOnClickListener {
            startMainActivity(this@LoginActivity, LoginFragment.REGISTRATION)
        }
        // The pref defaults to true and is written back right away, so it always exists after the
        // first setup.
        binding.chbRemember.isChecked = prefs.pull("autoLogin", true)
            prefs.push("autoLogin", binding.chbRemember.isChecked)
            binding.chbRemember.setOnCheckedChangeListener(AutoLoginListener({
                prefs.push("autoLogin", it)
            }))

        // Enter on key-down starts a login and consumes the event. Other keys return false and
        // pass through.
        binding.etPassword.setOnKeyListener(PasswordKeyListener(listener = { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                attemptLogin()
                return@PasswordKeyListener true
            }
            return@PasswordKeyListener false
        }))

        setupUnPwFields()

        // The username is prefilled for auto-login or biometric users. The password is prefilled
        // only with auto-login and no biometrics, because biometric users get it from the prompt
        // instead.
        if (prefs.pull("autoLogin", false) || prefs.pull("isBiometricEnabled", false)) binding.etUsername.setText(prefs.pull("username", ""))
        if (prefs.pull("autoLogin", false) && !prefs.pull("isBiometricEnabled", false)) binding.etPassword.setText(prefs.pull("password", ""))
        }

    fun setupServerSelection() {
        val server = ServerStore.currentServer
        // Nothing is set up for a server without both a company name and a URL.
        if (server.companyName.isEmpty() || server.serverUrl.isEmpty()) return
        // The server picker is offered only when a proxy other than the primary one exists
        if ((server.proxyServers ?: emptyList()).any { (it.name ?: "").lowercase() != "primary" }) {
            binding.serverLayout.visibility = View.VISIBLE
            binding.serverLayout.isEndIconVisible = true
        } else {
            // With only the primary proxy, the picker is hidden once ready. Otherwise it stays
            // visible without its dropdown icon.
            if (ATraderApp.ready) {
                binding.serverLayout.visibility = View.GONE
            } else {
                binding.serverLayout.visibility = View.VISIBLE
                binding.serverLayout.isEndIconVisible = false
            }
        }
        // When a balancer is selected, the proxy fallback and the spinner setup are skipped.
        val noBalancerSelected = server.balanceServers?.firstOrNull { it.selected } == null
        if (noBalancerSelected) {
            // Fall back to the primary proxy when none is selected
            server.proxyServers?.firstOrNull { it.selected } ?: server.proxyServers?.find { it.name.equals("primary", true) }?.apply { selected = true }
            // The selected proxy goes through onSelectedProxy to setCurrentProxyServer, which
            // persists it.
            server.proxyServers?.firstOrNull { it.selected }
                ?.let { onSelectedProxy(it) }
            // The spinner lists proxies sorted by name and is only given an adapter when there is
            // at least one.
            val proxyServers = (server.proxyServers ?: emptyList()).sortedBy { it.name }
            if (proxyServers.isNotEmpty()) {
                binding.spServers.adapter = ProxyServerAdapter(this, proxyServers) { onSelectedProxy(it) }
            }
        }
        binding.serverLayout.setEndIconOnClickListener { binding.spServers.performClick() }
        // The intro appears only before the app is ready, once per instance, and never after its
        // completion callback has set SERVER_INTRO.
        if (!ATraderApp.ready && !introShown) {
            introShown = true
            if (!prefs.pull("SERVER_INTRO", false)) {
                val target = createSelectServerIntro(binding.textServer, context.getString(R.string.select_server_intro_Tittle), context.getString(R.string.select_server_intro_Description))
                showIntro(target!!) {
                    prefs.push("SERVER_INTRO", true)
                }
            }
        }
    }

    private fun onSelectedProxy(proxy: ProxyServer) {
        setCurrentProxyServer(proxy)
    }

    /**
     * A null proxy yields an empty URL, so every proxy with a non-empty URL is deselected and an
     * empty string is stored in prefs.
     */
    fun setCurrentProxyServer(proxy: ProxyServer?) {
        val server = ServerStore.currentServer
        if (server.companyName.isEmpty() || server.serverUrl.isEmpty()) return
        val selectedProxyUrl = proxy?.URL ?: ""
        server.proxyServers?.forEach {
            it.selected = it.URL == selectedProxyUrl
        }
        prefs.push("SELECTED_PROXY_SERVER_URL", selectedProxyUrl)

        val serverStore = ServerStore.serverStore
        serverStore.value
        // The server is first updated in memory. Saving and the Realm write then run on the IO
        // dispatcher.
        ServerStore.storeServer(server)
        serverStore.value.updateServer(server)
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            async {
                val store = ServerStore.serverStore
                store.value.saveServer(server)

                // The Realm instance is opened only for this one write and closed right after it.
                val realm = Realm.open(ATraderApp.realmConfig)
                realm.write {

                    InitializationAction(4).invoke(this)
                }
                realm.close()
            }
        }

        // The adapter refresh is posted to the spinner so it runs on the UI thread after the
        // selection flags change.
        lifecycleScope.launch {
            binding.spServers.post {
                (binding.spServers.adapter as? ProxyServerAdapter)?.notifyDataSetChanged()
            }
        }
    }

    fun showBrokerName() {
        // Applying the server and rebuilding the buttons keep the label, Redis target and button
        // visibility consistent with the same server.
        binding.textServer.setText("Broker: " + AppSettings.getInstance().selectedServerName)
        RedisManager.applyServer(ServerStore.currentServer)
        setupButtons()
    }

    fun attemptLogin() {
        val username: String = binding.etUsername.text.toString()
        val password: String = binding.etPassword.text.toString()

        // An empty username or password shows a short toast and returns without starting a login.
        if (username.isEmpty()) {
            Toast.makeText(
                context,
                getString(R.string.empty_username_warning), Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        if (password.isEmpty()) {
            Toast.makeText(
                context,
                getString(R.string.empty_password_warning), Toast.LENGTH_SHORT
            )
                .show()
            return
        }

        showLoading()
        // Touches are blocked on the whole window while the login request is pending.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        hideKeyboard(context, binding.etUsername)
        hideKeyboard(context, binding.etPassword)

        // Uses the same call, with false as the third argument, as the biometric path.
        loginViewModel.login(username, password, false)
    }

    /**
     * Gson returns null when the stored JSON is missing, so callers get null when no ciphertext
     * was saved.
     */
    fun readSavedCredentials(): CiphertextWrapper? {
        val json = applicationContext.getSharedPreferences("biometric_prefs", Context.MODE_PRIVATE)
            .getString("ciphertext_wrapper", null)
        return Gson().fromJson(json, CiphertextWrapper::class.java)
    }

    /**
     * Nothing happens without saved ciphertext. The cipher is AES in GCM mode with no padding, a
     * 128-bit tag and the IV stored with the ciphertext.
     */
    fun showBiometricPromptForDecryption() {
        val ciphertextWrapper = readSavedCredentials()
        ciphertextWrapper?.let { textWrapper ->
            val cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_GCM + "/"
                        + KeyProperties.ENCRYPTION_PADDING_NONE
            )
            val secretKey = keyHelper.getOrCreateKey()
            val spec = GCMParameterSpec(128, textWrapper.initializationVector)
            try {
                // The cipher has to be initialized before the prompt, because BiometricPrompt only
                // unlocks the CryptoObject it is given.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            } catch (e: KeyPermanentlyInvalidatedException) {
                // The key was invalidated: drop it and initialize with a fresh one
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                try {
                    keyStore.load(null)
                    // The keystore entry is deleted so that the following getOrCreateKey call can
                    // supply a key for the retry.
                    keyStore.deleteEntry("biometric_ark_encryption_key")
                } catch (e: Exception) {
                    e.printStackTrace()
                    logException(e)
                }
                cipher.init(Cipher.DECRYPT_MODE, keyHelper.getOrCreateKey(), spec)
            }

            val promptInfo = BiometricPromptUtils.promptInfo(this)

            // On error, the message is only shown as a toast. On success, the typed username must
            // match a saved user, or no login starts.
            biometricPrompt = BiometricPromptUtils.createPrompt(
                this,
                onError = { errString ->
                    Toast.makeText(this, errString, Toast.LENGTH_SHORT).show()
                },
                onSuccess = { _ ->

                    val user = TradeRepository.findUserByName(binding.etUsername.text.toString())
                    user?.let {
                        // The password is the one the cipher the prompt unlocked decrypts, not the stored copy
                        val password = String(cipher.doFinal(textWrapper.ciphertext))
                        // The decrypted password is shown in the field, then the login proceeds
                        // just as attemptLogin does, with a loading view, blocked touches and
                        // hidden keyboards.
                        binding.etPassword.setText(password)
                        val username = binding.etUsername.text.toString()
                        showLoading()
                        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        hideKeyboard(context, binding.etUsername)
                        hideKeyboard(context, binding.etPassword)
                        loginViewModel.login(username, password, false)
                    }
                }
            )

            // Authenticate using biometrics
            biometricPrompt.authenticate(
                promptInfo,
                BiometricPrompt.CryptoObject(cipher)
            )
        }
    }

}
