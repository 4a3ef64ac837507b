/*
 * Holds the button's applied flag and click callback, and renders CouponApplyButton with them when
 * invoked.
 */
package app.coupon

import androidx.compose.runtime.Composable

class ClickApplyButtonLambda(
    val isApplied: Boolean,
    val clickApplyListener: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CouponApplyButton(isApplied, clickApplyListener)
    }
}
