// A stand-in server for the app's five REST backends (commerce v1, store v1 and v2, member v2,
// common), which can't be reached here. It listens on a free local port, takes requests as
// /<host>/<path> (the host as written in app/network/api/ApiClients.kt) and answers from state
// kept in memory, loaded from shop-data.json on the class path.
package shop.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object StandInServer {

    private var http: HttpServer? = null
    private var baseUrl: String? = null

    @Volatile
    private var maintenance = false

    internal lateinit var state: ShopState

    private val routes: List<Route> = CatalogRoutes.routes + OrderRoutes.routes + MemberRoutes.routes + Pages.routes

    /**
     * Starts the server with fresh state (or returns the running one's URL) and sets the system
     * property shop.server to its base URL, e.g. http://127.0.0.1:PORT/.
     */
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        state = ShopState.load()
        maintenance = false
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.executor = Executors.newFixedThreadPool(4) { Thread(it, "stand-in-server").apply { isDaemon = true } }
        server.start()
        http = server
        val url = "http://127.0.0.1:${server.address.port}/"
        baseUrl = url
        System.setProperty("shop.server", url)
        return url
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        http = null
        baseUrl = null
        System.clearProperty("shop.server")
    }

    /** While on, every backend call answers meta.code 503 with the maintenance window. */
    fun setMaintenance(on: Boolean) {
        maintenance = on
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val segments = uri.rawPath.split("/").filter { it.isNotEmpty() }.map { java.net.URLDecoder.decode(it, "UTF-8") }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val call = Call(
            method = exchange.requestMethod,
            host = segments.firstOrNull() ?: "",
            path = segments.drop(1),
            query = Call.parseQuery(uri.rawQuery),
            headers = headers,
            body = exchange.requestBody.readBytes(),
            contentType = headers["content-type"],
        )
        val result = dispatch(call)
        val bytes = result.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", result.type)
        exchange.sendResponseHeaders(result.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(call: Call): Answer {
        val route = routes.firstOrNull { it.matches(call) } ?: return failure(Fail(404, 404, "없는 주소입니다."))
        if (maintenance && !route.page) {
            val window = state.data.o("maintenance")
            return Answer(200, obj("meta" to obj("code" to 503, "message" to "서버 점검 중입니다."), "data" to window).toString())
        }
        return try {
            synchronized(state) {
                if (!route.page) state.memberOrNull(call) // a bad or expired token answers 401 on every backend call
                route.handler(call)
            }
        } catch (fail: Fail) {
            failure(fail)
        }
    }

    private fun failure(fail: Fail) =
        Answer(fail.status, obj("meta" to obj("code" to fail.code, "message" to fail.message), "data" to fail.data).toString())
}

/** A route: method and `host/path` with `{name}` segments, e.g. `GET commerce-api.example/v1/products/{id}`. */
class Route(spec: String, val page: Boolean = false, val handler: (Call) -> Answer) {
    private val method = spec.substringBefore(" ")
    private val segments = spec.substringAfter(" ").split("/").filter { it.isNotEmpty() }

    fun matches(call: Call): Boolean {
        val actual = listOf(call.host) + call.path
        if (call.method != method || actual.size != segments.size) return false
        val params = HashMap<String, String>()
        for ((pattern, value) in segments.zip(actual)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = value
            else if (pattern != value) return false
        }
        call.params = params
        return true
    }
}

/** The envelope the app decodes: `{"meta":{"code":200,"message":"OK"},"data":..}`. */
fun ok(data: Any?): Answer = Answer(200, obj("meta" to obj("code" to 200, "message" to "OK"), "data" to json(data)).toString())

fun page(html: String): Answer = Answer(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$html</body></html>", "text/html; charset=utf-8")
