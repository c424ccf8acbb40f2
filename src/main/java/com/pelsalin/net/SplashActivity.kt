package com.pelsalin.net

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.pelsalin.net.utils.PreferencesManager

/**
 * Специальная активити для показа сплэш-экрана
 * Использует светлую или темную тему в зависимости от настроек пользователя
 */
class SplashActivity : AppCompatActivity() {
    @SuppressLint("CustomSplashScreen")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        Log.d("SplashActivity", "onCreate started")
        
        // Используем сохраненную тему пользователя
        val isDarkTheme = try {
            // Any failure while reading preferences falls through to the dark theme below.
            val preferencesManager = PreferencesManager(this)
            val result = preferencesManager.isDarkTheme()
            Log.d("SplashActivity", "Theme from preferences: $result")
            result
        } catch (e: Exception) {
            Log.e("SplashActivity", "Error reading theme preferences", e)
            true // По умолчанию тёмная тема
        }
        
        // The theme must be set before the window is drawn, which is why this happens right after
        // super.onCreate and before the background is touched.
        if (isDarkTheme) {
            setTheme(R.style.Theme_PelsalinNet_Dark)
            Log.d("SplashActivity", "Applied dark theme")
        } else {
            setTheme(R.style.Theme_PelsalinNet)
            Log.d("SplashActivity", "Applied light theme")
        }
        
        // Явно устанавливаем фон окна, чтобы избежать белого экрана
        try {
            // Window styling errors are logged and ignored, so the launch of MainActivity below
            // always runs.
            window.setBackgroundDrawableResource(
                if (isDarkTheme) R.color.background_splash_dark else R.color.background_splash
            )
            
            // Устанавливаем флаги окна
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            Log.d("SplashActivity", "Set window background and flags")
        } catch (e: Exception) {
            Log.e("SplashActivity", "Error setting window background", e)
        }
        
        // Запускаем основную активити
        val mainIntent = Intent(this, MainActivity::class.java)
        // Передаем в MainActivity информацию о том, что тема уже применена в SplashActivity
        mainIntent.putExtra("theme_applied", true)
        // Extras from the incoming intent are copied after these two, so an incoming
        // "theme_applied" or "is_dark_theme" key overrides them.
        mainIntent.putExtra("is_dark_theme", isDarkTheme)
        
        // Проброс всех ключей из intent сплэш-экрана в MainActivity
        intent.extras?.let { bundle ->
            mainIntent.putExtras(bundle)
        }

        Log.d("SplashActivity", "Starting MainActivity with theme: $isDarkTheme")
        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
