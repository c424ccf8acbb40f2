/*
 * Handles Firebase Cloud Messaging callbacks: a token refresh deletes the stored push_token and
 * site_bound preferences, and incoming messages are only logged by title.
 */
package com.pelsalin.net.services

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val prefs by inject<SharedPreferences>()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("FCM", "New token received. Clearing old registration data.")

        // The new token itself is not saved here; only the earlier values are removed.
        prefs.edit {
            remove("push_token")
            remove("site_bound")
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("FCM", "Message received: ${message.notification?.title}")
    }
}
