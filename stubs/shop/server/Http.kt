// A stand-in server for the app's five REST backends (commerce v1, store v1 and v2, member v2,
// common), which can't be reached here: the request and answer types, and small JSON helpers.
package shop.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.net.URLDecoder

/** An error as the app reads it: HTTP [status] with `{"meta":{"code":code,"message":..},"data":data}`. */
class Fail(val status: Int, val code: Int, message: String, val data: Any? = null) : Exception(message)

class Answer(val status: Int, val body: String, val type: String = "application/json; charset=utf-8")

/** One request: `/<host>/<path>` split into the backend host and the path under it. */
class Call(
    val method: String,
    val host: String,
    val path: List<String>,
    private val query: Map<String, String>,
    private val headers: Map<String, String>,
    private val body: ByteArray,
    private val contentType: String?,
) {
    var params: Map<String, String> = emptyMap()

    fun p(name: String): String = params.getValue(name)
    fun q(name: String): String? = query[name]
    fun qInt(name: String, default: Int): Int = query[name]?.toIntOrNull() ?: default
    fun header(name: String): String? = headers[name.lowercase()]

    /** The Authorization header; the app sends "" for guests. */
    val token: String? get() = header("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }

    fun text(): String = String(body, Charsets.UTF_8)

    /** The JSON body, or the part named "json" of a multipart body. */
    fun json(): JsonObject {
        val text = if (contentType?.startsWith("multipart/") == true) part("json") ?: "" else text()
        if (text.isBlank()) return JsonObject()
        return JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** A form body (application/x-www-form-urlencoded) as a map. */
    fun form(): Map<String, String> = parseQuery(text())

    /** How many file parts (images) a multipart body holds. */
    fun fileParts(): Int = parts().count { it.first.contains("filename=") }

    private fun part(name: String): String? =
        parts().firstOrNull { it.first.contains("name=\"$name\"") }?.second

    private fun parts(): List<Pair<String, String>> {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"') ?: return emptyList()
        if (boundary.isEmpty()) return emptyList()
        return String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { raw ->
            val split = raw.indexOf("\r\n\r\n")
            if (split < 0) return@mapNotNull null
            val head = raw.substring(0, split)
            val content = raw.substring(split + 4).removeSuffix("\r\n")
            head to String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }

    companion object {
        fun parseQuery(raw: String?): Map<String, String> {
            if (raw.isNullOrEmpty()) return emptyMap()
            return raw.split("&").filter { it.isNotEmpty() }.associate {
                val key = URLDecoder.decode(it.substringBefore("="), "UTF-8")
                key to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            }
        }
    }
}

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject().also { o -> value.forEach { (k, v) -> o.add(k.toString(), json(v)) } }
    is Iterable<*> -> JsonArray().also { a -> value.forEach { a.add(json(it)) } }
    else -> JsonPrimitive(value.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = json(mapOf(*pairs)) as JsonObject

fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.i(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
fun JsonObject.l(key: String): Long = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L
fun JsonObject.b(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
fun JsonObject.o(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

/** The array under [key] (created when missing), as a list of objects. */
fun JsonObject.objs(key: String): List<JsonObject> = arr(key).filter { it.isJsonObject }.map { it.asJsonObject }
fun JsonObject.strs(key: String): List<String> = arr(key).filterNot { it.isJsonNull }.map { it.asString }
fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(key, it) }

fun JsonArray.removeWhere(test: (JsonElement) -> Boolean): Boolean {
    val hit = (size() - 1 downTo 0).filter { test(get(it)) }
    hit.forEach { remove(it) }
    return hit.isNotEmpty()
}

fun JsonObject.copy(): JsonObject = deepCopy()
