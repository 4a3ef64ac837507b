/*
 * Loads images into Fresco drawee views through three layers of entry points.
 * loadImageWithPlaceholders evicts the URL from the pipeline cache, sets a progress drawable and
 * delegates to displayImageWithScale. That function applies the failure image and scale type
 * through setScaleTypeWithPlaceholder, then calls loadImage, which builds a controller and
 * attaches it. Every controller carries an AspectRatioListener, which, when its flag is set,
 * resizes the view to the decoded image's proportions once the final image arrives.
 */
package app.image

import android.graphics.drawable.Animatable
import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest

object ImageLoader {
    fun loadImage(url: String?, draweeView: SimpleDraweeView, aspectRatio: Boolean = false) = draweeView.let { view ->
        val controller = Fresco.newDraweeControllerBuilder()
            .apply {
                setControllerListener(AspectRatioListener(aspectRatio, draweeView))
                // A null or empty url still replaces the view's controller, but the new one
                // carries no image request.
                if (url.isNullOrEmpty()) {
                    setImageRequest(null as? ImageRequest)
                } else {
                    setUri(Uri.parse(url))
                }
                setAutoPlayAnimations(true)
            }
            .build()

        view.controller = controller
    }

    /** The image with its progress and failure drawables, as the popup image dialog calls it. */
    fun loadImage(url: String?, draweeView: SimpleDraweeView, progressImageRes: Int?, errorImageRes: Int?) =
        loadImageWithPlaceholders(url, draweeView, progressImageRes, errorImageRes)

    fun loadImageWithPlaceholders(
        url: String?, draweeView: SimpleDraweeView, progressImageRes: Int?, errorImageRes: Int?
    ) {
        url?.let { url ->
            val imagePipelineFactory = ImagePipelineFactory.getInstance()

            val imagePipeline = imagePipelineFactory.imagePipeline
            // Drop any cached copy so the image is fetched again
            imagePipeline.evictFromCache(Uri.parse(url))

            draweeView.hierarchy.apply {
                progressImageRes?.let { progressImageId ->
                    setProgressBarImage(progressImageId)
                }
            }

            // Always asks for FIT_CENTER with aspect-ratio resizing, so the view takes on the
            // image's proportions after it loads.
            displayImageWithScale(url, draweeView, ScalingUtils.ScaleType.FIT_CENTER, true)

            // Runs after displayImageWithScale because that call sets a default failure image;
            // setting this one afterwards replaces it.
            errorImageRes?.let { errorImageResId ->
                draweeView.hierarchy.setFailureImage(errorImageResId)
            }
        }
    }

    fun displayImage(url: String?, draweeView: SimpleDraweeView) = displayImageWithScale(url, draweeView, ScalingUtils.ScaleType.FIT_CENTER)

    fun displayImageWithScale(
        url: String?, draweeView: SimpleDraweeView, scaleType: ScalingUtils.ScaleType, aspectRatio: Boolean = false
    ) {
        // A null url leaves the view untouched, while an empty one reaches loadImage, which
        // attaches a controller with no request.
        url?.let { url ->
            draweeView.apply {
                setScaleTypeWithPlaceholder(scaleType)
            }

            loadImage(url, draweeView, aspectRatio)
        }
    }


    class AspectRatioListener(
        private val aspectRatio: Boolean, private val view: SimpleDraweeView
    ) : ControllerListener<ImageInfo> {
        override fun onSubmit(id: String?, callerContext: Any?) {}

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            imageInfo?.let { image ->
                if (aspectRatio) {
                    // Width over height, so 800 by 400 pixels gives 2.0; converting to float keeps
                    // integer division from truncating the ratio.
                    val ratio = image.width / image.height.toFloat()
                    view.aspectRatio = ratio
                }
            }
        }

        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}

        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {}

        override fun onFailure(id: String?, throwable: Throwable?) {}

        override fun onRelease(id: String?) {}
    }
}
