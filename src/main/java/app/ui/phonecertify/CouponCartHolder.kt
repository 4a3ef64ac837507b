/*
 * Builds the content of a coupon-picking dialog for one cart item. The holder sizes the list,
 * wires the title bar to dismissal and fills the list through an adapter. The adapter sorts the
 * item's coupons and puts a no-coupon row first. On each bind it marks the row that matches the
 * applied coupon and flags coupons that other cart items already use. Row taps go back through the
 * callback, which checks first-purchase coupons and receives the chosen coupon, or null.
 */
package app.ui.phonecertify

import analytics2.TrackingEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import app.common.ui.NumberFormatUtils
import app.coupon.FieldValidationCallback
import app.extension.setDelayedClickListener
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.CouponListData.DataBean
import app.model.response.CouponListData.DataBean.SaleBean.SaleType
import app.snackbar.showSnackbar
import app.tracking.UserTracker
import app.util.ColorUtils
import com.zenvarel.R
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder as ActivityViewHolder
import org.json.JSONObject

/**
 * Shows the coupons of product among all cart items; activity is used only to show the snackbar
 * when a tap is refused.
 */
class CouponCartHolder(
    private val activity: Activity,
    parent: View,
    items: List<CartItem>,
    product: CartItem,
    trackerService: UserTracker,
    listener: FieldValidationCallback
) : ActivityViewHolder(parent) {

    /** The dialog this holder is shown in (set before it is shown); the title bar dismisses it. */
    var dialog: DialogPlus? = null

    /**
     * onCouponSelected gets the tapped coupon, or null for the no-coupon row;
     * isAppliedToOtherProduct is asked with the item's product number before a first-purchase
     * coupon is accepted.
     */
    interface CouponActionListener {
        fun onCouponSelected(coupon: DataBean?)
        fun isAppliedToOtherProduct(productNo: String): Boolean
    }

    init {
        val clTitle = parent.findViewById<ConstraintLayout>(R.id.cl_title)
        val recyclerView = parent.findViewById<RecyclerView>(R.id.rv_coupon)
        // The list is fixed at 60% of the screen height, truncated, so a 2000 px screen gives 1200
        // px; the value is written into the existing layout params.
        val newHeight: Int =
            (ColorUtils.screenHeight() * 0.6).toInt()
        val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        params.height = newHeight
        setDelayedClickListener(clTitle, DialogDismissAction(this))
        val adapter = CouponAdapter(items, product, trackerService, listener)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    inner class CouponAdapter(
        val items: List<CartItem>,
        val product: CartItem,
        val trackerService: UserTracker,
        listener: FieldValidationCallback
    ) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

        /**
         * The assignment needs FieldValidationCallback to be a CouponActionListener, and only
         * those two methods are called on it.
         */
        val listener: CouponActionListener = listener

        // Sorted in place: larger discount first, then by validity end time
        val coupons: MutableList<DataBean> =
            product.couponList.apply {
                // Higher calculateDiscount comes first, and on a tie the earlier validityEndTime
                // wins: discounts 3000 and 5000 put the 5000 coupon first, and two 3000 coupons
                // ending at 10 and 20 keep the one ending at 10 ahead.
                sortWith { prev, next ->
                    val prevSaleAmount = product.calculateDiscount(prev)
                    val nextSaleAmount = product.calculateDiscount(next)
                    when {
                        prevSaleAmount > nextSaleAmount -> -1
                        prevSaleAmount < nextSaleAmount -> 1
                        else -> {
                            if (prev.validityEndTime > next.validityEndTime) 1
                            else if (prev.validityEndTime < next.validityEndTime) -1
                            else 0
                        }
                    }
                }
            }

        // The first row is the "no coupon" option
        override fun getItemCount(): Int {
            // Three coupons give four rows, and row p shows coupons[p - 1]; an empty coupon list
            // still gives the single no-coupon row.
            return coupons.size + 1
        }

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            val visibility = if (position == 0) View.GONE else View.VISIBLE
            holder.badgeLayout.visibility = visibility
            holder.couponNameView.visibility = visibility
            holder.limitContentView.visibility = visibility

            if (position == 0) {
                holder.selectedCoupon = null
                holder.titleView.text = "쿠폰 적용 안함"
            } else {
                val coupon = coupons[position - 1]
                holder.selectedCoupon = coupon
                holder.couponNameView.text = coupon.name

                // Both the sale amount and the discount price are needed; if either is missing the
                // title is blanked so a reused holder shows no stale text.
                val saleAmount = holder.selectedCoupon?.sale?.amount
                val discountedPrice = holder.selectedCoupon?.discountPrice
                if (!arrayOf(saleAmount, discountedPrice).contains(null)) {
                    val saleAmount = saleAmount!!.toDouble()
                    val discountedPrice = discountedPrice!!
                    val saleResult: String = "-" + NumberFormatUtils.formatWon(discountedPrice)
                    val saleType = holder.selectedCoupon?.sale?.type
                    // A RATE sale appends the percentage cut to a whole number, so amount 12.5
                    // shows 12; other types show only the formatted discount price after the minus
                    // sign.
                    holder.titleView.text = (if (saleType == SaleType.RATE) {
                        saleResult + " (" + saleAmount.toInt() + "% 할인)"
                    } else {
                        saleResult
                    })
                } else {
                    holder.titleView.text = ""
                }
                // Shown only when isMaxSale is true; null and false both hide it.
                holder.maxDiscountBadge.visibility =
                    if (holder.selectedCoupon?.isMaxSale != null && holder.selectedCoupon?.isMaxSale == true)
                        View.VISIBLE else View.GONE
                // Ids of coupons applied to the other cart items; this only shows the badge and
                // does not block a tap on such a coupon.
                val checkAlreadyCouponList = items.filter { it != product }
                    .filter { it.appliedCoupon != null }
                    .map { it.appliedCoupon?.id }
                holder.alreadyUsedBadge.visibility = if (checkAlreadyCouponList.contains(holder.selectedCoupon?.id)) View.VISIBLE else View.GONE

                val conditionText = holder.selectedCoupon?.conditionText3
                if (conditionText != null && conditionText.isNotEmpty()) {
                    holder.limitContentView.text = conditionText
                } else {
                    holder.limitContentView.text = "금액 제한없음"
                }
            }

            // Identity decides the highlight: the no-coupon row matches when appliedCoupon is
            // null, and a coupon row matches only when appliedCoupon is that same object, not a
            // copy with an equal id.
            val appliedCoupon = product.appliedCoupon
            val selectedCoupon = holder.selectedCoupon
            val ivRadio = holder.radioView
            val clRoot = holder.rootLayout
            if (appliedCoupon === selectedCoupon) {
                clRoot.setBackgroundResource(R.drawable.round_rectangle_stroke_fc549e_10_1);
                ivRadio.isSelected = true
            } else {
                clRoot.setBackgroundResource(R.drawable.round_rectangle_stroke_f2f3f5_10_1);
                ivRadio.isSelected = false
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself.
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.epoxy_item_order_coupon_cart,
                parent, false
            )
            return CouponViewHolder(v, product)
        }

        inner class CouponViewHolder(view: View, productsBean: CartItem) : RecyclerView.ViewHolder(view) {

            val rootLayout: ConstraintLayout
            val radioView: ImageView
            val titleView: TextView
            val couponNameView: TextView
            val limitContentView: TextView
            val badgeLayout: ConstraintLayout
            val maxDiscountBadge: TextView
            val alreadyUsedBadge: TextView
            /**
             * Set on every bind and read at tap time, so a reused holder acts on the coupon it
             * currently shows.
             */
            var selectedCoupon: DataBean? = null

            init {
                rootLayout = view.findViewById(R.id.cl_root)
                radioView = view.findViewById(R.id.iv_radio)
                titleView = view.findViewById(R.id.tv_title)
                couponNameView = view.findViewById(R.id.tv_coupon_name)
                limitContentView = view.findViewById(R.id.tv_limit_content)
                badgeLayout = view.findViewById(R.id.cl_badge)
                maxDiscountBadge = view.findViewById(R.id.tv_badge_max_discount)
                alreadyUsedBadge = view.findViewById(R.id.tv_badge_already_used)

                setDelayedClickListener(rootLayout) {
                    // A first-purchase coupon is refused with a snackbar when the callback reports
                    // it applied to another product; a null productNo is passed as an empty
                    // string.
                    if (selectedCoupon != null && selectedCoupon!!.isFirstPurchaseBenefit &&
                        listener.isAppliedToOtherProduct(productsBean.productNo.orEmpty())) {
                        showSnackbar(activity, "다른 상품에 첫구매 혜택 쿠폰이 적용되어 있습니다.")
                    } else {
                        // Only a real coupon sends the change event; the no-coupon row goes
                        // straight to the callback with null.
                        if (selectedCoupon != null) {
                            TrackingEvent.ClickEvent.OrderEvent.OrderCouponChangeEvent.send()
                            // The change-event properties are built here but not handed to the tracker
                            val eventTracker = trackerService.appInitializer()
                            JSONObject().run {
                                // True when the tapped id differs from the applied one, including
                                // when no coupon is applied yet.
                                put("쿠폰변경여부", productsBean.appliedCoupon?.id != selectedCoupon?.id)
                                put("쿠폰종류", "상품쿠폰")
                                this
                            }
                        }
                        listener.onCouponSelected(selectedCoupon)
                    }
                }
            }
        }
    }


}
