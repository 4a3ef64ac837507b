package util

import app.network.api.ApiClients

/**
 * The address of a My page web page: the member web signs the member in with the access token
 * and then opens /mypage/<page>.
 */
fun buildUrl(accessToken: String, page: String): String = ApiClients.serverUrl(
    "https://member.mallapp.example/authorization?accessToken=$accessToken" +
        "&service=mallapp&deviceType=aos&deviceOs=android&redirect=/mypage/$page"
)
