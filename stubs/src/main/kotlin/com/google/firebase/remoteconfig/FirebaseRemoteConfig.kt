// Stand-in for Firebase Remote Config (not served here): values come from the defaults the app
// sets; with no Remote Config backend to reach, a fetch fails and the defaults stay active.
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.util.WeakHashMap

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val defaults = mutableMapOf<String, String>()

    /** The fetch interval matters to fetches only, and no fetch reaches a backend here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Reads a defaults file of `<entry><key>…</key><value>…</value></entry>` items. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = app.applicationContext.resources.getXml(resourceId)
        val read = mutableMapOf<String, String>()
        var tag = ""
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) read[key] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = ""
                }
            }
        }
        synchronized(defaults) { defaults.clear(); defaults.putAll(read) }
        // The defaults are stored and the task is already complete when this returns. Firebase's
        // setDefaultsAsync instead writes them on a background executor and completes its task
        // later.
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IOException("No Remote Config backend can be reached; the defaults stay active"))

    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instances = WeakHashMap<FirebaseApp, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return synchronized(instances) { instances.getOrPut(app) { FirebaseRemoteConfig(app) } }
        }
    }
}
