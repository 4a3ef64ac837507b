package app.network.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar: CookieJar {

    /**
     * Null until the first response; each save replaces only the stored cookies of the same name,
     * domain and path.
     */
    private var _cookies: List<Cookie>? = null

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // A cookie its server deleted (Max-Age=0) or that has expired is no longer sent.
        return _cookies?.filter { it.matches(url) && it.expiresAt > System.currentTimeMillis() } ?: arrayListOf()
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // The jar is shared by every backend: another service's cookies stay when one sets its own.
        _cookies = _cookies.orEmpty().filterNot { old ->
            cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
        } + cookies
    }
}
