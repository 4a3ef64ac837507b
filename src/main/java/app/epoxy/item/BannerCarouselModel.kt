/*
 * Renders a horizontally paging banner carousel as one row of an Epoxy list. bind copies the
 * model's attributes into the holder and its shared adapter, pads the list so the pager can wrap
 * around, and sizes the row from the screen width. For TYPE_2 carousels with several banners, it
 * also restores the saved page and starts auto-scroll. unbind stops auto-scroll and writes the
 * current page into ItemCache, so the next bind resumes there. The holder registers its page
 * listener once, in onViewBound, and reads the items and style that bind last stored.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerAdapter
import app.bridge2.OrderCallback
import app.bridge2.WebViewCallback
import app.compose.common.BannerType
import app.model.response.BannerData
import color.ColorUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import com.zenvarel.databinding.EpoxyItemBannerBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder

@EpoxyModelClass
abstract class BannerCarouselModel : BindingEpoxyModel<BannerCarouselModel.BannerViewHolder>() {
    @EpoxyAttribute var bannerStyle : BannerType? = null
    @EpoxyAttribute var items : List<app.model.response.BannerData>? = null
    @EpoxyAttribute var trackListener : OrderCallback? = null
    @EpoxyAttribute var trackingParams: WebViewCallback? = null
    @EpoxyAttribute var referrer : String? = null
    @EpoxyAttribute var itemCache : ItemCache? = null

    /**
     * Computed on first read and then kept for the model's life, so it reflects bannerStyle at
     * that moment. On a 1080 px wide screen TYPE_1 gives 60*1080/360 = 180 and TYPE_2 gives
     * 490*1080/1080 = 490; any other style gives 0.
     */
    private val bannerHeight : Int by lazy {
        // Height follows the screen width at the banner type's aspect ratio
        if(bannerStyle == BannerType.TYPE_1) {
            60 * (ColorUtils.screenWidth()) / 360
        } else if(bannerStyle == BannerType.TYPE_2) {
            490 * (ColorUtils.screenWidth()) / 1080
        } else {
            0
        }
    }

    override fun inflateHolder(parent: ViewParent): BannerViewHolder {
        return BannerViewHolder()
    }

    override fun bind(holder: BannerViewHolder) {
        val style = bannerStyle
        // The holder gets these values before the early return below, so its page listener sees
        // the current list and style even when the adapter is left unchanged.
        holder.bannerStyle = style
        val list = items
        holder.items = list
        holder.trackListener = trackListener
        holder.sourceId = referrer

        // Binding stops here whenever tt.q_2.o returns true for the list and style; past this
        // point both are dereferenced with !!.
        if(tt.q_2.o(null, arrayOf(list, style))) return
        val bannerItems = list!!
        val type = style!!
        val tacker = trackListener
        val tp = trackingParams
        val s = referrer
        val adapter = holder.adapter
        adapter.bannerType = type
        adapter.trackListener = tacker
        adapter.trackingParams = tp
        adapter.referrer = s

        // Pad with the last and the first banner so the pager can loop around
        val pagerItems = if(bannerItems.size > 1) {
            // For [A, B, C] the pager receives [C, A, B, C, A], so the real banners sit at
            // positions 1 to 3; a single banner is passed unpadded.
            val withFirst = bannerItems + listOf(bannerItems.first())
            (listOf(bannerItems.last()) + withFirst) as MutableList<BannerData>
        } else {
            bannerItems
        }
        adapter.setItems(pagerItems)

        val binding = holder.viewBinding
        binding.root.layoutParams.height = bannerHeight
        // Only TYPE_2 with other than exactly one banner shows the indicator and returns early.
        // TYPE_2 with one banner and TYPE_1 fall through to hide it, and any other style returns
        // with visibility unchanged.
        when(type) {
            BannerType.TYPE_2 -> {
                if(bannerItems.size != 1) {
                    // Without an ItemCache the page is not restored and auto-scroll is not
                    // started.
                    itemCache?.let { cache ->
                        val page = cache.bannerCurrentPage
                        val loopPager = binding.bannerViewPager
                        val viewPager = loopPager.viewPager
                        // Comparing first avoids a redundant jump, and false skips the scroll
                        // animation. The default cached page of 1 is the first real banner in the
                        // padded list.
                        if(viewPager.currentItem != page) {
                            viewPager.setCurrentItem(page, false)
                        }
                        loopPager.startAutoScroll()
                    }
                    binding.clIndicator.visibility = View.VISIBLE
                    return
                }
            }
            BannerType.TYPE_1 -> Unit
            else -> return
        }
        binding.clIndicator.visibility = View.GONE
    }

    /**
     * Cancels the pending auto-scroll runnable while the row is off screen and saves realItem into
     * the shared ItemCache, which the next bind passes to setCurrentItem.
     */
    override fun unbind(holder: BannerViewHolder) {
        val binding = holder.viewBinding

        val vp2 = binding.bannerViewPager
        binding.bannerViewPager.run {
            vp2.removeCallbacks(vp2.autoScrollRunnable)
            itemCache?.bannerCurrentPage = vp2.realItem
        }
    }

    class BannerItemModel : BannerAdapter() {
        override val layoutRes : Int = R.layout.item_banner
    }

    // 메모리 캐싱
    data class ItemCache(
        var bannerCurrentPage : Int = 1
    )

    class BannerViewHolder : ViewBindingHolder<EpoxyItemBannerBinding>(EpoxyItemBannerBinding::bind) {
        var items : List<BannerData>? = null
        var bannerStyle: BannerType? = null
        var trackListener: OrderCallback? = null
        var sourceId: String? = null
        // banner bind
        val adapter = BannerItemModel()

        override fun onViewBound() {
            viewBinding.run {
                bannerViewPager.adapter = adapter

                val listener = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {

                        val tCount = items?.size ?: 0
                        // Reads currentItem rather than the position argument and checks it
                        // against the unpadded item count, so pos can index the list directly.
                        // With three banners and pos 0, the counter reads "1 / 3" and the first
                        // banner is logged with slot 1, the style and sourceId.
                        val pos = bannerViewPager.currentItem
                        val count = items?.size ?: 0
                        if(pos < count) {
                            tvCount.text = "${pos + 1} / " + tCount
                            val list = items
                            val style = bannerStyle
                            if(!tt.q_2.o(null, arrayOf(list, style))) {
                                trackListener?.logBannerEvent(list!![pos], style!!, pos + 1, "노출" ,sourceId)
                            }
                        }
                    }
                }
                bannerViewPager.registerOnPageChangeCallback(listener)
            }
        }
    }
}
