/*
 * Picks the URL to load from an Intent: an explicit "url" extra wins, then an https ACTION_VIEW
 * data URI, else the default. Either candidate falls back to the default unless its host matches
 * the allowed domain.
 */
package com.pelsalin.net.utils

import android.content.Intent
import android.net.Uri

object DeepLinkHelper {
    private const val DEFAULT_URL = "https://service.example/"
    private const val ALLOWED_HOST = "service.example"

    fun resolveUrlFromIntent(intent: Intent?): String {
        val explicitUrl = intent?.getStringExtra("url")
        if (explicitUrl != null) {
            return sanitizeUrl(explicitUrl)
        }

        val action = intent?.action
        val data = intent?.data
        if (Intent.ACTION_VIEW == action && data != null && data.scheme == "https") {
            return sanitizeUrl(data.toString())
        }

        return DEFAULT_URL
    }

    private fun sanitizeUrl(url: String): String {
        return if (isAllowedDomain(url)) url else DEFAULT_URL
    }

    fun isAllowedDomain(url: String): Boolean {
        return try {
            val host = Uri.parse(url).host?.lowercase() ?: return false
            // The exact host or any subdomain passes, but "xservice.example" fails because the
            // suffix check needs the leading dot.
            host == ALLOWED_HOST || host.endsWith(".$ALLOWED_HOST")
        } catch (e: Exception) {
            false
        }
    }
}
