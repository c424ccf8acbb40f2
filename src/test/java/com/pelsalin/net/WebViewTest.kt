/*
 * Checks the app's WebViewClient and the layout around the WebView by calling the client directly
 * with hand-made requests and errors. It covers which URLs stay in the WebView, which requests are
 * blocked, when the error screen appears, back navigation, pull-to-refresh, theme messages from
 * the page's JavaScript bridge, and the scripts run after a page finishes. Each test starts as a
 * returning user, so MainActivity and its WebView are already up.
 */
package com.pelsalin.net

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelsalin.net.ui.CustomSwipeRefreshLayout
import com.pelsalin.net.ui.WebAppInterface
import com.pelsalin.net.ui.theme.DarkBackground
import com.pelsalin.net.ui.webview.WebViewScripts
import com.pelsalin.net.utils.PreferencesManager
import com.pelsalin.net.utils.openUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class WebViewTest : AppTest() {
    /**
     * The client the app set on the WebView, as recorded by the DeviceWebView shadow.
     */
    private val client get() = engine.webViewClient

    /**
     * Builds a GET request for url; mainFrame false makes it a subresource, such as an image or a
     * script.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A WebResourceError holding only the given code and a description built from it.
     */
    private fun error(code: Int) = object : WebResourceError() {
        override fun getErrorCode() = code
        override fun getDescription() = "error $code"
    }

    @Test
    fun siteLinksStayInTheWebViewOthersOpenAChooser() {
        startReturning()
        // Returning false lets the WebView load a site page itself, and no activity is started
        // outside it.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://service.example/catalog")))
        assertNull(shadowOf(app).nextStartedActivity)
        val outside = mapOf(
            "bank://pay?sum=1" to "bank://pay?sum=1",
            "intent://qr.nspk.ru/AD100" to "https://qr.nspk.ru/AD100",
            "https://activator.example/" to "https://activator.example/",
            "https://get.storefront.example/app" to "https://get.storefront.example/app",
            "http://service.example/" to "http://service.example/",
        )
        for ((url, opened) in outside) {
            // The URL is the assertion message, so a failure names the link that broke.
            assertTrue(url, client.shouldOverrideUrlLoading(webView, request(url)))
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(opened, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)
        }
        // from a context outside any activity the chooser starts in a new task
        app.openUrl(Uri.parse("bank://pay?sum=1"))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun progressierRequestsGetAnEmptyResponse() {
        startReturning()
        // A request to progressier.app is answered with a response that has no body, so nothing
        // from it loads.
        val blocked = client.shouldInterceptRequest(webView, request("https://progressier.app/sw.js", false))
        assertNotNull(blocked)
        assertNull(blocked!!.data)
        // A null return lets the WebView fetch any other subresource normally.
        assertNull(client.shouldInterceptRequest(webView, request("https://service.example/app.js", false)))
    }

    @Test
    fun networkErrorShowsTheErrorScreenUntilAPageFinishes() {
        startReturning()
        val errorText = app.getString(R.string.internet_error)
        // An error on a subresource does not bring up the error screen.
        client.onReceivedError(webView, request("https://cdn.example/a.png", false), error(WebViewClient.ERROR_HOST_LOOKUP))
        // Neither does ERROR_BAD_URL on the main frame.
        client.onReceivedError(webView, request("https://service.example/"), error(WebViewClient.ERROR_BAD_URL))
        device.runClock()
        compose.onNodeWithText(errorText).assertDoesNotExist()

        // A connection error on the main frame does show it.
        client.onReceivedError(webView, request("https://service.example/"), error(WebViewClient.ERROR_CONNECT))
        device.runClock()
        compose.onNodeWithText(errorText).assertExists()

        val reloads = engine.reloadInvocations
        compose.onNodeWithText(app.getString(R.string.retry)).performClick()
        device.runClock()
        compose.onNodeWithText(errorText).assertDoesNotExist()
        // Retry reloads, and the page finishing at 100% reloads the WebViews again
        assertEquals(reloads + 2, engine.reloadInvocations)
    }

    @Test
    fun backWalksTheWebViewHistory() {
        val activity = startReturning()
        // Two loads, each finished by the device clock, build a history of root, then a, then b.
        webView.loadUrl("https://service.example/a")
        device.runClock()
        webView.loadUrl("https://service.example/b")
        device.runClock()
        activity.onBackPressedDispatcher.onBackPressed()
        device.runClock()
        // Each back press moves one page back through that history.
        assertEquals("https://service.example/a", engine.lastLoadedUrl)
        activity.onBackPressedDispatcher.onBackPressed()
        device.runClock()
        assertEquals("https://service.example/", engine.lastLoadedUrl)
    }

    @Test
    fun pullToRefreshReloadsAndHorizontalSwipesAreNotTaken() {
        startReturning()
        // The WebView sits directly inside the app's CustomSwipeRefreshLayout.
        val layout = webView.parent as CustomSwipeRefreshLayout
        val reloads = engine.reloadInvocations
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection fetches it
        // to fire a refresh as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh reloads the WebView at once, before any clock time passes.
        assertEquals(reloads + 1, engine.reloadInvocations)
        device.runClock()
        // neither the first load nor the user's refresh is taken for the page refreshing itself
        fun autoRefreshes() = ShadowLog.getLogsForTag("WebViewLogic-shop").count { it.msg.startsWith("Possible auto-refresh") }
        assertEquals(0, autoRefreshes())
        // A reload with no pull behind it is logged as a possible auto-refresh under the
        // WebViewLogic-shop tag.
        webView.reload()
        device.runClock()
        assertEquals(1, autoRefreshes())

        fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
        // This drag goes 200 px across and 30 px down, then 220 px across and 60 px down. It is
        // mostly horizontal, so the layout leaves it to the WebView.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100f, 100f))
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 300f, 130f)))
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 320f, 160f)))
        // A fresh press followed by a 300 px drag straight down is taken by the layout for
        // pull-to-refresh.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100f, 100f))
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 100f, 400f)))
    }

    @Test
    fun pageThemeSwitchesTheAppThemeAndIsSaved() {
        val activity = startReturning()
        // The object the app registered for the page's JavaScript under JS_INTERFACE_NAME.
        val bridge = engine.getJavascriptInterface(WebAppInterface.JS_INTERFACE_NAME) as WebAppInterface
        bridge.updateAppTheme("dark")
        device.runClock()
        assertEquals(DarkBackground.toArgb(), activity.window.statusBarColor)
        assertTrue(PreferencesManager(app).isDarkTheme())
        // An unrecognised theme name leaves the saved dark choice as it was.
        bridge.updateAppTheme("sepia")
        device.runClock()
        assertTrue(PreferencesManager(app).isDarkTheme())
        bridge.updateAppTheme("light")
        device.runClock()
        // light switches the theme back and is saved as not dark.
        assertFalse(PreferencesManager(app).isDarkTheme())
        // the scripts' one-argument calls find a bridge method too
        val oneArgument = WebAppInterface::class.java.getMethod("updateAppTheme", String::class.java)
        assertNotNull(oneArgument.getAnnotation(JavascriptInterface::class.java))
    }

    @Test
    fun finishedPageRunsTheScripts() {
        startReturning()
        val scripts = listOf(
            WebViewScripts.AUTO_REFRESH_DETECTION, WebViewScripts.THEME_DETECTION_SETUP,
            WebViewScripts.THEME_CHECK_AFTER_LOAD, WebViewScripts.CONFIGURE_FORMS_AND_SEARCH,
        )
        // These four scripts are the last ones evaluated, in this order, after the first page
        // finishes.
        assertEquals(scripts, engine.scripts.takeLast(4))
    }
}
