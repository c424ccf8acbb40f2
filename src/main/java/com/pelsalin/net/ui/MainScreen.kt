package com.pelsalin.net.ui

import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavType
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import com.pelsalin.net.R
import com.pelsalin.net.Screen
import com.pelsalin.net.ui.navigation.BottomBarScreens
import com.pelsalin.net.ui.webview.WebViewFactory
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay

/**
 * The main screen of the app that manages navigation and displays the core UI.
 *
 * This composable function sets up a [Scaffold] with a bottom navigation bar and a [NavHost]
 * that renders different screens, such as [WebViewScreen]. It handles navigation logic,
 * initial startup states, and responds to refresh signals.
 *
 * Key features:
 * - Manages a bottom navigation bar for switching between top-level destinations.
 * - Initializes and caches [WebView] instances, one per base route.
 * - Displays a [SplashScreen] while the app is loading its initial content.
 * - Handles deep linking via the `startUrl` parameter.
 * - Reloads the current [WebView] in response to a refresh signal from the [MainViewModel].
 *
 * @param navController The [NavHostController] for handling navigation.
 * @param viewModel The [MainViewModel] for accessing global state and events.
 * @param startUrl An optional URL to navigate to when the screen is first launched, used for deep links.
 * @param firstStart A flag passed on to the [SplashScreen].
 * @param onThemeDetected A callback invoked when the web page's theme is detected or changed.
 * @param webViewCallback A callback receiving the [WebView] from [WebViewScreen].
 * @param currentTheme The current theme state of the app.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    viewModel: MainViewModel,
    startUrl: String?,
    firstStart: Boolean = false,
    onThemeDetected: (isDark: Boolean) -> Unit,
    webViewCallback: (WebView) -> Unit,
    currentTheme: Boolean = false
) {
    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    val currentDestination: NavDestination? = navBackStackEntry?.destination

    val context = LocalContext.current
    val screens = BottomBarScreens.bottomBarItems(
        Firebase.remoteConfig.getBoolean(context.getString(R.string.remove_huawei_login))
    )
    val shopUrl = stringResource(Screen.Shop.url)
    val startRoute = Screen.Shop.createRoute(shopUrl, false)

    // URL to load on startup (deep link)
    // Navigate to it whenever startUrl changes
    LaunchedEffect(startUrl) {
        if (startUrl != null) {
            var attempt = 0
            var canNavigate = false

            // Wait for the navigation graph to be ready
            while (!canNavigate && attempt < 50) {
                canNavigate = try {
                    // Reading the graph before NavHost has set it throws, so an exception counts
                    // as not ready; the loop polls up to 50 times at 10 ms, about half a second at
                    // most, before giving up.
                    navController.graph.startDestinationRoute != null
                } catch (e: Exception) {
                    false
                }

                if (!canNavigate) {
                    delay(10)
                    attempt++
                }
            }

            if (canNavigate) {
                try {
                    // The deep link is URL-encoded so its slashes, query and fragment survive as a
                    // single route argument instead of being split into path segments.
                    val encodedStartUrl = URLEncoder.encode(startUrl, StandardCharsets.UTF_8.toString())
                    val route = Screen.Shop.createRoute(urlValue = encodedStartUrl, reset = true)

                    Log.d("MainScreen", "Navigating to route $route")

                    navController.navigate(route = route) {
                        // Popping to the start route keeps the back stack to one level above the
                        // shop; saveState keeps the popped entries' state so a later tab switch
                        // can restore it.
                        popUpTo(startRoute) { saveState = true }
                        launchSingleTop = true
                        // restoreState is false so the deep link always replaces any saved shop
                        // state rather than resurrecting an earlier page.
                        restoreState = false
                    }
                } catch (e: IllegalArgumentException) {
                    Log.e("MainScreen", "Navigation failed: ${e.message}", e)
                }
            } else {
                Log.w("MainScreen", "Navigation graph not ready after retries, skipping navigation to $startUrl")
            }
        }
    }

    val screensWebView = remember { BottomBarScreens.webViewScreens() }
    // One WebView is created per base route and kept for the whole composition, so switching tabs
    // reuses the same page instead of rebuilding it.
    val cache = remember(screensWebView) {
        screensWebView.associate { screen ->
            screen.baseRoute to WebViewFactory.createWebView(context, onThemeDetected)
        }
    }

    var splashCompleted by rememberSaveable { mutableStateOf(false)}
    var webViewCompleted by rememberSaveable { mutableStateOf(false)}
    // The splash stays visible until both its own animation has finished and some WebView has
    // reported through the callback; either flag alone is not enough.
    val showSplash by remember { derivedStateOf { !splashCompleted || !webViewCompleted } }


// Handle Refresh Signal
    LaunchedEffect(key1 = Unit) {
        // The collector is keyed on Unit so it runs once for the life of this composition and is
        // not restarted on recomposition.
        viewModel.refreshSignal.collect {


            // The route is read from the controller at signal time rather than captured, so the
            // refresh always targets whatever screen is current then.
            val currentRoute = navController.currentBackStackEntry?.destination?.route
            Log.d("MainScreen", "Refresh signal received! Current destination: $currentRoute")

            if (currentRoute != null) {
                // Cache keys are base routes, so match on the route prefix
                val currentScreen = screensWebView.find { currentRoute.startsWith(it.baseRoute) }

                if (currentScreen != null) {
                    cache[currentScreen.baseRoute]?.let { webViewToReload ->
                        Log.d("MainScreen", "Reloading WebView for route: ${currentScreen.baseRoute}")
                        webViewToReload.reload()
                    } ?: run {
                        Log.w("MainScreen", "WebView for route ${currentScreen.baseRoute} not found in cache.")
                    }
                } else {
                    Log.w("MainScreen", "Could not find a matching screen for route: $currentRoute to reload.")
                }
            }
        }
    }

    Scaffold(
        bottomBar = {
            if (!showSplash) {
                // The bar is shown only with two or more items; a single destination has nothing
                // to switch to.
                if (screens.isNotEmpty() && screens.size != 1) {
                    NavigationBar {
                        screens.forEach { screen ->
                            val isSelected =
                                currentDestination?.hierarchy?.any { it.route?.startsWith(screen.baseRoute) == true } == true
                            val colors = NavigationBarItemDefaults.colors(
                                indicatorColor = MaterialTheme.colorScheme.tertiary
                            )
                            NavigationBarItem(
                                selected = isSelected,

                                onClick = {
                                    Log.d(
                                        "MainScreen",
                                        "Clicked on ${screen.name} isSelected $isSelected"
                                    )
                                    var canNavigate = false
                                    try {
                                        // The graph may not be set yet if the bar is tapped very
                                        // early; that access throws, and the tap is then ignored.
                                        canNavigate = navController.graph.startDestinationRoute != null
                                    } catch (e: Exception) {
                                        canNavigate = false
                                    }

                                    if (canNavigate) {
                                        var url = context.getString(screen.url)
                                        if (screen is Screen.Shop && startUrl != null)
                                            // When the app was opened from a deep link, the shop
                                            // tab returns to that URL rather than its default
                                            // page, encoded as on startup.
                                            url = URLEncoder.encode(startUrl, StandardCharsets.UTF_8.toString())

                                        // isSelected is passed on so tapping the tab already shown
                                        // asks the screen to reset instead of just reselecting it.
                                        val routeName = screen.createRoute(url, isSelected)
                                        Log.d(
                                            "MainScreen",
                                            "Clicked on ${screen.name} route $routeName"
                                        )

                                        try {
                                            navController.navigate(routeName) {
                                                popUpTo(startRoute) { saveState = true }
                                                launchSingleTop = true
                                                // Restoring saved state is skipped when reselecting
                                                // the current tab, so a repeat tap starts fresh
                                                // while switching tabs brings back the previous
                                                // page.
                                                restoreState = !isSelected
                                            }
                                        } catch (e: IllegalArgumentException) {
                                            Log.e("MainScreen", "Navigation failed: ${e.message}", e)
                                        }
                                    } else {
                                        Log.w(
                                            "MainScreen",
                                            "Navigation graph not ready, cannot navigate to ${screen.name}"
                                        )
                                    }
                                },
                                icon = {
                                    screen.icon.let {
                                        Icon(
                                            it,
                                            null,
                                            modifier = Modifier.size(24.dp),
                                            tint = MaterialTheme.colorScheme.onTertiary
                                        )
                                    }
                                },
                                colors = colors
                            )
                        }
                    }
                }
            }
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // NavHost is composed under the splash overlay so the WebView can load behind it; the
            // splash is drawn afterwards and therefore on top.
            NavHost(navController, startDestination = startRoute) {
                screensWebView.forEach { screen ->
                    composable(
                        screen.route,
                        arguments = listOf(
                            navArgument("url") { type = NavType.StringType },
                            navArgument("resetId") { type = NavType.LongType }
                        )
                    ) { entry ->

                        val url = entry.arguments?.getString("url") ?: stringResource(screen.url)
                        // Bundle.getLong returns 0 for a missing key, so the elvis branch applies
                        // only when arguments themselves are null.
                        val resetId = entry.arguments?.getLong("resetId") ?: 0L
                        // Every screen in screensWebView has a cache entry built from the same
                        // list, so this lookup does not fail for a registered route.
                        val webView = cache[screen.baseRoute]!!
                        Log.i("MainScreen","${entry.destination.route} ${entry.arguments} url: $url resetId: $resetId ${screen.name} ${screen.baseRoute}")

                        // Keep callback stable across recompositions
                        val stableWebViewCallback: (WebView) -> Unit = remember(webViewCallback) {
                            { wv: WebView ->
                                webViewCallback(wv)
                                // The first WebView callback marks loading as done, which, with
                                // splashCompleted, hides the splash.
                                webViewCompleted = true
                            }
                        }

                        WebViewScreen(
                            webView,
                            screen.baseRoute,
                            url,
                            resetId,
                            onThemeDetected,
                            stableWebViewCallback,
                            onInternetEstablished = { cache.forEach { (_, webview) -> webview.reload() } },
                            currentTheme = currentTheme
                        )
                    }
                }
            }
            if (showSplash) {
                SplashScreen(firstStart) {
                    // Setting this flag alone does not hide the splash while the WebView has not
                    // yet reported.
                    splashCompleted = true
                }
            }

        }
    }
}
