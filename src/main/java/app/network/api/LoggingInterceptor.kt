/*
 * Adds the account's identity headers to every outgoing request and, depending on level, logs the
 * request and response through Logger. intercept reads level once and rebuilds the request with
 * the headers. At NONE it returns straight after proceeding. Otherwise it assembles a request log
 * in one StringBuilder, logs it, calls chain.proceed, and builds a second log with status, elapsed
 * time and, at HEADERS or BODY, the headers. At BODY, plaintext unencoded bodies go into the log,
 * and a response body that parses as JSON is pretty-printed with Gson.
 */
package app.network.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okhttp3.logging.HttpLoggingInterceptor.Level.BASIC
import okhttp3.logging.HttpLoggingInterceptor.Level.BODY
import okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS
import okhttp3.logging.HttpLoggingInterceptor.Level.NONE
import okio.Buffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import account.AccountManager
import java.io.EOFException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

class LoggingInterceptor: Interceptor, KoinComponent {

    /**
     * Treats a buffer as text when none of its first 16 code points, decoded from a copy of at
     * most 64 bytes, is an ISO control character other than whitespace: "{"id":1}" passes, a
     * leading 0x00 byte fails. Copying leaves the caller's buffer unread.
     */
    private object PlaintextCheck {
        fun isPlaintext(buffer: Buffer): Boolean { return try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            true
        } catch (e: EOFException) {
            false
        } }
    }

    /**
     * Koin's inject is lazy, so AccountManager is resolved on the first intercept call; Koin must
     * be started before the first request.
     */
    private val userSession: AccountManager by inject()

    private companion object {
        val UTF8: Charset = StandardCharsets.UTF_8
    }

    /**
     * Volatile so that a level set from another thread reaches the next call; ApiClients sets
     * NONE.
     */
    @Volatile var level = BASIC

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once so that a level change during this call cannot mix two levels in one log.
        val level = this.level

        var request = chain.request()

        request = request.newBuilder().apply {
            val userID = if(userSession.repositoryProvider.isGuest) {
                ""
            } else {
                userSession.repositoryProvider.userId.orEmpty()
            }

            addHeader("UserID", userID)
            addHeader("ADID", userSession.repositoryProvider.adId.orEmpty())
            addHeader("IDFA", "")

            addHeader("IDFV", "")
            addHeader("Sid", userSession.repositoryProvider.sessionId)
            addHeader("PersistUUID", userSession.repositoryProvider.persistUuid.orEmpty())
        }.build()

        // At NONE the identity headers are still added; only the logging is skipped.
        if (level == NONE) {
            return chain.proceed(request)
        }

        val logBody = level == BODY
        // BODY includes everything HEADERS logs; BASIC logs only the start line, protocol, status
        // and timing.
        val logHeaders = level == HEADERS || logBody

        val requestBody = request.body

        val connection = chain.connection()
        // Under addInterceptor, as ApiClients registers it, connection() is null, so the protocol
        // falls back to HTTP/1.1.
        val protocol = connection?.protocol() ?: Protocol.HTTP_1_1
        var requestStartMessage = "--> ${request.method} ${request.url} $protocol"
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (${requestBody.contentLength()}-byte body)"
        }

        val requestLogBuilder = StringBuilder("$requestStartMessage\n")
        requestLogBuilder.append("Protocol: " + protocol + "\n")

        if (logHeaders) {
            if (requestBody != null) {
                // Body headers are logged from the body itself.
                if (requestBody.contentType() != null) {
                    // trimIndent drops the blank first and last lines and the indent, so each
                    // entry is appended as, for example, "Content-Type: application/json" plus one
                    // newline.
                    requestLogBuilder.append(("\n    Content-Type: " + requestBody.contentType() + "\n    \n    ").trimIndent())
                }
                if (requestBody.contentLength() != -1L) {
                    requestLogBuilder.append(("\n    Content-Length: " + requestBody.contentLength() + "\n    \n    ").trimIndent())
                }
            }

            val headers = request.headers
            if (headers.size > 0) {
                requestLogBuilder.append("\nRequest Headers:\n")
            }
            var i = 0
            val count = headers.size
            while (i < count) {
                val name = headers.name(i)
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(name, ignoreCase = true)) {
                    requestLogBuilder.append(("\n      " + name + ": " + headers.value(i) + "\n    \n    ").trimIndent())
                }
                i++
            }

            if (logBody && requestBody != null) {
                val contentEncoding = request.header("Content-Encoding")
                // Gzip or other encoded bodies are not decoded, only noted as omitted.
                if (contentEncoding == null || "identity".equals(contentEncoding, ignoreCase = true)) {
                    val buffer = Buffer()
                    // The body is written into a local buffer and read from there for the log; the
                    // charset is UTF-8 unless Content-Type names one.
                    requestBody.writeTo(buffer)

                    var charset: Charset = UTF8
                    val contentType = requestBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF8) ?: UTF8
                    }
                    Logger.d("")
                    if (PlaintextCheck.isPlaintext(buffer)) {
                        requestLogBuilder.append(" \nRequest Body:\n")
                        requestLogBuilder.append("  " + buffer.readString(charset) + "\n")
                        requestLogBuilder.append("\n--> END ${request.method} (${requestBody.contentLength()}-byte body)\n")
                    } else {
                        requestLogBuilder.append("\n--> END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)\n")
                    }
                } else {
                    requestLogBuilder.append("\n--> END ${request.method} (encoded body omitted)\n")
                }
            } else {
                requestLogBuilder.append("\n")
                requestLogBuilder.append(("\n    --> END " + request.method + "\n    \n    ").trimIndent())
            }
        }
        Logger.d(requestLogBuilder.toString())

        val startNs = System.nanoTime()
        // Failures are logged and rethrown unchanged; SocketTimeoutException is caught first
        // because the general Exception clause would otherwise take it.
        val response: Response = try {
            chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            Logger.d("<-- END ${request.method} ${request.url}\n<-- HTTP FAILED TIMEOUT: $e")
            throw e
        } catch (e: Exception) {
            Logger.d("<-- END ${request.method} ${request.url}\n<-- HTTP FAILED: $e")
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body!!
        val contentLength = responseBody.contentLength()
        // contentLength is -1 when the size is unknown, as with a chunked body.
        val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"

        val responseLogBuilder = StringBuilder()
        responseLogBuilder.appendLine("<-- ${response.code} ${response.message} ${request.method} ${response.request.url}")

        // Below HEADERS the size is part of this line, e.g. "Time: (120ms, 348-byte body)";
        // otherwise it reads just "Time: (120ms)".
        responseLogBuilder.appendLine("Time: ($tookMs" + "ms" + (if (!logHeaders) ", "
            + bodySize + " body" else "") + ")")

        if (logHeaders) {
            val headers = response.headers
            if (headers.size > 0){
                responseLogBuilder.append("\nResponse Headers:\n")
                var i = 0
                val count = headers.size
                while (i < count) {
                    responseLogBuilder.append(("\n      " + headers.name(i) + ": " + headers.value(i) + "\n    \n    ").trimIndent())
                    i++
                }
                responseLogBuilder.append("\n")
            }

            // promisesBody is false for HEAD requests and for 204 and 304 responses without a
            // length or chunked encoding, which then end with "<-- END HTTP".
            if (logBody && response.promisesBody()) {
                val noContentEncoding =
                    response.header("Content-Encoding") == null
                val contentEncodingIdentity =
                    response.header("Content-Encoding")?.equals("identity", ignoreCase = true) == true
                if (noContentEncoding || contentEncodingIdentity) {
                    val source = responseBody.source()
                    // Reading to the end buffers the whole body in the source, and reading a clone
                    // of that buffer leaves it intact, so the caller still receives every byte.
                    source.request(Long.Companion.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer
                    var charset: Charset = UTF8
                            val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF8) ?: UTF8
                    }
                    if (!PlaintextCheck.isPlaintext(buffer)) {
                        responseLogBuilder.append("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
                        Logger.d(responseLogBuilder.toString())
                        return response
                    }
                    var bodyContent: String? = null
                    // A declared length of 0 leaves bodyContent null, which logs the collected
                    // text at debug level; an unknown length (-1) is still read.
                    if (contentLength != 0L) {
                        bodyContent = buffer.clone().readString(charset)
                    }
                    responseLogBuilder.append(("\n    <-- END HTTP (" + buffer.size + "-byte body)\n    \n    ").trimIndent())

                    responseLogBuilder.append("\nResponse Body:")
                    if (bodyContent != null)  {
                        val message = responseLogBuilder.toString()
                        // A body that decodes to an empty string is logged at info level with a
                        // marker and is not parsed.
                        if (bodyContent.isEmpty()) {
                            Logger.info(message + "\nEmpty/Null json content")
                            return response
                        }
                        // Pretty-print the body as JSON.
                        try {
                            // Whitespace is trimmed before parsing; valid JSON is re-serialised
                            // with Gson pretty printing and logged at info level after the
                            // collected header text. If parsing throws, only "Invalid Json" is
                            // logged, at error level.
                            val json = JsonParser.parseString(bodyContent.trim())
                            Logger.info(message + "\n" + GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n")
                        } catch (e: Exception) {
                            Logger.error("Invalid Json")
                        }
                    } else {
                        Logger.d(responseLogBuilder.toString())
                    }
                } else {
                    responseLogBuilder.append("<-- END HTTP (encoded body omitted)")
                    Logger.d(responseLogBuilder.toString())
                }
            } else {
                responseLogBuilder.append("<-- END HTTP")
                Logger.d(responseLogBuilder.toString())
            }
        } else {
            Logger.d(responseLogBuilder.toString())
        }

        return response
    }
}
