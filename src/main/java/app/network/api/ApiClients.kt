/*
 * Creates one Retrofit per backend base URL, six in all, each built over the same OkHttpClient,
 * Json and MediaType. As a result, every service shares one LoggingInterceptor, one pair of
 * 30-second timeouts and one InMemoryCookieJar. The init block reads the three getters once, since
 * each read builds a new object. It then hands them to buildRetrofit, which rewrites the base URL
 * through serverUrl and attaches the converters.
 */
package app.network.api

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor.Level.NONE
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ApiClients {

    /**
     * Retrofit asks converter factories in the order they were added and uses the first one that
     * returns a converter, so String and primitive bodies go to the scalars converter. baseUrl
     * must end in "/", as each URL passed from init does.
     */
    private fun buildRetrofit(okHttpClient: OkHttpClient, baseUrl: String, json: Json, mediaType: MediaType): Retrofit {
        return Retrofit.Builder().run {
            this.client(okHttpClient)
            this.baseUrl(serverUrl(baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(json.asConverterFactory(mediaType))
                .build()
        }
    }

    val commerceRetrofit: Retrofit
    val recommendRetrofit: Retrofit
    val commonRetrofit: Retrofit
    val memberRetrofit: Retrofit
    val storeRetrofit: Retrofit
    val storeRetrofitV2: Retrofit

    private inline val mediaType get() = "application/json".toMediaType()
    private inline val json: Json
        get() = Json {
            ignoreUnknownKeys = true
            prettyPrint = true
            isLenient = true
            encodeDefaults = true
            coerceInputValues = true
            explicitNulls = false
        }

    /**
     * With level NONE the interceptor still adds its identity headers but logs nothing.
     */
    private inline val okHttpClient: OkHttpClient
        get() {
            val client =  OkHttpClient.Builder()
            val interceptor = LoggingInterceptor().apply { level = NONE }
            client.addInterceptor(interceptor)
            client.connectTimeout(30, TimeUnit.SECONDS)
            client.readTimeout(30, TimeUnit.SECONDS)
            // One jar is shared by every base URL; a request gets only the saved cookies whose
            // domain and path match its url.
            client.cookieJar(InMemoryCookieJar())

            return client.build()
        }

    companion object {
        /**
         * With the system property `shop.server` set (the stand-in server on this machine), a backend
         * URL `https://<host>/<path>` is sent to `${'$'}{shop.server}<host>/<path>`; otherwise it stays as written.
         */
        fun serverUrl(url: String): String {
            val server = System.getProperty("shop.server") ?: return url
            return if (url.startsWith("https://")) server + url.removePrefix("https://") else url
        }
    }

    /**
     * Reading the getters inside each buildRetrofit call would give every Retrofit its own client,
     * connection pool and cookie jar.
     */
    init {
        val json = json
        val mediaType = mediaType
        val okHttpClient = okHttpClient
        commerceRetrofit = buildRetrofit(okHttpClient, "https://commerce-api.example/v1/", json, mediaType)
        recommendRetrofit = buildRetrofit(okHttpClient, "https://recommendations.example/", json, mediaType)
        commonRetrofit = buildRetrofit(okHttpClient, "https://common.example/", json, mediaType)
        memberRetrofit = buildRetrofit(okHttpClient, "https://member.example/v2/", json, mediaType)
        storeRetrofit = buildRetrofit(okHttpClient, "https://store-api.example/v1/", json, mediaType)
        storeRetrofitV2 = buildRetrofit(okHttpClient, "https://store-api.example/v2/", json, mediaType)
    }
}
