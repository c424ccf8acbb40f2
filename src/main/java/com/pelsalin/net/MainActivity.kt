/*
 * Hosts the app's single Compose screen. On first launch it shows a walkthrough and, on Android 13
 * and later, a notification permission prompt; otherwise it shows the main screen with a start
 * URL. URLs come from the launch intent and from later intents through DeepLinkHelper. They are
 * kept in observable state that MainScreen reads, so a new intent updates the screen without
 * recreating the activity. The dark theme is seeded by ThemeHelper, and later changes are held in
 * Compose state and saved through PreferencesManager.
 */
package com.pelsalin.net

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.compose.rememberNavController
import com.pelsalin.net.ui.MainScreen
import com.pelsalin.net.ui.MainViewModel
import com.pelsalin.net.ui.PermissionDialog
import com.pelsalin.net.ui.Walkthrough
import com.pelsalin.net.ui.theme.PelsalinNetTheme
import com.pelsalin.net.ui.theme.BackgroundWhite
import com.pelsalin.net.utils.DeepLinkHelper
import com.pelsalin.net.utils.PreferencesManager
import com.pelsalin.net.utils.ThemeHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : ComponentActivity() {

    val mainViewModel: MainViewModel by viewModel()
    /**
     * Snapshot state that lives outside setContent, so onNewIntent can write it and the
     * composition reading its value recomposes. It is null until an intent resolves to a URL.
     */
    private val urlToLoadState: MutableState<String?> = mutableStateOf(null)
    
    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires. The result is only logged.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        Log.d("Permissions", "POST_NOTIFICATIONS granted: $isGranted")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the first composition already sees the launch URL.
        resolveUrlFromIntent(intent)
        
        val sharedPref = getPreferences(Context.MODE_PRIVATE)
        val preferencesManager = PreferencesManager(this)
        // Defaults to true when the key was never written, so a fresh install starts with both the
        // walkthrough and permission flags set.
        val firstLaunch = sharedPref.getBoolean(getString(R.string.saved_first_launch), true)
        val initialTheme = ThemeHelper.getInitialTheme(this, intent)
        
        // Apply theme before setting content
        ThemeHelper.applyThemeBeforeSetContent(this, intent)
        
        setContent {
            val navController = rememberNavController()
            
            var showNotificationPermissionDialog by remember { mutableStateOf(firstLaunch) }
            var showingWalkthrough by remember { mutableStateOf(firstLaunch) }
            
            // Initialize with the theme using remember
            var darkTheme by remember { mutableStateOf(initialTheme) }
            
            // Simple function to toggle theme
            val toggleDarkTheme: (Boolean) -> Unit = { newDarkTheme ->
                if (darkTheme != newDarkTheme) {
                    darkTheme = newDarkTheme // Update state first
                    preferencesManager.setDarkTheme(newDarkTheme) // Then save preference
                }
            }
            
            // Wrapping everything in the theme means toggleDarkTheme re-themes the whole tree. For
            // example, if darkTheme is false and MainScreen reports true, the state flips and the
            // preference is saved once; a second true report changes nothing.
            PelsalinNetTheme(darkTheme = darkTheme) {
                Surface(
                    modifier = Modifier.fillMaxSize(), color = BackgroundWhite
                ) {
                    if (showingWalkthrough) {
                        Walkthrough {
                            showingWalkthrough = false
                            // The saved flag is cleared only when the walkthrough completes, so
                            // leaving the app before that shows it again on the next launch.
                            sharedPref.edit().putBoolean(getString(R.string.saved_first_launch), false).apply()
                        }
                    } else {
                        // This is the main app content
                        MainScreen(
                            navController = navController,
                            viewModel = mainViewModel,
                            startUrl = urlToLoadState.value, // Use the state that holds the latest URL
                            onThemeDetected = toggleDarkTheme,
                            webViewCallback = {},
                            currentTheme = darkTheme,
                        )
                    }
                    
                    // Only ask for notification permission when appropriate
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && showNotificationPermissionDialog) {
                        // Skips the dialog when the permission is already granted. This check is
                        // independent of showingWalkthrough, so the dialog can appear over the
                        // walkthrough.
                        if (ContextCompat.checkSelfPermission(
                                this@MainActivity, Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Accepting launches the system request and hides the dialog whatever
                            // the outcome. Dismissing only hides it until the activity is
                            // recreated, since the dialog flag is not persisted.
                            PermissionDialog(
                                dismiss = { showNotificationPermissionDialog = false },
                                accept = {
                                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                    showNotificationPermissionDialog = false
                                }
                            )
                        }
                    }
                }
            }
        }
    }
    
    // Tracks whether an intent has just been handled
    private var justHandledIntent = false
    
    override fun onResume() {
        super.onResume()
        
        // Reset the flag set by the last handled intent
        if (justHandledIntent) {
            justHandledIntent = false
        }
    }
    
    /**
     * Handles intents delivered to the running instance. setIntent makes later getIntent calls
     * return this intent, and resolving it replaces the URL state, so MainScreen receives the new
     * startUrl.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        
        // Save this new intent to use it
        setIntent(intent)
        
        // Process the URL right away to update the state
        resolveUrlFromIntent(intent)
    }
    
    private fun resolveUrlFromIntent(intent: Intent?) {
        if (intent != null) {
            justHandledIntent = true
        }
        // Let DeepLinkHelper handle all URL logic
        val url = DeepLinkHelper.resolveUrlFromIntent(intent)
        // Assigned even when the helper returns null, which clears any previously loaded URL.
        urlToLoadState.value = url
    }
}
