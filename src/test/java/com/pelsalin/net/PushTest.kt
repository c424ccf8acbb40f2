/*
 * Push registration with the notify server. On a device with HMS Core the app registers a huawei
 * token and a device id. Later it binds the site user id read from the app_uid cookie. Progress is
 * kept in the device_prefs preferences, so a later start resends nothing. A refused registration
 * is retried on the next start, a device without HMS Core sends nothing, and a new token from
 * either messaging service clears the saved registration.
 */
package com.pelsalin.net

import android.webkit.CookieManager
import com.pelsalin.net.services.MyFirebaseMessagingService
import com.pelsalin.net.services.MyHuaweiMessagingService
import com.pelsalin.net.ui.getCookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PushTest : AppTest() {
    private val prefs get() = app.getSharedPreferences("device_prefs", 0)

    @Test
    fun hmsDeviceRegistersOnceAndBindsItsSiteOnce() {
        device.installHmsCore()
        // The cookie is set before start and supplies the site id that the binding later sends, 42
        // here.
        CookieManager.getInstance().setCookie("https://service.example/", "app_uid=42")
        startReturning()
        waitFor { prefs.contains("push_token") }
        val registered = server.devices().single()
        assertEquals("huawei", registered.provider)
        assertEquals(prefs.getString("push_token", null), registered.pushToken)
        assertEquals(prefs.getString("device_id", null), registered.deviceId)

        // The reload gives the page another finished load, after which the site binding is sent.
        webView.reload()
        waitFor { prefs.getBoolean("site_bound", false) }
        assertEquals("42", server.devices().single().siteId)

        // These are the requests made so far. A second start and reload must add none, since the
        // token and the binding are already stored.
        val requests = server.requests.get()
        startReturning()
        webView.reload()
        device.runClock()
        assertEquals(requests, server.requests.get())
    }

    @Test
    fun refusedRegistrationIsTriedAgainOnTheNextStart() {
        device.installHmsCore()
        // The server refuses, so no token is saved and the next start has to register again.
        server.accepting = false
        startReturning()
        waitFor { server.requests.get() > 0 }
        device.runClock()
        assertFalse(prefs.contains("push_token"))

        server.accepting = true
        startReturning()
        waitFor { prefs.contains("push_token") }
        // The retry still leaves a single registered device on the server.
        assertEquals(1, server.devices().size)
    }

    @Test
    fun withoutHmsOrGmsNothingIsSent() {
        startReturning()
        device.runClock()
        assertEquals(0, server.requests.get())
        assertFalse(prefs.contains("push_token"))
    }

    @Test
    fun newTokensClearTheRegistration() {
        startReturning()
        // Fakes a finished registration by storing a token and the binding flag.
        fun registered() = prefs.edit().putString("push_token", "old").putBoolean("site_bound", true).commit()
        registered()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm")
        assertFalse(prefs.contains("push_token") || prefs.contains("site_bound"))

        registered()
        val hms = Robolectric.buildService(MyHuaweiMessagingService::class.java).create().get()
        // An empty HMS token is ignored and leaves the registration in place.
        hms.onNewToken("")
        assertTrue(prefs.contains("push_token") && prefs.contains("site_bound"))
        hms.onNewToken("hms")
        assertFalse(prefs.contains("push_token") || prefs.contains("site_bound"))
    }

    @Test
    fun siteIdIsReadFromTheCookieString() {
        // getCookie scans a semicolon-separated cookie string for the named pair; here 42 is found
        // between two other pairs.
        assertEquals("42", getCookie("a=1; app_uid=42; b=2", "app_uid"))
        // Only the first '=' splits name from value, so the value x=y stays whole.
        assertEquals("x=y", getCookie("app_uid=x=y", "app_uid"))
        // my_app_uid does not count as app_uid, so the lookup gives null.
        assertNull(getCookie("a=1; my_app_uid=7", "app_uid"))
    }
}
