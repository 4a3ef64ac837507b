/*
 * RecyclerView adapter that shows one photo for each entry of data.images. Each holder's photo
 * click goes to a listener built from that photo view and this adapter. The fields above the
 * aliases are plain properties, and the aliases read and write them, so setting review or data
 * changes the same value.
 */
package app.epoxy.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.WebViewCallback
import app.databinding.ReviewPhotoItemBinding
import app.model.response.ReviewsBean
import app.tracking.UserTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CouponListAdapter :
    RecyclerView.Adapter<CouponListAdapter.CouponViewHolder>(),
    KoinComponent {

    var data: ReviewsBean? = null
    var type: String? = null
    var value: String? = null
    var sectionTitle: String? = null
    var listener: WebViewCallback? = null
    var count = 0

    /** The same fields under the names the review row sets them by. */
    var review: ReviewsBean?
        get() = data
        set(v) { data = v }
    var reviewId: String?
        get() = type
        set(v) { type = v }
    var screenName: String?
        get() = value
        set(v) { value = v }
    var mainViewModel: WebViewCallback?
        get() = listener
        set(v) { listener = v }
    var currentPosition: Int
        get() = count
        set(v) { count = v }
    var onClickListener: View.OnClickListener? = null
    /**
     * Lazy Koin injection; the tracker is resolved on first .value access, as ResetCouponAction
     * does.
     */
    val userTracker = inject<UserTracker>()

    /**
     * Zero when data or its images list is null.
     */
    override fun getItemCount(): Int = data?.images?.size ?: 0

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // position comes from getItemCount, so it stays inside images; a null photo passes a null
        // URI.
        val photo = data?.images?.get(position)
        holder.binding.photo.setImageURI(photo?.imageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(
            ReviewPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    inner class CouponViewHolder(val binding: ReviewPhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once when the holder is created, not in onBindViewHolder, and it is
         * given the adapter rather than a bound item.
         */
        init {
            binding.photo.setOnClickListener(
                PhotoReviewImageClickListener(binding.photo, this@CouponListAdapter)
            )
        }
    }

    // Turns the photo zoom coach mark off through the injected tracker's store.
    class ResetCouponAction(private val adapter: CouponListAdapter) :
        (() -> Unit) {

        override fun invoke() {
            // Stores false under the coach-mark key; apply saves the preference change
            // asynchronously.
            adapter.userTracker.value.categoryStoreLazy.value
                .repository.preferences.edit().putBoolean("photo_review_zoom_coach_mark", false).apply()
        }
    }
}
