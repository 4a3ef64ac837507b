// Stand-in for the Kakao SDK v2 template models (com.kakao.sdk:v2-template, not served by any
// Maven registry here): the feed template the app shares, and its JSON form for the share links.
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject

interface DefaultTemplate {
    fun toJson(): JSONObject
}

class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("web_url", webUrl)
        .putOpt("mobile_web_url", mobileWebUrl)
        .putOpt("android_execution_params", androidExecutionParams?.toQuery())
        .putOpt("ios_execution_params", iosExecutionParams?.toQuery())

    private fun Map<String, String>.toQuery() = entries.joinToString("&") { "${it.key}=${it.value}" }
}

class Content(
    val title: String,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("title", title)
        .putOpt("image_url", imageUrl)
        .put("link", link.toJson())
        .putOpt("description", description)
}

class Button(val title: String, val link: Link) {
    fun toJson(): JSONObject = JSONObject().put("title", title).put("link", link.toJson())
}

/**
 * FeedTemplate here takes only content and buttons, and toJson writes just those with the "feed"
 * type, while the Kakao SDK's FeedTemplate also accepts item content, social counts and a button
 * title.
 */
class FeedTemplate(
    val content: Content,
    val buttons: List<Button>? = null,
) : DefaultTemplate {
    override fun toJson(): JSONObject = JSONObject()
        .put("object_type", "feed")
        .put("content", content.toJson())
        .putOpt("buttons", buttons?.let { list -> JSONArray(list.map { it.toJson() }) })
}
