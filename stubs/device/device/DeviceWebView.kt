// The device's WebView engine (stand-in, Robolectric has none): it reports the page's load
// progress that the device sets when it delivers a page load.
package device

import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class DeviceWebView : ShadowWebView() {
    var pageProgress = 0
    var deliveredUrl: String? = null
    var deliveredReloads = 0
    val scripts = mutableListOf<String>()

    @Implementation
    protected fun getProgress(): Int = pageProgress

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, callback)
    }
}
