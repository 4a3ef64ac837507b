/*
 * Supplies one full-width, zoomable photo page per item to a gallery built on BaseGalleryAdapter.
 * onCreateViewHolder inflates and sizes each PhotoView and records the holder. onBindViewHolder
 * then stores the position and passes the item, unchanged, to the loader.
 */
package gallery

import adapters.BaseGalleryAdapter
import adapters.BaseGalleryAdapter.BaseViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.chrisbanes.photoview.PhotoView
import com.zenvarel.R
import listeners.OrderCouponClickHandler
import app.common.ui.SwitchableCallbacks

class GalleryAdapter<T : Any>(context: Context, _images: List<T>, private val imageLoader: SwitchableCallbacks, private val enabled: Boolean) : BaseGalleryAdapter() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val images: List<T> = _images

    private val holders = ArrayList<PhotoViewHolder>()

    override fun getItemCount(): Int = this.images.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder below; any other
        // BaseViewHolder would throw ClassCastException.
        val photoViewHolder = holder as PhotoViewHolder
        photoViewHolder.position = position

        this.imageLoader.loadThumbnail(photoViewHolder.photoView, this.images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup): PhotoViewHolder {

        val displayWidth = parent.resources.displayMetrics.widthPixels

        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_photo, null)
        val photoView = view.findViewById<PhotoView>(R.id.photoView)
        photoView.isEnabled = enabled
        photoView.setOnViewDragListener(OrderCouponClickHandler(8, photoView))
        photoView.layoutParams.width = displayWidth
        // Height is 1.45 times the screen width; for example, 1080 px wide gives 1566 px tall.
        photoView.layoutParams.height = (displayWidth * 1.45).toInt()

        val holder = PhotoViewHolder(view, photoView)
        holders.add(holder)
        return holder
    }

    inner class PhotoViewHolder(view: View, val photoView: PhotoView) : BaseViewHolder(view)
}
