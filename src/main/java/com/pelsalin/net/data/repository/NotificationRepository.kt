/*
 * Turns the notification API calls into a plain success flag for callers: each method awaits the
 * request, logs the body or error details, and reports both HTTP failures and thrown exceptions as
 * false.
 */
package com.pelsalin.net.data.repository

import android.util.Log
import com.pelsalin.net.data.model.DeviceRegistration
import com.pelsalin.net.data.model.SiteBinding
import com.pelsalin.net.data.network.NotificationApiService

class NotificationRepository(private val apiService: NotificationApiService) {
    
    suspend fun registerDevice(data: DeviceRegistration): Boolean {
        return try {
            val response = apiService.registerDevice(data)
            // isSuccessful holds only for status codes 200 through 299, so a 404 or 500 takes the
            // else branch and returns false.
            if (response.isSuccessful) {
                Log.d("NotificationRepo", "Device registered successfully: ${response.body()}")
                true
            } else {
                Log.e("NotificationRepo", "Failed to register device: ${response.code()} ${response.errorBody()?.string()}")
                false
            }
        } catch (e: Exception) {
            // Thrown errors, such as network failures, are logged with their stack trace and
            // returned as false rather than propagating.
            Log.e("NotificationRepo", "Error registering device", e)
            false
        }
    }
    
    /**
     * Follows the same result rules as registerDevice.
     */
    suspend fun bindSite(data: SiteBinding): Boolean {
        return try {
            val response = apiService.bindSite(data)
            if (response.isSuccessful) {
                Log.d("NotificationRepo", "Site bound successfully: ${response.body()}")
                true
            } else {
                Log.e("NotificationRepo", "Failed to bind site: ${response.code()} ${response.errorBody()?.string()}")
                false
            }
        } catch (e: Exception) {
            Log.e("NotificationRepo", "Error binding site", e)
            false
        }
    }
}
