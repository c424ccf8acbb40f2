// Stand-in for HMS push tokens (not served here): a token is derived from an id kept for this
// install, the app id and the scope, so it stays the same until the app's data is cleared.
package com.huawei.hms.aaid

import android.content.Context
import java.security.MessageDigest
import java.util.UUID

class HmsInstanceId private constructor(private val context: Context) {
    fun getToken(appId: String?, scope: String?): String {
        require(!appId.isNullOrEmpty()) { "app id is missing" }
        val prefs = context.getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE)
        val installId = prefs.getString("install_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("install_id", it).commit() }
        val digest = MessageDigest.getInstance("SHA-256").digest("$installId:$appId:$scope".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = HmsInstanceId(context.applicationContext ?: context)
    }
}
