/*
 * An Epoxy row summarising an order's prices. Binding pads the content for the expanded or
 * collapsed layout and shows the total price. It reveals the discount breakdown only when there is
 * a total discount. The estimated price is set directly or through a 700 ms count-up. The holder's
 * applied and changed flags carry this bind's shouldAnimate and isPriceHidden into the next bind,
 * where they decide whether to animate.
 */
package app.epoxy.item

import android.animation.ValueAnimator
import android.view.ViewParent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.common.ui.NumberFormatUtils
import app.extension.dpToPx as dp
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder

abstract class PriceSummaryModel : BindingEpoxyModel<CartDiscountCouponModel>() {
    var expanded = false
    var totalPrice = 0.0
    var totalDiscount = 0.0
    var defaultDiscount = 0.0
    var couponDiscount = 0.0
    var estimatedPrice: Double? = null
    var shouldAnimate = false
    var isPriceHidden = false
    var compact = false

    override fun inflateHolder(parent: ViewParent?): CartDiscountCouponModel =
        CartDiscountCouponModel()

    override fun bindViewHolder(holder: ViewBindingHolder<*>) {
        val binding = (holder as CartDiscountCouponModel).viewBinding
        val container = binding.contentLayout
        // Expanded rows get 20dp sides, a 29dp bottom and a top inset on topLayout of 10dp when
        // compact, 30dp otherwise. Collapsed rows get 16dp sides and a 116dp bottom, and
        // topLayout's padding is left as it was.
        if (expanded) {
            container.setPadding(
                20f.dp,
                0,
                20f.dp,
                29f.dp
            )
            binding.topLayout.setPadding(0, if (compact) 10f.dp else 30f.dp, 0, 0)
        } else {
            container.setPadding(
                16f.dp,
                0,
                16f.dp,
                116f.dp
            )
        }
        // An exact compare with 0.0, so any nonzero amount counts as applied, even a negative one.
        val totalDiscountApplied = totalDiscount != 0.0
        val defaultDiscountApplied = defaultDiscount != 0.0
        val couponDiscountApplied = couponDiscount != 0.0
        binding.tvTotalPrice.text = NumberFormatUtils.formatNumber(totalPrice)
        val totalDiscountGroup = binding.grpTotalDiscountSection
        val divider = binding.viewDeliverySaleSideDivider
        val couponDiscountGroup = binding.grpCouponDiscountSection
        val defaultDiscountGroup = binding.grpDefaultDiscountSection
        // The default and coupon lines only appear inside the total-discount section, so they stay
        // hidden when totalDiscount is 0, even if their own amounts are nonzero.
        if (totalDiscountApplied) {
            divider.isVisible = true
            totalDiscountGroup.isVisible = true

            binding.tvTotalDiscount.text = "- ${NumberFormatUtils.formatNumber(totalDiscount)}"
            if (defaultDiscountApplied) {
                defaultDiscountGroup.isVisible = true
                binding.tvDefaultDiscount.text = "- ${NumberFormatUtils.formatNumber(defaultDiscount)}"
            } else {
                defaultDiscountGroup.isGone = true
            }
            if (couponDiscountApplied) {
                couponDiscountGroup.isVisible = true
                binding.tvCouponDiscount.text = "- ${NumberFormatUtils.formatNumber(couponDiscount)}"
            } else {
                couponDiscountGroup.isGone = true
            }
        } else {
            divider.isGone = true
            totalDiscountGroup.isGone = true
            defaultDiscountGroup.isGone = true
            couponDiscountGroup.isGone = true
        }
        val tvPrice = binding.tvEstimatePrice
        // && binds tighter than ||, so this animates in two cases. The first is shouldAnimate now
        // while the last bind stored applied false. The second is when the last bind stored
        // applied and changed both true and the price is not hidden now. Example: stored true/true
        // with isPriceHidden false runs the count-up.
        if (shouldAnimate && !holder.applied || holder.applied && holder.changed && !isPriceHidden) {
            totalPrice.toInt().apply {
                // Counts from the total price, truncated to Int, to the estimated price (0 if
                // null). For example, 30000.0 and 27000.0 count from 30000 down to 27000 over 700
                // ms.
                val animator = ValueAnimator.ofInt(
                    this,
                    estimatedPrice?.toInt() ?: 0
                )
                animator.duration = 700
                animator.addUpdateListener(CountUpUpdateListener(tvPrice))
                animator.addListener(PriceAnimatorListener(tvPrice, this@PriceSummaryModel))
                animator.start()
            }
        } else {
            tvPrice.text = NumberFormatUtils.formatNumber(estimatedPrice ?: 0.0)
        }
        // Set after the branch, so the check above always reads the previous bind's flags.
        holder.applied = shouldAnimate
        holder.changed = isPriceHidden
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<*>) {
    }
}
