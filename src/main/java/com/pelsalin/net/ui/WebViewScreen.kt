/*
 * Hosts a caller-supplied WebView inside a swipe-to-refresh layout and overlays a top progress bar
 * and an internet-error screen on it. The effect keyed on url and resetId decides when to load a
 * page. The WebViewClient callbacks then update shared Compose state: loading progress, a
 * hand-kept navigation history with its canGoBack flag, and the refresh and auto-refresh markers.
 * Links and blocked requests are routed by URL, and network failures are reported through
 * MainViewModel. After each finished page the client runs injected scripts and passes the app_uid
 * cookie to the view model, while the JavaScript bridge reports theme changes and auto-refreshes
 * back to the caller and the view model.
 */
package com.pelsalin.net.ui

import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pelsalin.net.data.state.RuntimeDataStore
import com.pelsalin.net.ui.components.InternetErrorScreen
import com.pelsalin.net.ui.theme.BackgroundWhite
import com.pelsalin.net.ui.theme.DarkBackground
import com.pelsalin.net.ui.webview.WebViewScripts
import com.pelsalin.net.utils.openUrl
import org.koin.androidx.compose.koinViewModel

/**
 * Returns the value of the named cookie from a cookie string
 */
internal fun getCookie(cookies: String, cookieName: String): String? {
    // Takes the first ';'-separated segment whose trimmed text starts with "name=", then keeps
    // everything after its first '='. For example, "a=1; app_uid=x=y" with "app_uid" gives "x=y".
    // If no segment matches, the result is null.
    return cookies.split(';').find { it.trim().startsWith("$cookieName=") }?.split('=', limit = 2)?.get(1)
}

/**
 * key only appears as a suffix in log tags. A nonzero resetId that differs from the last handled
 * one forces a fresh load of url.
 */
