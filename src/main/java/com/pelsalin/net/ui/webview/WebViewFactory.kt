package com.pelsalin.net.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.pelsalin.net.ui.WebAppInterface
import com.pelsalin.net.utils.BuildConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object WebViewFactory {

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        onThemeDetected: (isDark: Boolean) -> Unit
    ): WebView {
        // The interface runs on a Main-dispatcher scope, and theme reports reach the caller only
        // through onThemeDetected.
        val webAppInterface = WebAppInterface(
            scope = CoroutineScope(Dispatchers.Main),
            onThemeReceived = onThemeDetected,
            onAutoRefreshDetected = null
        )
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            
            // Configure WebView settings
            settings.apply {
                // The injected scripts in WebViewScripts need JavaScript enabled to run at all.
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true


                // Appends to the default agent rather than replacing it. The site sees PelsalinApp
                // when bottom navigation is shown and PelsalinAppLite otherwise, plus the Android
                // release and device model.
                userAgentString =
                    "${userAgentString} (Mobile; Android ${Build.VERSION.RELEASE} ${if (BuildConfigUtils.shouldShowBottomNavigation()) "PelsalinApp" else "PelsalinAppLite"}; ${Build.MODEL})"
                // Disable zoom controls
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                
                // Wide viewport, content zoomed out to fit the screen
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            
            // Allow third-party cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            
            // The scripts in WebViewScripts look this object up as window.AndroidThemeHandler, so
            // this name and theirs must change together.
            addJavascriptInterface(webAppInterface, WebAppInterface.JS_INTERFACE_NAME)
        }
    }
}
