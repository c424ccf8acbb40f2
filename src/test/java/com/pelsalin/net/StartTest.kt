/*
 * Checks what MainActivity shows and loads on launch. A fresh install gets the walkthrough and the
 * notification prompt, and their buttons make the expected requests. The splash stays until the
 * first page reports a finished load. Links and url extras choose the page to load. A saved dark
 * theme applies whether or not the splash passed its theme extras.
 */
package com.pelsalin.net

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pelsalin.net.ui.theme.DarkBackground
import com.pelsalin.net.utils.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    /**
     * Finds a node by the text of a string resource, so the test follows the resource rather than
     * a literal.
     */
    private fun text(id: Int) = compose.onNodeWithText(app.getString(id))
    /**
     * The permission prompt's title is matched as a literal English string.
     */
    private val permissionTitle get() = compose.onNodeWithText("We need your permission")

    @Test
    fun firstStartShowsWalkthroughAndPermissionThenMainScreen() {
        // No first-launch flag is stored yet, so this start counts as the first.
        device.launch()
        for (id in listOf(R.string.walkthrough_title, R.string.walkthrough_text, R.string.walkthrough_discuss_telegram)) {
            text(id).assertIsDisplayed()
        }
        permissionTitle.assertIsDisplayed()
        // Declining closes only the prompt; the walkthrough stays on screen.
        compose.onNodeWithText("No thanks").performClick()
        device.runClock()
        permissionTitle.assertDoesNotExist()

        // Get started leaves the walkthrough and loads the site's root page.
        text(R.string.walkthrough_get_started).performClick()
        device.runClock()
        text(R.string.walkthrough_title).assertDoesNotExist()
        assertEquals("https://service.example/", webView.url)

        // A second launch finds the stored flag and shows neither the walkthrough nor the prompt.
        device.launch()
        text(R.string.walkthrough_title).assertDoesNotExist()
        permissionTitle.assertDoesNotExist()
    }

    @Test
    fun allowNotificationsAsksTheDevice() {
        // This is the same fresh start as above, but this time the prompt is accepted.
        val activity = device.launch()
        compose.onNodeWithText("Allow notifications").performClick()
        device.runClock()
        // The activity asks Android for POST_NOTIFICATIONS alone, and the prompt closes.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        permissionTitle.assertDoesNotExist()
    }

    @Test
    fun telegramButtonOpensAChooser() {
        device.launch()
        text(R.string.walkthrough_discuss_telegram).performClick()
        // The button starts a chooser, not the target directly; the chooser's wrapped intent
        // carries telegram_url.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val target = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(R.string.telegram_url), target.dataString)
    }

    @Test
    fun splashCoversTheScreenUntilTheFirstPageHasLoaded() {
        // With page loads held back, the first page never finishes, so the splash has to stay.
        device.deliverPages = false
        val activity = startReturning()
        // Four seconds of device time pass while the page is still loading.
        device.runClock(4000)
        val splash = centerPixel(activity)
        // Releasing page loads lets the first page finish and the splash go.
        device.deliverPages = true
        device.runClock()
        // the Lottie shape at the centre gives way to the screen's background
        val background = lightColorScheme().background.toArgb()
        assertNotEquals(background, splash)
        assertEquals(background, centerPixel(activity))
    }

    @Test
    fun deepLinksChooseTheUrlToLoad() {
        startReturning()
        device.launch(device.linkIntent("https://service.example/item/7"))
        assertEquals("https://service.example/item/7", webView.url)
        device.launch(device.launcherIntent(extraUrl = "https://service.example/cart"))
        assertEquals("https://service.example/cart", webView.url)
        device.launch(device.launcherIntent(extraUrl = "https://other.example/cart"))
        assertEquals("https://service.example/", webView.url)
        device.deliver(device.linkIntent("https://service.example/news"))
        assertEquals("https://service.example/news", webView.url)
    }

    @Test
    fun savedDarkThemeStartsDark() {
        PreferencesManager(app).setDarkTheme(true)
        val activity = startReturning()
        // Started from the launcher, the splash hands its dark choice to MainActivity as an intent
        // extra.
        assertTrue(activity.intent.getBooleanExtra("is_dark_theme", false))
        // The dark theme colours the status bar with DarkBackground.
        assertEquals(DarkBackground.toArgb(), activity.window.statusBarColor)
        // a link straight into MainActivity carries no theme extras: the saved choice decides
        val linked = device.launch(device.linkIntent("https://service.example/a"))
        assertFalse(linked.intent.hasExtra("theme_applied"))
        assertEquals(DarkBackground.toArgb(), linked.window.statusBarColor)
    }

    /**
     * Draws the window's decor view into a bitmap and returns its middle pixel. Real pixels appear
     * only because AppTest runs in native graphics mode.
     */
    private fun centerPixel(activity: MainActivity): Int {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height / 2)
    }
}
