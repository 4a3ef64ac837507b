/*
 * Shows review photos from a nullable list that is set from outside, loading each image by its URL
 * with the zoom icon hidden.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewPhotoItemBinding
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean

class ZoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<ImagesBean>? = null

    /**
     * A null list counts as empty, so onBindViewHolder is only asked for positions inside a
     * non-null list.
     */
    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    inner class ZoomViewHolder(val binding: ReviewPhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ReviewPhotoItemBinding =
            ReviewPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ZoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ZoomViewHolder)

        val item = if ((items != null)) items!![position] else null

        holder.binding.photo.setImageURI(item?.url)
        // Hidden on every bind, so a recycled holder never shows the zoom icon.
        holder.binding.ivZoom.setVisibility(View.GONE)
    }
}
