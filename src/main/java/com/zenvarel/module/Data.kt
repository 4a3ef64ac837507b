/*
 * Root of the JSON a share request carries, with a helper that turns its buttons into Kakao SDK
 * buttons.
 */
package com.zenvarel.module

import com.google.gson.annotations.SerializedName
import com.kakao.sdk.template.model.Button

data class Data(
    @SerializedName("object_type") val objectType: String,
    val content: ContentData,
    val buttons: List<ButtonData>
) {
    fun getButtonList(): List<Button> = buttons.map {
        Button(
            it.title,
            it.link.toLink(),
        )
    }
}
