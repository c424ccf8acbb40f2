/*
 * Lists the app's navigation destinations, each tying a base route to a label, an icon and a URL
 * string resource. The route pattern carries url and resetId placeholders, and createRoute fills
 * them in to build a concrete destination.
 */
package com.pelsalin.net

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ListAlt
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.ui.graphics.vector.ImageVector

sealed class Screen(val baseRoute: String, @StringRes val name: Int, val icon: ImageVector, @StringRes val url: Int) {
    // Маршрут с параметрами - правильный формат для Jetpack Navigation
    val route: String = "$baseRoute?url={url}&resetId={resetId}"
    
    fun createRoute(urlValue: String, reset: Boolean = false): String {
        // With reset true, resetId takes the current time in milliseconds, so each call yields a
        // new route string; otherwise it stays 0.
        val resetId = if (reset) System.currentTimeMillis() else 0L
        return "$baseRoute?url=$urlValue&resetId=$resetId"
    }
    
    data object Shop: Screen("shop", R.string.shop, Icons.Outlined.Home, R.string.shop_url)
    data object Cart: Screen("cart", R.string.shop, Icons.Outlined.ShoppingCart, R.string.cart_url)
    data object Orders: Screen("orders", R.string.orders, Icons.AutoMirrored.Outlined.ListAlt, R.string.orders_url)
    data object Support: Screen("support", R.string.support, Icons.Outlined.SupportAgent, R.string.support_url)
}
