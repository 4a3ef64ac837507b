/*
 * Click handler that asks the view model to flip the sale-only flag.
 */
package app.filter.dialog

internal class SaleProductToggle(
	private val screen: BottomFilterScreen,
) : () -> Unit {
	override fun invoke() = screen.viewModel.sendEvent(PriceFilterType.PriceRange.PriceRangeUpTo.instance)
}
