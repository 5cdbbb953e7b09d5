// Stand-in for Firebase Cloud Messaging (not served by Maven Central): hands out this app
// instance's registration token. With no messaging service to register with, the token is drawn
// once per process from a secure random source.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class FirebaseMessaging private constructor() {
    private val registrationToken: String by lazy {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Already complete, with a locally drawn random token; Firebase's token comes later from its
     * servers.
     */
    val token: Task<String> get() = Tasks.forResult(registrationToken)

    companion object {
        private val messaging by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = messaging
    }
}