@Suppress("KotlinConstantConditions", "RedundantSuppression")
@Composable
fun WebViewScreen(
    webView: WebView,
    key: String,
    url: String,
    resetId: Long,
    onThemeDetected: (Boolean) -> Unit,
    onPageLoaded: (WebView) -> Unit = {},
    onInternetEstablished: () -> Unit = {},
    currentTheme: Boolean = false,
    viewModel: MainViewModel = koinViewModel()
) {
    // Captured here because the AndroidView factory needs it to build the refresh layout.
    val context = LocalContext.current

    // Navigation history for custom back navigation
    val navigationHistory = remember { mutableListOf<String>() }
    // Enables the BackHandler. It is recomputed in onPageStarted and onPageFinished and is true
    // only while the history holds more than one URL.
    var canGoBack by remember { mutableStateOf(false) }
    // Set by the back handler so that the next onPageStarted does not push the previous URL again;
    // onPageStarted clears it.
    var isLoadingFromHistory by remember { mutableStateOf(false) }

    // Global flag that shows the error overlay. onPageFinished also reads it to decide whether to
    // clear it.
    val shouldShowInternetError by RuntimeDataStore.internetError.collectAsState()

    // State for tracking refresh
    var isRefreshing by remember { mutableStateOf(false) }
    // Together with isRefreshing, this lets onPageFinished treat a second finish of the same URL,
    // with no pull-to-refresh involved, as an auto-refresh.
    var lastFinishedUrl by remember { mutableStateOf<String?>(null) }
    
    // State to track current URL in this WebView instance
    var currentWebViewUrl by remember { mutableStateOf(url) }
    
    // State for tracking page loading progress
    var isLoading by remember { mutableStateOf(false) }
    // Ranges from 0 to 1. A value of 0 hides the bar unless a load is in progress.
    var loadingProgress by remember { mutableStateOf(0f) }
    
    // State to track JavaScript interface addition
    var jsInterfaceAdded by remember { mutableStateOf(false) }

    // Handed to WebAppInterface so that its callbacks run in this composition's scope.
    val coroutineScope = rememberCoroutineScope()

    // Handle page loading progress animation
    LaunchedEffect(isLoading) {
        // The effect restarts whenever isLoading flips, which cancels the running animation. From
        // 0.05 it steps by 0.005 every 30 ms and stops at 0.85. That is (0.85 - 0.05) / 0.005 =
        // 160 steps, about 4.8 s, so the bar never reaches the end until loading stops.
        if (isLoading) {
            // Reset progress to start fresh animation
            if (loadingProgress == 0f) {
                loadingProgress = 0.05f
            }
            Log.d("WebViewProgress-$key", "Starting progress animation")
            
            // Smooth progress animation
            while (loadingProgress < 0.85f && isLoading) {
                loadingProgress += 0.005f
                kotlinx.coroutines.delay(30)
            }
        } else {
            // Complete the progress bar
            loadingProgress = 1f
            Log.d("WebViewProgress-$key", "Completing progress animation")
            // Holds the full bar for 200 ms before setting progress to 0, which hides it once
            // loading is false.
            kotlinx.coroutines.delay(200)
            loadingProgress = 0f
        }
    }

    // Runs once each time this screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.onAppStart()
    }

    // Handle back button press for WebView navigation
    BackHandler(enabled = canGoBack) {
        // Pops the current page and loads the new last entry without removing it. Because that
        // entry stays last, onPageFinished's duplicate check keeps it from being pushed twice.
        if (navigationHistory.size > 1) {
            // Remove current page from history
            navigationHistory.removeLastOrNull()
            // Get the previous page URL
            val previousUrl = navigationHistory.last()
            // Set flag to indicate we're loading from history
            isLoadingFromHistory = true
            // Load the previous page
            webView.loadUrl(previousUrl)
        }
    }

    // Track reset to reset logic
    var lastHandledResetId by remember { mutableStateOf(0L) }
    
    // Three cases are handled in order. First, a new nonzero resetId forces a reload. Because
    // lastHandledResetId starts at 0 in each composition, a nonzero id reloads once on every
    // entry. Second, a WebView already showing a different URL is reloaded. Third, an empty
    // WebView gets its first load. A WebView already on url with no new resetId is left as it is.
    LaunchedEffect(webView, url, resetId) {
        val currentUrl = webView.url
        Log.d("WebViewLogic-$key", "Effect triggered. URL: $url, ResetId: $resetId, Current: $currentUrl")

        if (resetId != 0L && resetId != lastHandledResetId) {
            // State has been reset, force reload
            Log.d("WebViewLogic-$key", ">>> Resetting state...")
            lastHandledResetId = resetId
            navigationHistory.clear()
            currentWebViewUrl = url
            webView.loadUrl(url)
        } else if (currentUrl != null && currentUrl != url) {
            // Load URL if it has changed
            Log.d("WebViewLogic-$key", ">>> URL changed, reloading WebView...")
            navigationHistory.clear()
            currentWebViewUrl = url
            // Clearing this makes the next update pass attach the JavaScript interface again.
            jsInterfaceAdded = false // Reset flag when URL changes
            webView.loadUrl(url)
        } else if (currentUrl == null) {
            // Initialize if WebView is empty
            Log.d("WebViewLogic-$key", ">>> Initial load for this WebView instance...")
            currentWebViewUrl = url
            webView.loadUrl(url)
        }
    }

    // Children stack in order: the page, the progress bar pinned to the top, and the error overlay
    // above both.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // A View can have only one parent, so the WebView is detached from any earlier container
        // before being added here.
        AndroidView(
            factory = { _ ->
                CustomSwipeRefreshLayout(context).apply {
                    // Remove WebView from any previous parent before adding to SwipeRefreshLayout
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    addView(webView)

                    // Marks this load as user-initiated so that the following onPageFinished does
                    // not report it as an auto-refresh.
                    setOnRefreshListener {
                        isRefreshing = true
                        webView.reload()
                    }

                    setColorSchemeResources(
                        android.R.color.holo_blue_bright,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_red_light
                    )

                    // Setup scroll callback properly
                    setOnChildScrollUpCallback { _, _ ->
                        webView.scrollY > 0
                    }
                }
            },
            update = { swipeRefreshLayout ->
                // WebView здесь уже равен переданному
                if (!jsInterfaceAdded) {
                    // update runs on recompositions, and the flag keeps the bridge from being
                    // added again on each pass. The first callback forwards detected themes, and
                    // the second forwards script-detected auto-refreshes to the view model.
                    val webAppInterface =
                        WebAppInterface(
                            coroutineScope,
                            { isDark ->
                                Log.d("WebViewTheme-$key", "Theme detected: isDark=$isDark")
                                onThemeDetected(isDark)
                            },
                            {
                                Log.d("WebViewLogic-$key", "Auto-refresh detected via JavaScript")
                                viewModel.signalWebViewRefresh()
                            }
                        )
                    Log.d("WebViewTheme-$key", "WebAppInterface created")
                    
                    // Set initial background based on theme
                    val backgroundColor = if (currentTheme) DarkBackground else BackgroundWhite
                    // Paints the matching background before any page content arrives; currentTheme
                    // true means dark.
                    webView.setBackgroundColor(backgroundColor.toArgb())

                    webView.addJavascriptInterface(webAppInterface, WebAppInterface.JS_INTERFACE_NAME)
                    Log.d("WebViewTheme-$key", "JavascriptInterface added with name: ${WebAppInterface.JS_INTERFACE_NAME}")
                    jsInterfaceAdded = true
                }

                webView.webViewClient = object : WebViewClient() {
                    // Every page start, including redirects and reloads, restarts the bar at 5%.
                    // The URL joins the history only if it differs from the last entry and did not
                    // come from the back handler.
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        isLoading = true
                        loadingProgress = 0.05f  // Start progress for every loading
                        Log.d("WebViewProgress-$key", "Page loading started, showing progress bar: isLoading=$isLoading, progress=${(loadingProgress * 100).toInt()}%")
                        // Update navigation history when a new page starts loading
                        url?.let { currentUrl ->
                            if (isLoadingFromHistory) {
                                // Reset the flag when loading from history
                                isLoadingFromHistory = false
                            } else {
                                // Add to history if it's a new navigation
                                if (navigationHistory.isEmpty() || navigationHistory.last() != currentUrl) {
                                    navigationHistory.add(currentUrl)
                                }
                            }
                        }
                        // Update canGoBack state
                        canGoBack = navigationHistory.size > 1
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                        val url = request.url.toString()
                        Log.d("WebView-$key", "Override URL loading: $url")

                        return when {
                            // Check for SBP (payment) links, open in external app
                            url.startsWith("bank://") || url.contains("qr.nspk") -> {
                                Log.d("WebView-$key", "SBP link detected, opening in external app")
                                view?.context?.openUrl(request.url)
                                true
                            }
                            // Check for specific URLs to open in external app
                            url.contains("activator") || url.contains("get.storefront.example") || !url.startsWith("https") -> {
                                Log.d("WebView-$key", "Opening URL in external app")
                                view?.context?.openUrl(request.url)
                                true
                            }
                            else -> {
                                Log.d("WebView-$key", "Loading URL in WebView")
                                false
                            }
                        }
                    }


                    // Intercept others requests
                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest
                    ): WebResourceResponse? {
                        // WebView calls this off the main thread. Any request whose URL contains
                        // "progressier" gets an empty text/plain response with a null body instead
                        // of reaching the network.
                        val requestUrl = request.url.toString()

                        return when {
                            requestUrl.contains("progressier") -> {
                                WebResourceResponse("text/plain", "UTF-8", null)
                            }

                            else -> super.shouldInterceptRequest(view, request)
                        }
                    }

                    // Filtered to the main frame so that failing images or scripts do not raise
                    // the internet-error overlay.
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // Check for specific network error codes
                        if (request?.isForMainFrame == true) {
                            handleError(error?.errorCode)
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        // This overload has no request object, so every error it receives goes to
                        // handleError unfiltered.
                        super.onReceivedError(view, errorCode, description, failingUrl)
                        // This is deprecated, but kept for older devices
                        handleError(errorCode)
                    }

                    // Every error stops the progress animation. Only the listed WebViewClient
                    // connectivity codes mark the internet as lost; others, such as
                    // ERROR_FILE_NOT_FOUND, just end the loading state.
                    private fun handleError(errorCode: Int?) {
                        // Stop loading on error
                        isLoading = false
                        // Check for specific network error codes
                        if (errorCode == ERROR_HOST_LOOKUP ||
                            errorCode == ERROR_CONNECT ||
                            errorCode == ERROR_TIMEOUT ||
                            errorCode == ERROR_IO ||
                            errorCode == ERROR_UNKNOWN ||
                            errorCode == ERROR_REDIRECT_LOOP
                        ) {
                            viewModel.setInternetError(true)
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // With a null view or url, nothing below runs, so the loading state is
                        // left as it was.
                        if (view == null || url == null) return

                        // Hide loading indicator
                        isLoading = false
                        loadingProgress = 1f
                        Log.d("WebViewProgress-$key", "Page loading finished, hiding progress bar")

                        // Stops the pull-to-refresh spinner whether the load came from a pull or
                        // not.
                        swipeRefreshLayout.isRefreshing = false
                        // A fully loaded page while the overlay is up counts as proof that the
                        // connection is back.
                        if (view.progress == 100) {
                            if (shouldShowInternetError) {
                                viewModel.setInternetError(false)
                                onInternetEstablished()
                            }
                        }

                        // Add new URL to history if it's different from the last one
                        if (navigationHistory.isEmpty() || navigationHistory.last() != url) {
                            if (navigationHistory.lastOrNull()
                                    ?: "" != url
                            ) {
                                navigationHistory.add(url)
                            }
                        }
                        // Update canGoBack state
                        canGoBack = navigationHistory.size > 1

                        // Check for potential auto-refresh (page reloaded unexpectedly)
                        if (currentWebViewUrl == url && !isLoadingFromHistory && !isRefreshing && lastFinishedUrl == url) {
                            Log.d("WebViewLogic-$key", "Possible auto-refresh detected for URL: $url")
                            viewModel.signalWebViewRefresh()
                        }
                        isRefreshing = false
                        lastFinishedUrl = url

                        // The script results are ignored. The detection scripts are installed
                        // first, and the theme check and form setup run after the cookie read.
                        view.evaluateJavascript(WebViewScripts.AUTO_REFRESH_DETECTION, null)

                        // Inject JavaScript to detect page theme (light or dark)
                        Log.d("WebViewTheme-$key", "Executing theme detection JavaScript")
                        view.evaluateJavascript(WebViewScripts.THEME_DETECTION_SETUP, null)

                        // Flushing writes cookies to persistent storage before the cookie string
                        // for this URL is read back.
                        CookieManager.getInstance().flush()

                        // Get the cookies for the specified URL
                        val cookies = CookieManager.getInstance().getCookie(url)
                        val appUid = cookies?.let { getCookie(it, "app_uid") }

                        // The view model is called only when the app_uid cookie exists.
                        appUid?.let(viewModel::onAppUidLoaded)

                        view.evaluateJavascript(WebViewScripts.THEME_CHECK_AFTER_LOAD, null)

                        view.evaluateJavascript(WebViewScripts.CONFIGURE_FORMS_AND_SEARCH, null)

                        // Called last, after history, error state and scripts have been handled
                        // for this page.
                        onPageLoaded(view)
                    }
                }
            }
        )

        // Progress bar
        if (isLoading || loadingProgress > 0f) {
            LinearProgressIndicator(
                progress = { loadingProgress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .align(Alignment.TopCenter),
                color = Color(0xFF2196F3),
                trackColor = Color(0xFFE0E0E0)
            )
        }
        if (shouldShowInternetError) {
            // Retry only reloads the page. The overlay goes away once a later load finishes at
            // 100% and clears the flag.
            InternetErrorScreen({ webView.reload() })
        }
    }
}
