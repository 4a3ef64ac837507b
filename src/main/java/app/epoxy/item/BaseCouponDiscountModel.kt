/*
 * Binds the max-discount coupon row. onBind copies the callbacks and the applied and changed flags
 * onto an OrderCouponMaxDiscountModel holder, then sets padding, title and apply button state from
 * the flags. The holder's click listener reads those copied flags when tapped, so the button's
 * action follows the last bind. couponAvailable and highlighted only shape the views and are not
 * copied.
 */
package app.epoxy.item

import android.view.ViewParent
import app.bridge2.WebViewCallback
import app.extension.dpToPx
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel

@EpoxyModelClass
abstract class BaseCouponDiscountModel: BindingEpoxyModel<OrderCouponMaxDiscountModel>() {
    @JvmField
    @EpoxyAttribute var tracker: WebViewCallback? = null
    @JvmField
    @EpoxyAttribute var couponAvailable = false
    @JvmField
    @EpoxyAttribute var applied = false
    @JvmField
    @EpoxyAttribute var changed = false
    @JvmField
    @EpoxyAttribute var highlighted = false
    @JvmField
    @EpoxyAttribute var onApply: (() -> Unit)? = null
    @JvmField
    @EpoxyAttribute var onCancel: ((Boolean) -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): OrderCouponMaxDiscountModel =
        OrderCouponMaxDiscountModel()

    override fun onBind(holder: OrderCouponMaxDiscountModel) {
        holder.also {
            it.applied = applied
            it.changed = changed
            it.onApply = onApply
            it.onCancel = onCancel
            it.tracker = tracker
        }.viewBinding.apply {
            // setPadding takes left, top, right, bottom; highlighted rows get 20/24/20/16 dp and
            // others 16 dp on every side.
            if (highlighted) {
                rootLayout.setPadding(
                    20f.dpToPx,
                    24f.dpToPx,
                    20f.dpToPx,
                    16f.dpToPx,
                )
            } else {
                rootLayout.setPadding(
                    16f.dpToPx,
                    16f.dpToPx,
                    16f.dpToPx,
                    16f.dpToPx,
                )
            }
            // Both applied messages need couponAvailable, so applied=true, changed=false with
            // couponAvailable=false falls to the else message.
            tvTitle.text = when {
                couponAvailable && applied && !changed -> "현재 최대 할인으로\n적용되어 있어요."
                couponAvailable && applied && changed -> "상품 정보가 변경되었어요.\n쿠폰을 다시 적용할까요?"
                else -> "최대 할인 쿠폰으로\n바로 적용할까요?"
            }
            // Unlike the title, this check ignores couponAvailable, so an applied, unchanged
            // coupon gets the enabled, selected release button.
            if (applied && !changed) {
                tvApply.text = "적용 해제"
                tvApply.isEnabled = true
                tvApply.isSelected = true
            } else {
                tvApply.text = "적용하기"
                // With no coupon available the apply button is disabled, and it is never selected
                // in this branch.
                if (!couponAvailable) {
                    tvApply.isEnabled = false
                    tvApply.isSelected = false
                } else {
                    tvApply.isEnabled = true
                    tvApply.isSelected = false
                }
            }
        }
    }

    /**
     * Nothing is cleared here, so the holder keeps its callbacks until the next bind.
     */
    override fun onUnbind(holder: OrderCouponMaxDiscountModel) {
    }
}
