/*
 * Base class for the app's Robolectric tests. Each test instance starts a NotifyServer and
 * publishes its base URL in the notify.base_url system property. It wraps the compose rule in a
 * Device, which launches the app and drives its clock. Helpers find the one WebView and its
 * DeviceWebView shadow, and teardown resets state that outlives a single test.
 */
package com.pelsalin.net

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.FirebaseApp
import com.pelsalin.net.data.state.RuntimeDataStore
import device.Device
import device.DeviceWebView
import notify.NotifyServer
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow

/** The app on Robolectric as the device, with the notify server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceWebView::class], qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    @get:Rule val compose = createEmptyComposeRule()
    val device by lazy { Device(compose) }
    val app get() = device.app
    /**
     * This runs when the test instance is built, before any test launches the app, so the app
     * finds the property set on its first read.
     */
    val server = NotifyServer().start().also { System.setProperty("notify.base_url", it.baseUrl) }

    /**
     * single() throws unless MainActivity's view tree holds exactly one WebView.
     */
    val webView get() = device.webViews().single()
    val engine get() = Shadow.extract<DeviceWebView>(webView)

    /** Starts as a returning user: past the walkthrough, with notifications allowed. */
    fun startReturning(): MainActivity {
        app.getSharedPreferences("MainActivity", 0).edit().putBoolean(app.getString(R.string.saved_first_launch), false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return device.launch()
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The wait is bounded by ten seconds of real time, and the condition is rechecked after
        // each 100 ms step of the device clock.
        while (!condition() && System.currentTimeMillis() < end) device.runClock(100)
        check(condition()) { "timed out" }
    }

    @After
    fun stopApp() {
        // Koin, the FirebaseApp instances and the internet-error flag are process-wide, so they
        // are cleared here before the next test.
        server.stop()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        RuntimeDataStore.setInternetError(false)
    }
}
