/*
 * Opens a photo viewer over a list of review images, with an inflated overlay that carries a close
 * button. For free items it also inflates a zoom coach mark, and tapping the coach mark hides it.
 * The images come from photoReviews when given, otherwise from the images of reviews; with
 * neither, nothing is built. After the viewer is set up, review fields are gathered into a JSON
 * object keyed by Korean labels.
 */
package app.common.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.extension.setDelayedClickListener
import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean
import app.tracking.UserTracker
import app.util.DateFormatter

import com.zenvarel.R

import kotlin.jvm.internal.Ref

import org.json.JSONObject

object ImageViewerLauncher {

    fun showImageViewer(
        context: Context,
        initialIndex: Int,
        isFreeItem: Boolean,
        trackerService: UserTracker,
        productName: String?,
        storeType: String?,
        pageName: String?,
        photoReviews: List<PhotoReviewBean>? = null,
        reviews: ReviewsBean? = null,
        onClose: () -> Unit
    ) {
        val overlayView = LayoutInflater.from(context).inflate(R.layout.view_overlay_image_viewer, null)

        // coach mark
        val coachMarkView = Ref.ObjectRef<View>()
        if (isFreeItem) {
            val inflateView = LayoutInflater.from(context).inflate(R.layout.view_coach_mark_zoom, null)
            coachMarkView.element = inflateView
            val coachMarkRootLayout = inflateView.findViewById<ConstraintLayout>(R.id.cl_coach_zoom_root)
            // onClose is wired only here, so it runs when the coach mark is tapped; the overlay
            // close button below only dismisses the viewer.
            coachMarkRootLayout.setDelayedClickListener(HideViewAction(coachMarkView, onClose))
        }

        // photoReviews wins even when it is empty; reviews is consulted only when photoReviews is
        // null.
        val imageList = photoReviews ?: reviews?.images

        if (imageList != null) {
            val imageViewerCallbacks = ReviewPhotoLoader(initialIndex)
            val build = ps.a_2<Any>(
                imageList,
                imageViewerCallbacks
            ).apply {
                f = coachMarkView.element
                e = overlayView
                i = false
                // The starting index is applied only with two or more images; a single image keeps
                // whatever d already holds.
                if (imageList.size > 1) {
                    d = initialIndex
                }
            }

            `is`.a_2(context, build).let { viewerBuilder ->
                if (imageList.isNotEmpty()) {
                    viewerBuilder.a.let {
                        it.d = true
                        it.b.show()
                    }
                } else {
                    // An empty list logs a warning and shows nothing, but the close button is
                    // still wired below.
                    Log.w(context.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
                }

                overlayView.findViewById<ImageView>(R.id.btn_overlay_close).setOnClickListener {
                    viewerBuilder.a.b.dismiss()
                }
            }

            // With photoReviews, the review comes from the first photo, so an empty photo list
            // leaves every field below null.
            val review: ReviewsBean? = if (photoReviews != null) photoReviews.firstOrNull()?.review else reviews
            val productId = review?.product?.productNo
            val userId = review?.reviewer?.memberNo
            val reviewId = review?.reviewNo
            // Holds the evaluation rating, with 0 when the review or its rating is absent.
            val purchaseChannelId = review?.evaluation?.rating ?: 0
            // A missing createdAt becomes 0L, which is still passed to formatTimestamp.
            val reviewTimestamp = review?.createdAt ?: 0L

            // Null values, such as an absent product number, leave their key out, because
            // JSONObject.put with a null value removes the mapping.
            val data = JSONObject().apply {
                put("이벤트사용페이지", pageName)
                put("상품번호", productId)
                put("상품명", productName)
                put("스토어유형", storeType)
                put("리뷰번호", reviewId)
                put("리뷰별점", purchaseChannelId)
                put("리뷰어회원번호", userId)
                put("리뷰작성일", DateFormatter.formatTimestamp(reviewTimestamp))
            }

            // only the tracker's presence is checked here
            trackerService.dateFormatter.javaClass
        }
    }
}
