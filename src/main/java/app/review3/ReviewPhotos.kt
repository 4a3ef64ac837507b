package app.review3

import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean

/** A review as the review tab's photo rows show it: its first image, with the review attached. */
internal fun ReviewsBean.toPhotoReviewBean(): PhotoReviewBean {
    val image = images?.firstOrNull()
    return PhotoReviewBean(
        id = id,
        imageMediumUrl = image?.image_medium_url.orEmpty(),
        imageThumbnailUrl = image?.image_thumbnail_url.orEmpty(),
        imageUrl = image?.image_url.orEmpty(),
        review = this,
    )
}
