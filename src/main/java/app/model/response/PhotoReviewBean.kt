/*
 * Holds one photo's image URLs and optional review, with snake_case JSON keys mapped to camelCase
 * properties.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the payload decode to empty strings, null or
 * false.
 */
@Serializable
data class PhotoReviewBean(val id: String="",
                      @SerialName("image_medium_url") val imageMediumUrl: String="",
                      @SerialName("image_thumbnail_url") val imageThumbnailUrl: String="",
                      @SerialName("image_url") val imageUrl: String="",
                      val review: ReviewsBean?=null,
                      val isLastItem: Boolean = false,

                      )
