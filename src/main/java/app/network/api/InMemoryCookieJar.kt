package app.network.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar: CookieJar {

    /**
     * Null until the first response; each save replaces the whole list, for any url.
     */
    private var _cookies: List<Cookie>? = null

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return _cookies?.filter { it.matches(url) } ?: arrayListOf()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        _cookies = cookies
    }
}
