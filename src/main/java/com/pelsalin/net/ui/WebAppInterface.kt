/*
 * Gives JavaScript in a WebView a way to report a theme or a reload signal as a string. Each call
 * is moved to the main dispatcher of the given scope and turned into one of two callbacks.
 */
package com.pelsalin.net.ui

import android.util.Log
import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebAppInterface(
    private val scope: CoroutineScope,
    private val onThemeReceived: (Boolean) -> Unit,
    private val onAutoRefreshDetected: (() -> Unit)? = null
) {

    companion object {
        /**
         * The name JavaScript uses to reach this object once it is registered with a WebView.
         */
        const val JS_INTERFACE_NAME = "AndroidThemeHandler"
    }

    @JavascriptInterface
    @JvmOverloads
    fun updateAppTheme(theme: String?, reason: String? = null) {
        Log.d("WebAppInterface", "Theme received: '$theme', reason: '$reason'")

        // JavaScript bridge calls arrive on a WebView background thread, so the callbacks are
        // posted to Main. The call returns without waiting, and nothing runs if the scope is
        // cancelled.
        scope.launch(Dispatchers.Main) {
            when (theme) {
                "dark" -> {
                    Log.d("WebAppInterface", "Dark theme detected (reason: ${reason ?: "unknown"})")
                    onThemeReceived(true)
                }
                "light" -> {
                    Log.d("WebAppInterface", "Light theme detected (reason: ${reason ?: "unknown"})")
                    onThemeReceived(false)
                }
                "js-reload-detected", "auto-refresh-detected" -> {
                    Log.d("WebAppInterface", "Auto-refresh detected")
                    onAutoRefreshDetected?.invoke()
                }
                else -> {
                    // Null or any other value falls here, so the current theme stays as it is.
                    Log.d("WebAppInterface", "Theme not detected or unknown: '$theme', reason: '$reason' - keeping current theme")
                }
            }
        }
    }
}
