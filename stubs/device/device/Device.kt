// The device's part (stand-in, Robolectric is the device): starts the app from its launcher
// intent, runs the clock, and delivers each WebView's page loads as a WebView engine would.
package device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.pelsalin.net.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper

class Device(private val compose: ComposeTestRule) {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    var main: ActivityController<MainActivity>? = null
        private set

    /** False keeps pages loading: the engine delivers no page load until it is set again. */
    var deliverPages = true

    fun installHmsCore() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
    }

    /** The launcher's intent, with a `url` extra when [extraUrl] is given. */
    fun launcherIntent(extraUrl: String? = null): Intent =
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply {
            if (extraUrl != null) putExtra("url", extraUrl)
        }

    /** A link opened from another app: a VIEW intent that Android resolves through the manifest. */
    fun linkIntent(link: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)

    /** Runs the activity the intent resolves to and follows the intents it starts to MainActivity. */
    fun launch(intent: Intent = launcherIntent()): MainActivity {
        main?.pause()?.stop()?.destroy()
        var next: Intent? = intent
        while (true) {
            val info = app.packageManager.resolveActivity(next!!, 0)!!.activityInfo
            next.setClassName(info.packageName, info.name)
            if (info.name == MainActivity::class.java.name) break
            val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), next).setup().get()
            next = shadowOf(activity).nextStartedActivity
        }
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        runClock()
        return main!!.get()
    }

    /** Hands an intent to the running MainActivity (a link opened while the app runs). */
    fun deliver(intent: Intent) {
        main!!.newIntent(intent)
        runClock()
    }

    fun runClock(millis: Long = 3000) {
        compose.mainClock.autoAdvance = false
        var left = millis
        while (left > 0) {
            Snapshot.sendApplyNotifications()
            compose.mainClock.advanceTimeBy(16)
            ShadowLooper.idleMainLooper()
            if (deliverPages) deliverPageLoads()
            Thread.sleep(1)
            left -= 16
        }
        compose.waitForIdle()
    }

    fun webViews(): List<WebView> = main?.get()?.window?.decorView?.let { collect(it) } ?: emptyList()

    private fun collect(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A load or reload that the engine has not finished yet ends now, at 100%. */
    private fun deliverPageLoads() {
        for (webView in webViews()) {
            val engine = Shadow.extract<DeviceWebView>(webView)
            val url = engine.lastLoadedUrl ?: continue
            if (url == engine.deliveredUrl && engine.reloadInvocations == engine.deliveredReloads) continue
            engine.deliveredUrl = url
            engine.deliveredReloads = engine.reloadInvocations
            engine.webViewClient.onPageStarted(webView, url, null)
            engine.pageProgress = 100
            engine.webViewClient.onPageFinished(webView, url)
            ShadowLooper.idleMainLooper()
        }
    }
}
