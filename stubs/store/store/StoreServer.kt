// Stand-in for the shop's store server (not available here): a small HTTP server on localhost,
// built on okhttp's MockWebServer, that serves stubs/store/store.json: paged lists (page and
// per_page), sign-in with a session cookie, the signed-in customer's wish list and orders, reviews,
// account deletion, a font file, and errors as JSON bodies.
package store

import com.google.gson.*
import java.io.File
import java.util.UUID
import okhttp3.HttpUrl
import okhttp3.mockwebserver.*
import okio.Buffer

class StoreServer {
    val data: JsonObject = JsonParser.parseString(File(DIR, "store.json").readText()).asJsonObject
    val reviews = mutableListOf<JsonObject>()

    /** While true, requests get no answer, so clients time out. */
    @Volatile
    var stall = false

    /** While true, answers wait: the app shows what it shows before the store has answered. */
    @Volatile
    var paused = false
    private val sessions = mutableMapOf<String, JsonObject>()
    val server = MockWebServer()

    /** Starts on a free localhost port and returns the base URL. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                while (paused) Thread.sleep(10)
                return synchronized(this@StoreServer) { answer(request) }
            }
        }
        server.start()
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        if (stall) return MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
        val url = request.requestUrl!!
        val user = request.getHeader("Cookie")?.substringAfter("store_auth=")?.let { sessions[it] }
        val path = url.encodedPath.drop(1)
        return when ("${request.method} $path") {
            "POST login" -> login(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
            "GET app_data" -> json(data["app_data"])
            "GET pages", "GET posts", "GET products", "GET payment_methods", "GET shipping_methods" ->
                page(data[path].asJsonArray, url)
            "GET wishlist" -> user?.let { customer ->
                val ids = customer["wishlist"].asJsonArray
                page(JsonArray().apply { data["products"].asJsonArray.filter { it.asJsonObject["id"] in ids }.forEach(::add) }, url)
            } ?: signInFirst()
            "GET orders" -> user?.let { json(it["orders"]) } ?: signInFirst()
            "POST reviews" -> {
                val review = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                reviews += review
                json(review, 201)
            }
            "DELETE customer" -> user?.let { customer ->
                data["users"].asJsonArray.remove(customer)
                sessions.values.removeAll { it == customer }
                MockResponse().setResponseCode(204)
            } ?: signInFirst()
            "GET font.ttf" -> MockResponse().setBody(Buffer().write(File(DIR, "store-font.ttf").readBytes()))
            else -> error(404, "not_found", "No such page in the store")
        }
    }

    private fun login(body: JsonObject): MockResponse {
        val customer = data["users"].asJsonArray.map { it.asJsonObject }.firstOrNull {
            it["username"] == body["username"] && it["password"] == body["password"]
        } ?: return error(401, "invalid_login", "Wrong username or password")
        val token = UUID.randomUUID().toString()
        sessions[token] = customer
        val user = JsonObject().apply { add("name", customer["name"]); add("email", customer["email"]) }
        return json(JsonObject().apply { addProperty("token", token); add("user", user) })
    }

    /** The list's page of per_page items; the whole list when not paged. */
    private fun page(items: JsonArray, url: HttpUrl): MockResponse {
        val perPage = url.queryParameter("per_page")?.toInt() ?: return json(items)
        val page = url.queryParameter("page")?.toInt() ?: 1
        return json(JsonArray().apply { items.drop((page - 1) * perPage).take(perPage).forEach(::add) })
    }

    private fun signInFirst() = error(401, "not_signed_in", "Please sign in first")

    private fun error(status: Int, code: String, message: String) =
        json(JsonObject().apply { addProperty("code", code); addProperty("message", message) }, status)

    private fun json(body: JsonElement, status: Int = 200) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        val DIR = File("stubs/store")
    }
}
