/*
 * Shows an order-cancellation price breakdown: product price, point and coupon deductions, a
 * total, an expandable list of coupon names and a notice block. onBind fills the nested
 * CouponListAdapter from couponInfo's coupon entries, then sets each row's text and visibility
 * from whether point, coupon count and coupon price are nonzero. The expanded state lives in an
 * ItemCache passed in as an attribute and shared with the holder, whose title click toggles it and
 * updates the views directly, so a rebind restores what the user chose.
 */
package app.epoxy.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.CartCallback
import app.common.ui.NumberFormatUtils
import app.extension.setDelayedClickListener
import app.model.response.OrderRequestCancelData.DataBean
import app.model.response.OrderRequestCancelData.DataBean.CouponsBean.InfoBean
import com.airbnb.epoxy.EpoxyAttribute
import com.zenvarel.R
import com.zenvarel.databinding.EpoxyItemOrderCancelDetailInfoBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.CouponDetailModel.CouponDetailHolder

abstract class CouponDetailModel : BindingEpoxyModel<CouponDetailHolder>() {

    @EpoxyAttribute
    @JvmField
    var couponInfo: DataBean.CancelBean? = null


    @EpoxyAttribute
    @JvmField
    var tracker: CartCallback? = null

    /**
     * Supplied by the caller and kept across binds; without it the coupon list counts as closed
     * and the title click does nothing.
     */
    @EpoxyAttribute
    @JvmField
    var itemCache: ItemCache? = null


    override fun inflateHolder(parent: ViewParent?): CouponDetailHolder= CouponDetailHolder()

    override fun onBind(holder: CouponDetailHolder) {

        holder as CouponDetailHolder
        val info = couponInfo
        holder.itemCache = itemCache


        // A null couponInfo or null coupons gives an empty list, so the nested list is cleared
        // rather than keeping a previous item's coupons.
        val infoData = info?.coupons?.info
        holder.adapter.items = infoData.orEmpty()
        // The adapter's items setter sends no notification, so this full refresh is what makes the
        // nested RecyclerView redraw.
        holder.adapter.notifyDataSetChanged()

        holder.viewBinding.run {

            info?.run {
                tvProduct.text = NumberFormatUtils.formatWon(productPrice)
                // Only an exact zero counts as absent, and missing coupons count as zero. Example:
                // point 0, count 2, couponPrice 3000 hides both point rows but shows the coupon
                // price row and the coupon detail rows.
                val hasPoint = point != 0
                val hasCoupon = (coupons?.count ?: 0) != 0
                val hasCouponPrice = couponPrice != 0
                tvPointTitle.visibility =
                    if (hasPoint) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvPoint.visibility =
                    if (hasPoint) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvCouponTitle.visibility =
                    if (hasCouponPrice) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvCoupon.visibility =
                    if (hasCouponPrice) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvPoint.text = "-" + NumberFormatUtils.formatWon(point)
                tvCoupon.text = "-" + NumberFormatUtils.formatWon(couponPrice)
                tvTotalTitle.text = method.toString()
                tvTotal.text = NumberFormatUtils.formatWon(totalPrice)

                // Shown when either points or coupons exist, so in the example above the section
                // is visible with only its coupon rows.
                clCoupon.visibility =
                    if (hasPoint || hasCoupon) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }


                tvPointDetailTitle.visibility =
                    if (hasPoint) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvPointDetail.visibility =
                    if (hasPoint) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvCouponDetailTitle.visibility =
                    if (hasCoupon) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvCouponDetail.visibility =
                    if (hasCoupon) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                rvCoupon.visibility =
                    if (hasCoupon) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                tvPointDetail.text = NumberFormatUtils.formatWon(point)
                tvCouponDetail.text = "총 ${coupons?.count}장"

                // A missing cache counts as closed; the title's selected state and the list's
                // visibility follow this value, matching what the click handler in
                // CouponDetailHolder sets.
                val isOpen = itemCache?.isOpen == true


                tvCouponDetailTitle.isSelected = isOpen
                rvCoupon.visibility =
                    if (isOpen) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // Any type other than 5 shows the info block with its first notice icon and text
                // hidden; type 5 hides the whole block.
                val showNotice = type != 5
                if (showNotice) {
                    clInfo.visibility = View.VISIBLE
                    ivNotice1.visibility = View.GONE
                    tvNoticeDetail1.visibility = View.GONE
                } else {
                    clInfo.visibility = View.GONE
                }


            }


        }
    }


    override fun onUnbind(holder: CouponDetailHolder) {

    }


    class CouponDetailHolder : ViewBindingHolder<EpoxyItemOrderCancelDetailInfoBinding>(CouponDetailInfoBinder) {


        var itemCache: ItemCache? = null
        /**
         * Created once per holder and attached to rvCoupon in onViewBound, so onBind only replaces
         * its items.
         */
        val adapter = CouponListAdapter()


        override fun onViewBound() {

            viewBinding.run {
                // Reads the holder's itemCache at click time, flips isOpen in that shared object
                // and updates the title and list directly without a rebind; with no cache the
                // click is ignored.
                tvCouponDetailTitle.setDelayedClickListener {

                    itemCache?.run {
                        val isOpen = !isOpen
                        itemCache?.isOpen = isOpen
                        tvCouponDetailTitle.isSelected = isOpen

                        rvCoupon.visibility =
                            if (isOpen) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }

                    }
                }

                rvCoupon.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@CouponDetailHolder.adapter
                }

            }
        }


        object CouponDetailInfoBinder : (View) -> EpoxyItemOrderCancelDetailInfoBinding {
            override fun invoke(view: View) = EpoxyItemOrderCancelDetailInfoBinding.bind(view)
        }


    }


    /**
     * Plain adapter over coupon InfoBean entries with one view type; each row shows the entry's
     * name.
     */
    class CouponListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size
        var items: List<InfoBean> = listOf()


        class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val couponText: TextView = view.findViewById(R.id.tv_coupon)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CouponViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_info, parent, false)
            )


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]

            // The cast holds because onCreateViewHolder only ever creates CouponViewHolder.
            holder as CouponViewHolder
            holder.couponText.text = item.name

        }
    }


    /**
     * The same instance is read in onBind and written by the holder's click listener, so it must
     * outlive individual binds.
     */
    data class ItemCache(
        var isOpen: Boolean = false,
    )

}
