/*
 * Sets up the application process once at startup: it picks the theme from the stored preference,
 * falling back to dark if that throws, then initializes Firebase and AppMetrica. It wraps the
 * current default uncaught-exception handler, configures Remote Config and starts Koin last.
 */
package com.pelsalin.net

import android.app.Application
import android.util.Log
import com.pelsalin.net.di.appModule
import com.pelsalin.net.utils.PreferencesManager
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class PelsalinNetApp : Application() {
    override fun onCreate() {
        super.onCreate()
        
        // Apply theme safely in Application onCreate
        try {
            val preferencesManager = PreferencesManager(this)
            val shouldUseDarkTheme = preferencesManager.isDarkTheme()
            Log.d("PelsalinNetApp", "Application theme decision: $shouldUseDarkTheme")
            
            if (shouldUseDarkTheme) {
                setTheme(R.style.Theme_PelsalinNet_Dark)
                Log.d("PelsalinNetApp", "Applied dark theme in Application")
            } else {
                setTheme(R.style.Theme_PelsalinNet)
                Log.d("PelsalinNetApp", "Applied light theme in Application")
            }
        } catch (e: Exception) {
            Log.e("PelsalinNetApp", "Error setting theme in Application", e)
            // Fallback to dark theme
            setTheme(R.style.Theme_PelsalinNet_Dark)
        }
        
        FirebaseApp.initializeApp(this)
        AppMetrica.activate(
            this,
            AppMetricaConfig
                .newConfigBuilder(BuildConfig.METRICA_KEY)
                .build()
        )
        // When no default handler exists, let yields null and the default stays null; otherwise
        // the existing handler becomes the delegate for every exception the wrapper does not
        // absorb.
        Thread.setDefaultUncaughtExceptionHandler(
            Thread.getDefaultUncaughtExceptionHandler()?.let { CustomUncaughtExceptionHandler(it) }
        )

        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 43200 seconds is 12 hours, the minimum gap between real network fetches.
            minimumFetchIntervalInSeconds = 43200L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // These tasks are not awaited, so onCreate continues at once.
        remoteConfig.fetchAndActivate()

        // Koin starts only here, so the code above builds PreferencesManager directly instead of
        // resolving it.
        startKoin {

            androidLogger(Level.NONE)
            androidContext(this@PelsalinNetApp)
            modules(appModule)
        }
    }
}
