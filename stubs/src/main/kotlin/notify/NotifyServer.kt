// Stand-in for the notify server the app registers with (not reachable here). It serves
// POST /api/v1/devices/register and POST /api/v1/devices/bind-site on loopback and keeps the
// devices in memory. Run alone: NotifyServerKt [port] (README.md).
package notify

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

data class Device(val id: Int, val deviceId: String, val pushToken: String, val provider: String, val siteId: String?)

class NotifyServer(port: Int = 0) {
    private val gson = GsonBuilder().serializeNulls().create()
    private val devices = LinkedHashMap<String, Device>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** When false, every request is refused with a 503, as a server that is down for maintenance. */
    @Volatile var accepting = true
    val requests = AtomicInteger()
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/v1/devices/register") { handle(it, ::register) }
        server.createContext("/api/v1/devices/bind-site") { handle(it, ::bindSite) }
    }

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)
    fun devices(): List<Device> = synchronized(devices) { devices.values.toList() }

    private fun register(body: JsonObject): Pair<Int, Device> {
        val deviceId = body.text("device_id")
        val token = body.text("push_token")
        val provider = body.text("provider").also { require(it in PROVIDERS) { "unknown provider $it" } }
        return synchronized(devices) {
            val old = devices[deviceId]
            val device = old?.copy(pushToken = token, provider = provider)
                ?: Device(devices.size + 1, deviceId, token, provider, null)
            devices[deviceId] = device
            (if (old == null) 201 else 200) to device
        }
    }

    private fun bindSite(body: JsonObject): Pair<Int, Device?> {
        val deviceId = body.text("device_id")
        val siteId = body.text("site_id")
        return synchronized(devices) {
            val device = devices[deviceId]?.copy(siteId = siteId) ?: return 404 to null
            devices[deviceId] = device
            200 to device
        }
    }

    private fun handle(exchange: HttpExchange, action: (JsonObject) -> Pair<Int, Device?>) {
        requests.incrementAndGet()
        val (status, device) = try {
            when {
                !accepting -> 503 to null
                exchange.requestMethod != "POST" -> 405 to null
                else -> action(gson.fromJson(exchange.requestBody.reader(), JsonObject::class.java)
                    ?: throw IllegalArgumentException("empty body"))
            }
        } catch (e: RuntimeException) {
            400 to null
        }
        val answer = device?.let {
            gson.toJson(mapOf("id" to it.id, "device_id" to it.deviceId, "provider" to it.provider, "site_id" to it.siteId))
        } ?: "{\"error\":$status}"
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun JsonObject.text(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("$name is missing")

    companion object {
        private val PROVIDERS = setOf("fcm", "huawei", "pwa")
    }
}

fun main(args: Array<String>) {
    val server = NotifyServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Notify server listening on ${server.baseUrl}")
}
