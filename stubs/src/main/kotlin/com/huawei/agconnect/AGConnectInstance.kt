// Stand-in for AppGallery Connect (not served here): options come from the app's plain
// assets/agconnect-services.json, read by paths such as "client/app_id".
package com.huawei.agconnect

import android.content.Context
import org.json.JSONObject

class AGConnectOptions(private val config: JSONObject) {
    fun getString(path: String): String? {
        var node: Any? = config
        for (part in path.split('/')) node = (node as? JSONObject)?.opt(part)
        return node?.toString()
    }
}

class AGConnectInstance private constructor(val options: AGConnectOptions) {
    companion object {
        /** The real library starts from its own content provider; this one finds the application. */
        @JvmStatic
        fun getInstance(): AGConnectInstance {
            val context = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Context
            val json = context.assets.open("agconnect-services.json").bufferedReader().use { it.readText() }
            return AGConnectInstance(AGConnectOptions(JSONObject(json)))
        }
    }
}
