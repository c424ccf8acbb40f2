/*
 * Unit checks that need Robolectric's Android classes but start no app. They cover how
 * DeepLinkHelper picks the URL to load from an intent, which throwables
 * CustomUncaughtExceptionHandler passes on to the handler it wraps, and how DurationMessage writes
 * and reads its interval field.
 */
package com.pelsalin.net

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.pelsalin.net.utils.DeepLinkHelper
import io.appmetrica.analytics.impl.DurationMessage
import io.appmetrica.analytics.protobuf.nano.MessageNano
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The crash handler swallows this exception instead of passing it on, as
 * crashHandlerAbsorbsOnlyCannotDeliverBroadcast checks.
 */
class CannotDeliverBroadcastException : RuntimeException()

/** Plain rules; no app is started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildJobsTest {
    /**
     * resolveUrlFromIntent returns this URL whenever the intent offers nothing it accepts.
     */
    private val default = "https://service.example/"

    @Test
    fun deepLinkHelperResolvesTheUrlToOpen() {
        val extra = Intent().putExtra("url", "https://service.example/item/1")
        assertEquals("https://service.example/item/1", DeepLinkHelper.resolveUrlFromIntent(extra))
        // A url extra pointing at another host is refused, not passed through.
        assertEquals(default, DeepLinkHelper.resolveUrlFromIntent(Intent().putExtra("url", "https://other.example/")))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.service.example/a?b=1"))
        // A VIEW link to a subdomain of the site is kept whole, with its path and query.
        assertEquals("https://shop.service.example/a?b=1", DeepLinkHelper.resolveUrlFromIntent(link))
        // Only the host is judged: the site's domain inside the path of another host is refused.
        assertEquals(default, DeepLinkHelper.resolveUrlFromIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://evil.example/service.example"))))
        // The site's own host over plain http is refused as well.
        assertEquals(default, DeepLinkHelper.resolveUrlFromIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://service.example/a"))))
        // A null intent gives the fallback URL instead of throwing.
        assertEquals(default, DeepLinkHelper.resolveUrlFromIntent(null))
    }

    @Test
    fun crashHandlerAbsorbsOnlyCannotDeliverBroadcast() {
        val passed = mutableListOf<Throwable>()
        // The lambda plays the wrapped handler and records every throwable that reaches it.
        val handler = CustomUncaughtExceptionHandler { _, e -> passed += e }
        handler.uncaughtException(Thread.currentThread(), CannotDeliverBroadcastException())
        val other = IllegalStateException()
        handler.uncaughtException(Thread.currentThread(), other)
        // Exactly one throwable got through, and it is the same IllegalStateException instance.
        assertEquals(1, passed.size)
        assertSame(other, passed[0])
    }

    @Test
    fun durationMessageWritesAndReadsItsInterval() {
        // A message left at its default interval writes no bytes, and parsing empty input gives
        // that default back.
        assertEquals(0, MessageNano.toByteArray(DurationMessage()).size)
        assertEquals(864000000L, DurationMessage.parseFrom(ByteArray(0)).intervalMillis)
        val message = DurationMessage().apply { intervalMillis = 3_600_000L }
        val bytes = MessageNano.toByteArray(message)
        assertArrayEquals(byteArrayOf(8, -128, -35, -37, 1), bytes)
        // an unknown field (2, varint) before it is skipped
        assertEquals(3_600_000L, DurationMessage.parseFrom(byteArrayOf(16, 5) + bytes).intervalMillis)
    }
}
