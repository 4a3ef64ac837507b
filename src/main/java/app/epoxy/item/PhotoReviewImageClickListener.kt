/*
 * Opens the image viewer for photo reviews when a review image is tapped, reading the coach-mark
 * flag from stored preferences and passing the owner's review data and section details to
 * showImageViewer.
 */
package app.epoxy.item

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import app.common.ui.ImageViewerLauncher.showImageViewer
import app.dao.DatabaseComponent
import app.tracking.UserTracker

class PhotoReviewImageClickListener(
    val image: SimpleDraweeView,
    val owner: CouponListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ctx = image.context
        val tracker = owner.userTracker.value
        val dbc = tracker.categoryStoreLazy.value
        val dba = dbc.repository
        val prefs = dba.preferences
        // The flag defaults to true when the key has never been stored.
        val showCoachMark = prefs.getBoolean("photo_review_zoom_coach_mark", true)
        showImageViewer(
            ctx,
            owner.count,
            showCoachMark,
            tracker,
            owner.type,
            owner.value,
            owner.sectionTitle,
            reviews = owner.data,
            onClose = CouponListAdapter.ResetCouponAction(owner)
        )
    }
}
