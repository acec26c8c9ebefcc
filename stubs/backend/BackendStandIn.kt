// Stand-in for the app's backend (a server this machine lacks): answers ApiService's two calls on 127.0.0.1.
package backend

import com.google.gson.Gson
import com.sellanix.traffictou.remote.data.AppData
import com.sellanix.traffictou.remote.data.ResponseData
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder

/** The mod check answers [modCheck]; the content URL is computed from the posted AppData. */
class BackendStandIn(@JvmField var modCheck: Boolean) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/mod-check") { reply(it, modCheck.toString()) }
        server.createContext("/content") { exchange ->
            val data = gson.fromJson(InputStreamReader(exchange.requestBody), AppData::class.java)
            reply(exchange, gson.toJson(ResponseData(contentUrl(data))))
        }
        server.start()
    }

    fun contentUrl(data: AppData): String =
        baseUrl + "page?referrer=" + encode(data.referrer) + "&deep_link=" + encode(data.deepLink) +
            "&uid=" + encode(data.appsFlyerId)

    fun stop() = server.stop(0)

    private fun encode(value: String?) = URLEncoder.encode(value ?: "", "UTF-8")

    private fun reply(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
