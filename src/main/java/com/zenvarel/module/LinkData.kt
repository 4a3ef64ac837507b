/*
 * Holds link fields that Gson fills from snake_case JSON keys, and builds a Kakao SDK Link from
 * them by parsing both execution-params strings into maps.
 */
package com.zenvarel.module

import com.google.gson.annotations.SerializedName
import com.kakao.sdk.template.model.Link

data class LinkData(
    @SerializedName("mobile_web_url")
    val mobileWebUrl: String,
    @SerializedName("web_url")
    val webUrl: String,
    @SerializedName("android_execution_params")
    val androidExecutionParams: String,
    @SerializedName("ios_execution_params")
    val iosExecutionParams: String
) {
    fun toLink(): Link {
        val androidExecutionParamsMap = convertMap(androidExecutionParams)
        val iosExecutionParamsMap = convertMap(iosExecutionParams)
        return Link(
            webUrl = webUrl,
            mobileWebUrl = mobileWebUrl,
            androidExecutionParams = androidExecutionParamsMap,
            iosExecutionParams = iosExecutionParamsMap
        )
    }

    // Parses "key=value&key=value" into a map; any malformed input yields an empty map.
    private fun convertMap(pairStr: String?): Map<String, String> {
        // A null string yields an empty map rather than throwing.
        pairStr ?: return HashMap()

        return try {
            val pair = pairStr.split("&")
            // LinkedHashMap keeps the keys in the order they appear in the string.
            val map = LinkedHashMap<String, String>()
            pair.forEach {
                val p = it.split("=")
                // A segment without "=" throws here, so "a=1&b" discards even a=1. Extra "=" parts
                // are dropped, so "a=b=c" maps a to b, and a repeated key keeps its last value.
                map[p[0]] = p[1]
            }

            map
        } catch (e: Exception) {
            HashMap()
        }
    }
}
