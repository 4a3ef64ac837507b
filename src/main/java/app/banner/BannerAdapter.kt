/*
 * Shows banner images in a list and reports taps on them. The adapter holds a layout type, two
 * callbacks and a screen name, and onBindViewHolder copies these, with the item and its position,
 * into a BannerViewHolder before loading the item's image. The holder's click listener is set
 * once, when the holder is created, and reads those copied fields at click time to pass the link,
 * title, type and a position to the callbacks.
 */
package app.banner

import adapter.ItemAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvarel.R
import common.BannerType
import extension.setDelayedClickListener
import app.image.ImageLoader
import app.model.response.BannerData
import app.bridge2.OrderCallback
import app.bridge2.WebViewCallback
import tt.ArrayUtils

abstract class BannerAdapter : ItemAdapter() {
    /**
     * Copied into each holder only in onBindViewHolder, so setting this or the fields below after
     * binding affects only holders bound later.
     */
    var layoutType: BannerType? = null
    var clickHandler: OrderCallback? = null
    var bannerListener: WebViewCallback? = null
    var screenName: String? = null

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var trackingCode: String? = null
        var item: BannerData? = null
        var viewType: BannerType? = null
        var clickHandlerRef: OrderCallback? = null
        var bannerListenerRef: WebViewCallback? = null
        var itemPosition: Int? = null
        val imageView: SimpleDraweeView = itemView.findViewById(R.id.sdv_banner)

        init {
            itemView.setDelayedClickListener {
                // Only reports the click when every required value is bound
                if (!ArrayUtils.contains(null, clickHandlerRef, item, item?.linkUrl, viewType)) {
                    // This call gets the raw bound position, while the two calls below get the
                    // adjusted one.
                    clickHandlerRef!!.onOrderFailed(
                        item?.linkUrl!!,
                        item?.title,
                        itemPosition,
                        null
                    )

                    // A BELT banner always reports position 1 and its description as the title,
                    // and any other type reports its bound position and no title; for example, a
                    // BELT item bound at 3 reports 1, while another type bound at 3 reports 3.
                    var reportedPosition = itemPosition
                    var title: String? = null
                    if (viewType == BannerType.BELT) {
                        reportedPosition = 1
                        title = item?.description
                    }
                    clickHandlerRef!!.onOrderSubmitted(
                        item!!,
                        viewType!!,
                        reportedPosition,
                        "페이지 이동",
                        trackingCode
                    )
                    bannerListenerRef?.onOrder(
                        item?.linkUrl,
                        item?.title,
                        viewType,
                        reportedPosition,
                        title
                    )
                }
            }
        }
    }

    /**
     * Items count as the same only when the whole BannerData is equal, and contents are compared
     * by id alone.
     */
    final override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as BannerData == newItem as BannerData
    }

    final override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as BannerData).id == (newItem as BannerData).id
    }

    final override fun onCreateViewHolder(itemView: View): RecyclerView.ViewHolder {
        return BannerViewHolder(itemView)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val holderItem = holder as BannerViewHolder
        val dataItem = item as BannerData
        
        holderItem.item = dataItem
        holderItem.viewType = layoutType
        holderItem.clickHandlerRef = clickHandler
        holderItem.bannerListenerRef = bannerListener
        holderItem.itemPosition = position
        holderItem.trackingCode = screenName
        
        ImageLoader.displayImage(dataItem.imageUrl, holderItem.imageView)
    }
}
