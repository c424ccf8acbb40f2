/*
 * Registers the device for push messages with whichever push service is present, and later binds a
 * site ID to the same device. The HMS check runs first, then GMS. All state lives in
 * SharedPreferences: a generated device ID, the push token (saved only after the repository
 * accepts the registration) and a site-bound flag. bindSiteId does nothing until a registration
 * has stored the token. The HMS branch runs on a separately launched IO coroutine, so
 * registerDeviceIfNeeded can return before that registration finishes.
 */
package com.pelsalin.net.manager

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.core.content.edit
import com.pelsalin.net.data.model.DeviceRegistration
import com.pelsalin.net.data.model.PushProvider
import com.pelsalin.net.data.model.SiteBinding
import com.pelsalin.net.data.repository.NotificationRepository
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.AGConnectInstance
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class NotificationManager(
    private val repository: NotificationRepository,
    private val prefs: SharedPreferences,
    private val context: Context
) {
    companion object {
        private const val TAG = "NotificationManager"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_PUSH_TOKEN = "push_token"
        private const val KEY_SITE_BOUND = "site_bound"
    }

    /**
     * Returns the saved ID. On the first call it creates a random UUID and saves it, so every
     * registration and binding uses the same ID across restarts.
     */
    private fun getDeviceId(): String {
        var deviceId = prefs.getString(KEY_DEVICE_ID, null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            prefs.edit { putString(KEY_DEVICE_ID, deviceId) }
        }
        return deviceId
    }

    /**
     * Reads false when the key was never written; it is set only after a successful bind.
     */
    private val isSiteBound: Boolean get() = prefs.getBoolean(KEY_SITE_BOUND, false)
    private fun setSiteBound(bound: Boolean) = prefs.edit { putBoolean(KEY_SITE_BOUND, bound) }

    suspend fun registerDeviceIfNeeded() {
        // Only performRegistration writes this key, and only after the repository reports success.
        // A failed or unfinished attempt leaves it absent, so the next call tries again.
        val isAttemptedOrRegistered = prefs.contains(KEY_PUSH_TOKEN)
        if (isAttemptedOrRegistered) {
            Log.d(TAG, "Device already registered or registration attempted.")
            return
        }

        // HMS is checked before GMS, so a device that has both services registers through Huawei.
        if (isHmsAvailable()) {
            Log.d(TAG, "HMS is available. Getting Huawei Push token.")
            // getHmsTokenAndRegister is not a suspend function and calls the blocking getToken, so
            // it runs on its own IO coroutine. This call returns without waiting for it.
            CoroutineScope(Dispatchers.IO).launch { getHmsTokenAndRegister() }
        } else if (isGmsAvailable()) {
            Log.d(TAG, "GMS is available. Getting FCM token.")
            getFcmTokenAndRegister()
        } else {
            Log.w(TAG, "No supported push services (GMS/HMS) found on this device.")
        }
    }

    private suspend fun getFcmTokenAndRegister() {
        try {
            // await suspends until the Firebase token task completes. A failed task throws and is
            // caught below, and nothing is stored.
            val token = FirebaseMessaging.getInstance().token.await()
            val data = DeviceRegistration(
                deviceId = getDeviceId(),
                pushToken = token,
                provider = PushProvider.FCM
            )
            performRegistration(data, token)
        } catch (e: Exception) {
            Log.e(TAG, "Could not get FCM token or register device", e)
        }
    }

    private fun getHmsTokenAndRegister() {
        try {
            // The app ID read from the AGConnect options is passed to getToken along with the
            // "HCM" scope.
            val appId = AGConnectInstance.getInstance().options.getString("client/app_id")
            // Используем context, переданный через конструктор
            val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
            // A null or empty token ends the attempt without registering, so the next
            // registerDeviceIfNeeded call retries.
            if (!TextUtils.isEmpty(token)) {
                val data = DeviceRegistration(
                    deviceId = getDeviceId(),
                    pushToken = token,
                    provider = PushProvider.HUAWEI
                )
                // performRegistration is a suspend function, so this non-suspending method
                // launches it on a new IO coroutine.
                CoroutineScope(Dispatchers.IO).launch { performRegistration(data, token) }
            } else {
                Log.e(TAG, "HMS token is null or empty.")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Could not get HMS token or register device", e)
        }
    }

    /**
     * The stored token is what both registerDeviceIfNeeded and bindSiteId check to decide whether
     * the device is registered.
     */
    private suspend fun performRegistration(data: DeviceRegistration, token: String) {
        if (repository.registerDevice(data)) {
            prefs.edit { putString(KEY_PUSH_TOKEN, token) }
            Log.i(TAG, "Device successfully registered with ${data.provider} and ID: ${getDeviceId()}")
        } else {
            Log.e(TAG, "Failed to register device with ${data.provider}.")
        }
    }

    /**
     * Binds at most once: after the flag is set, every later call is skipped, even one with a
     * different siteId.
     */
    suspend fun bindSiteId(siteId: String) {
        if (isSiteBound) {
            Log.d(TAG, "Site ID is already bound for device ${getDeviceId()}. Skipping.")
            return
        }
        // Without a stored token the binding is skipped and not remembered, so the caller must
        // call again after registration succeeds.
        if (!prefs.contains(KEY_PUSH_TOKEN)) {
            Log.w(TAG, "Cannot bind site ID, device not registered yet.")
            return
        }

        Log.d(TAG, "Attempting to bind site ID: $siteId to device ID: ${getDeviceId()}")
        val data = SiteBinding(deviceId = getDeviceId(), siteId = siteId)
        // On a false result the flag stays false, so a later call retries the binding.
        if (repository.bindSite(data)) {
            setSiteBound(true)
            Log.i(TAG, "Site ID successfully bound.")
        } else {
            Log.e(TAG, "Failed to bind site ID.")
        }
    }

    private fun isGmsAvailable(): Boolean {
        val gmsApi = GoogleApiAvailabilityLight.getInstance()
        // Используем context, переданный через конструктор
        return gmsApi.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun isHmsAvailable(): Boolean {
        // Используем context, переданный через конструктор
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) ==
            com.huawei.hms.api.ConnectionResult.SUCCESS
    }
}
