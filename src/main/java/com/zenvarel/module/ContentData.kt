/*
 * Feed content parsed from JSON, where imageUrl maps to the image_url key.
 */
package com.zenvarel.module

import com.google.gson.annotations.SerializedName

data class ContentData(
    val title: String,
    val description: String,
    @SerializedName("image_url") val imageUrl: String,
    val link: LinkData
)
