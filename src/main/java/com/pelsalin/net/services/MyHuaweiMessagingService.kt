/*
 * Handles Huawei Mobile Services token refreshes: a non-empty new token causes the stored
 * push_token and site_bound preferences to be removed.
 */
package com.pelsalin.net.services

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.huawei.hms.push.HmsMessageService
import org.koin.android.ext.android.inject

class MyHuaweiMessagingService : HmsMessageService() {
    private val prefs by inject<SharedPreferences>()

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // A null or empty token returns early and leaves the stored values untouched.
        if (token.isNullOrEmpty()) {
            Log.e("HMS", "Received an empty token from HMS.")
            return
        }

        Log.d("HMS", "New HMS token received. Clearing old registration data.")
        prefs.edit {
            remove("push_token")
            remove("site_bound")
        }
    }
}
