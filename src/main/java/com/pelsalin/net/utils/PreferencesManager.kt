/*
 * Saves a dark theme choice in the private "app_prefs" SharedPreferences and reads it back. When
 * nothing has been saved, it follows the system night mode.
 */
package com.pelsalin.net.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import androidx.core.content.edit

class PreferencesManager(private val context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_DARK_THEME = "dark_theme"
    }

    fun isDarkTheme(): Boolean {
        val currentMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        // With no saved value and the system in night mode, this returns true. After
        // setDarkTheme(false), the saved false wins whatever the system mode.
        val isSystemDark = currentMode == Configuration.UI_MODE_NIGHT_YES
        
        // Get the last manually set preference
        return prefs.getBoolean(KEY_DARK_THEME, isSystemDark)
    }

    fun setDarkTheme(isDark: Boolean) {
        Log.d("Theme", "setDarkTheme: $isDark")
        prefs.edit {
            putBoolean(KEY_DARK_THEME, isDark)
        }
    }
}
