package app.filter.dialog

/**
 * The sheet's footer events: Apply writes the draft into the filter and closes with it, Reset
 * clears the draft back to the widest range.
 */
object FilterEvent {
    val Apply: PriceFilterType = PriceFilterType.AllPrices.instance
    val Reset: PriceFilterType = PriceFilterType.UnsetPrice.instance
}
