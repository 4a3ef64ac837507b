/*
 * Binds an order-cancellation summary into an Epoxy item. On each bind it loads coupon names into
 * a nested RecyclerView, then shows and fills the refund, point, coupon and notice rows from the
 * payment method code and the amounts. The holder attaches its click handlers once in onViewBound.
 * The coupon-title click flips ItemCache.isOpen and shows or hides the list, and onBind reapplies
 * that flag, so a rebound view matches the cache. The back and home buttons forward to the
 * GlobalEvent listener that the latest bind copied into the holder.
 */
package app.epoxy.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.NumberFormatUtils
import app.bridge2.CartCallback
import app.bridge2.GlobalEvent
import app.extension.setDelayedClickListener
import app.model.response.OrderCancelResponse
import app.model.response.OrderRequestCancelData
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import com.zenvarel.databinding.EpoxyItemOrderCancelCompleteDetailInfoBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.OrderCancelCompleteDetailModel.CancelCompleteHolder

/**
 * 주문 취소 완료 - 상세내역
 */
@EpoxyModelClass
abstract class OrderCancelCompleteDetailModel: BindingEpoxyModel<CancelCompleteHolder>() {

    /**
     * Source of every value shown below; when it is null, only the coupon list is reset and the
     * other views keep whatever they held before.
     */
    @JvmField
    @EpoxyAttribute
    var orderInfo: OrderCancelResponse.DataBean.CancelBean? = null

    @JvmField
    @EpoxyAttribute
    var listener: CartCallback? = null

    @JvmField
    @EpoxyAttribute
    var actionListener: GlobalEvent? = null

    /**
     * Excluded from the generated equals/hashCode, so flipping the open flag does not make Epoxy
     * see the model as changed. It keeps the expand state outside the recycled view.
     */
    @JvmField
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var cache: ItemCache? = null

    override fun inflateHolder(parent: ViewParent?): CancelCompleteHolder = CancelCompleteHolder()

