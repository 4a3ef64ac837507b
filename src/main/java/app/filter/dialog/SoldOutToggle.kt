/*
 * Click handler that asks the view model to flip the exclude-sold-out flag.
 */
package app.filter.dialog

internal class SoldOutToggle(
	private val screen: BottomFilterScreen,
) : () -> Unit {
	override fun invoke() = screen.viewModel.sendEvent(PriceFilterType.PriceRange.PriceRangeFrom.instance)
}
