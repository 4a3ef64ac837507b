/*
 * Ignores its argument and counts available coupons across all current products; a null product
 * list yields 0.
 */
package app.order.payment

internal class AvailableCouponCounter(private val viewModel: CouponViewModel) : Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        return viewModel.value(viewModel.uiState.totalProducts)
            ?.flatMap { product -> product.availableCoupons }
            ?.size ?: 0
    }
}
