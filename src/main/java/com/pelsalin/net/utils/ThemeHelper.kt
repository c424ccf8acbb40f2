/*
 * Picks light or dark for an activity at start-up and applies the matching theme resource. The
 * launching intent's dark flag wins only when the intent also marks the theme as applied and
 * carries that flag; otherwise the stored preference decides.
 */
package com.pelsalin.net.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelsalin.net.R

object ThemeHelper {
    private const val EXTRA_THEME_APPLIED = "theme_applied"
    private const val EXTRA_IS_DARK_THEME = "is_dark_theme"

    /**
     * Dark or not: SplashActivity's extras decide when it has applied the theme, otherwise the
     * saved choice does.
     */
    fun getInitialTheme(context: Context, intent: Intent?): Boolean =
        if (intent?.getBooleanExtra(EXTRA_THEME_APPLIED, false) == true && intent.hasExtra(EXTRA_IS_DARK_THEME)) {
            intent.getBooleanExtra(EXTRA_IS_DARK_THEME, false)
        } else {
            PreferencesManager(context).isDarkTheme()
        }

    /**
     * setTheme has to run before the content is set, or the chosen style does not reach the views.
     */
    fun applyThemeBeforeSetContent(activity: Activity, intent: Intent?) {
        activity.setTheme(
            if (getInitialTheme(activity, intent)) R.style.Theme_PelsalinNet_Dark else R.style.Theme_PelsalinNet
        )
    }
}
