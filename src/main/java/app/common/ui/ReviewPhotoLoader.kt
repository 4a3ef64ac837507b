package app.common.ui

import android.widget.ImageView
import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean
import coil.load
import com.stfalcon.imageviewer.loader.ImageLoader

/**
 * Loads the image viewer's photos: of a photo review, its review's image at [index]; of a review
 * image, its url. Anything else (or a missing image) loads the empty url. Portrait images fill
 * the view cropped, others fit whole.
 */
class ReviewPhotoLoader(private val index: Int) : ImageLoader<Any> {
    override fun loadImage(imageView: ImageView, image: Any) {
        val url = when (image) {
            is PhotoReviewBean -> image.review?.images?.getOrNull(index)?.imageUrl
            is ReviewsBean.ImagesBean -> image.imageUrl
            else -> null
        } ?: ""
        imageView.load(url) {
            target { drawable ->
                imageView.scaleType = if (drawable.intrinsicHeight > drawable.intrinsicWidth) {
                    ImageView.ScaleType.CENTER_CROP
                } else {
                    ImageView.ScaleType.FIT_CENTER
                }
                imageView.setImageDrawable(drawable)
            }
        }
    }
}
