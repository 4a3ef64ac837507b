/*
 * Builds ApiCall wrappers for popular search terms and search autocomplete. Each method passes
 * this repository and its request parameters to a coroutine object and returns the ApiCall around
 * it.
 */
package market.repository

import api.ProductApi
import account.AccountManager
import network.ApiCall
import app.inquiry.data.ConfigApi
import logging.Logger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 인기 검색어 목록과 검색어 자동완성 Flow 를 제공한다.
 */
class SearchRepositoryImpl(
    val productApi: ProductApi,
    val accountManager: AccountManager,
) : ConfigApi {
    override fun fetchAppSettings(): ApiCall<*> {
        // The popular-terms request always sends is-increase set to true.
        val params = HashMap<String, String>().apply { put("is-increase", "true") }
        return ApiCall(PopularSearchesCoroutine(this, params))
    }

    override fun fetchSettingByKey(searchWord: String): ApiCall<*> {
        var key = searchWord
        try {
            // URLEncoder form-encodes spaces as "+", so they are rewritten to "%20"; for example,
            // "red shoes" becomes "red%20shoes".
            key = URLEncoder.encode(searchWord, "UTF-8")
            Logger.debug("encode :: $key")
            key = key.replace("+", "%20")
            Logger.debug("decode :: " + URLDecoder.decode(key, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ApiCall(SearchAutoCompleteSuspend(this, key))
    }
}
