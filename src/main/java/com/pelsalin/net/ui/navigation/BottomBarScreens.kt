package com.pelsalin.net.ui.navigation

import com.pelsalin.net.Screen
import com.pelsalin.net.utils.BuildConfigUtils

/**
 * Bottom navigation configuration for the native UI and the WebView.
 */
object BottomBarScreens {
    /**
     * Gets the list of screens to show in the bottom navigation bar
     * @param removeHuaweiLogin Whether to remove the Orders tab
     * @return List of Screen objects for the bottom navigation
     */
    fun bottomBarItems(removeHuaweiLogin: Boolean): List<Screen> {
        // The first matching branch wins, so disabled bottom navigation overrides
        // removeHuaweiLogin and leaves only Shop.
        return when {
            !BuildConfigUtils.shouldShowBottomNavigation() -> listOf(Screen.Shop)
            // Same tab order as the full list, with only Orders removed.
            removeHuaweiLogin -> listOf(Screen.Shop, Screen.Support, Screen.Cart)
            else -> listOf(Screen.Shop, Screen.Orders, Screen.Support, Screen.Cart)
        }
    }

    /**
     * Gets the list of screens to show in the bottom navigation for WebView fullscreen mode
     * All four tabs when bottom navigation is enabled, otherwise only the shop
     * @return List of Screen objects for the bottom navigation in WebView
     */
    fun webViewScreens(): List<Screen> {
        // Ignores removeHuaweiLogin, so Orders still appears here when navigation is enabled.
        return when {
            BuildConfigUtils.shouldShowBottomNavigation() -> listOf(Screen.Shop, Screen.Orders, Screen.Support, Screen.Cart)
            else -> listOf(Screen.Shop)
        }
    }
}
