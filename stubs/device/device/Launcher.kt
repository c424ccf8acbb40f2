// Starts the app as Android starts it, on Robolectric as the device, with the notify server
// stand-in on loopback; prints what the screen shows and saves a screenshot (README.md).
package device

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.webkit.CookieManager
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.pelsalin.net.utils.PreferencesManager
import notify.NotifyServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceWebView::class], qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = NotifyServer().start()
        System.setProperty("notify.base_url", server.baseUrl)
        val device = Device(compose)
        if (System.getProperty("launch.hms") == "true") device.installHmsCore()
        if (System.getProperty("launch.dark") == "true") {
            PreferencesManager(device.app).setDarkTheme(true)
        }
        System.getProperty("launch.cookie")?.let { CookieManager.getInstance().setCookie("https://service.example/", it) }
        val link = System.getProperty("launch.link")
        val activity = device.launch(link?.let(device::linkIntent) ?: device.launcherIntent(System.getProperty("launch.url")))
        device.runClock(8000)
        System.getProperty("launch.tap")?.split(',')?.forEach {
            compose.onNodeWithText(it.trim()).performClick()
            device.runClock(8000)
        }
        System.getProperty("launch.open")?.let {
            device.deliver(device.linkIntent(it))
            device.runClock(8000)
        }

        println("== Screen of ${activity.javaClass.simpleName}")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { printNode(it, "") }
        device.webViews().forEach { println("WebView: ${it.url}") }
        shadowOf(activity).nextStartedActivity?.let { println("Started: $it") }
        println("Notify server devices: ${server.devices()}")

        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("launch.screenshot", "target/screen.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
        server.stop()
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        if (texts != null) println("$indent$texts")
        node.children.forEach { printNode(it, "$indent  ") }
    }
}