    override fun onBind(holder: CancelCompleteHolder) {
        holder as CancelCompleteHolder

        // The holder's click handlers read these fields at click time, so they are copied on every
        // bind; a recycled holder may last have served another model.
        holder.actionListener  = actionListener
        holder.cache = cache

        // The adapter is replaced on every bind; a null list leaves it empty.
        val couponList = orderInfo?.coupons?.info
        holder.adapter.items = couponList.orEmpty()
        // The whole list is swapped, so the adapter is told that every row may have changed.
        holder.adapter.notifyDataSetChanged()

        val info = orderInfo ?: return

        holder.viewBinding.run {
            val bank = info.bank
            val method = info.methodCode
            // bank account details are only shown for payment method 3
            val showBankInfo = method == 3 && bank != null
            if (showBankInfo) {
                tvBank.text = bank!!.name
                tvAccountHolder.text = bank.accounter
                tvAccountNumber.text = bank.accountNumber
            }
            val bankInfoVisibility = if (showBankInfo) View.VISIBLE else View.GONE
            tvBankTitle.visibility = bankInfoVisibility
            tvBank.visibility = bankInfoVisibility
            tvAccountHolderTitle.visibility = bankInfoVisibility
            tvAccountHolder.visibility = bankInfoVisibility
            tvAccountNumberTitle.visibility = bankInfoVisibility
            tvAccountNumber.visibility = bankInfoVisibility
            view3.visibility = bankInfoVisibility

            tvProduct.text = NumberFormatUtils.formatWon(info.productPrice)

            // For example, point 500, couponPrice 0 and coupons.count 2 show the point rows, hide
            // the coupon-discount rows, and show the coupon detail block.
            val showPoint = info.point != 0
            val couponInfo = info.coupons
            val showCoupon = (couponInfo?.count ?: 0) != 0
            val showCouponPrice = info.couponPrice != 0

            var infoVisibility = if (showPoint) View.VISIBLE else View.GONE
            tvPointTitle.visibility = infoVisibility
            tvPoint.visibility = infoVisibility
            infoVisibility = if (showCouponPrice) View.VISIBLE else View.GONE
            tvCouponTitle.visibility = infoVisibility
            tvCoupon.visibility = infoVisibility

            // Point and coupon amounts are written with a leading minus because they are
            // deductions from the product price.
            tvPoint.text = "-" + NumberFormatUtils.formatWon(info.point)
            tvCoupon.text = "-" + NumberFormatUtils.formatWon(info.couponPrice)
            tvTotalTitle.text = info.totalTitle.toString()
            tvTotal.text = NumberFormatUtils.formatPrice(info.totalCount)

            // The container appears if either detail part applies, and each part is then toggled
            // on its own.
            clCoupon.visibility = if (showPoint || showCoupon) View.VISIBLE else View.GONE
            tvPointDetailTitle.visibility = if (showPoint) View.VISIBLE else View.GONE
            tvPointDetail.visibility = if (showPoint) View.VISIBLE else View.GONE
            infoVisibility =  if (showCoupon) View.VISIBLE else View.GONE
            tvCouponDetailTitle.visibility = infoVisibility
            tvCouponDetail.visibility = infoVisibility
            rvCoupon.visibility = infoVisibility

            tvPointDetail.text = NumberFormatUtils.formatWon(info.point)
            tvCouponDetail.text = "총 ${couponInfo?.count}장"

            // A missing cache counts as collapsed.
            val isOpen = holder.cache?.isOpen ?: false
            tvCouponDetailTitle.isSelected = isOpen
            // This overrides the rvCoupon visibility set above: the list shows only when it is
            // expanded and coupons exist. For example, isOpen true with count 0 leaves it gone.
            rvCoupon.visibility = if (isOpen && showCoupon) View.VISIBLE else View.GONE

            // Method code 7 shows a third notice row and replaces the first two notice texts;
            // method 1 changes only the first notice text.
            val isNaverPay = method == 7
            tvInfoNaverPayTitle.visibility = if (isNaverPay) View.VISIBLE else View.GONE
            ivNotice3.visibility = if (isNaverPay) View.VISIBLE else View.GONE
            tvNoticeDetail3.visibility = if (isNaverPay) View.VISIBLE else View.GONE
            if (isNaverPay) {
                tvNoticeDetail1.text = "간편 신용카드/체크카드 : 취소 완료 후 3~5영업일 이후 환불 (승인/매입 구분 불가)"
                tvNoticeDetail2.text = "간편 계좌이체 : 취소 완료 즉시 환불 (단, 은행 정기점검시간등에는 환불 실패)"
                tvNoticeDetail3.text = "포인트 : 취소 완료 즉시 환불"
            } else {
                if (method == 1) {
                    tvNoticeDetail1.text = "카드사 사정에 따라 3~7일이 추가로 소요될 수 있습니다."
                }
            }
        }
    }
    override fun unbind(holder: CancelCompleteHolder) {
        holder as CancelCompleteHolder
    }

    class CancelCompleteHolder: ViewBindingHolder<EpoxyItemOrderCancelCompleteDetailInfoBinding>(EpoxyItemOrderCancelCompleteDetailInfoBinding::bind) {
        var actionListener: GlobalEvent? = null
        var cache: ItemCache? = null

        val adapter = CouponAdapter()

        override fun onViewBound() {
            viewBinding.run {

                // With no cache, the click does nothing. The expanded state lives in the shared
                // cache object, so it survives rebinding.
                tvCouponDetailTitle.setDelayedClickListener {
                    cache?.also {
                        val isOpen = !it.isOpen
                        it.isOpen = isOpen
                        tvCouponDetailTitle.isSelected = isOpen
                        rvCoupon.visibility = if (isOpen) View.VISIBLE else View.GONE
                    }
                }

                rvCoupon.run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@CancelCompleteHolder.adapter
                }

                // Both callbacks are called, in this order, on the same listener.
                btnBack.setDelayedClickListener {
                    actionListener?.onBackClick()
                    actionListener?.goBack()
                }
                btnHome.setDelayedClickListener {
                    actionListener?.onHomeClick()
                    actionListener?.goHome()
                }
            }
        }
    }
    /**
     * Shows one row per coupon, each with only the coupon name, inflated from item_coupon_info.
     */
    class CouponAdapter: RecyclerView.Adapter<CouponViewHolder>() {
        var items: List<OrderRequestCancelData.DataBean.CouponsBean.InfoBean> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            val item = items[position]
            holder.couponText.text = item.name
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_coupon_info, parent, false)
            return CouponViewHolder(itemView)
        }
    }
    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val couponText = view.findViewById<TextView>(R.id.tv_coupon)
    }
    /**
     * A mutable object shared by reference between the model and the holder, so a toggle made in
     * the holder is seen by the next onBind.
     */
    data class ItemCache (
        var isOpen: Boolean = false,
    )
}
