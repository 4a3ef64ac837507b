/*
 * Keeps the sheet's editable choices (sale only, exclude sold out, start price and end price) as
 * observable state seeded from the passed filter. It writes them back into that same filter only
 * on the AllPrices event. Toggle and bound events change state alone, and UnsetPrice restores the
 * defaults. OtherPrice dismisses without touching the filter, so unapplied edits are dropped.
 */
package app.filter.dialog

import app.dialog2.BaseViewModel
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import core.base.ViewEvent
import core.base.ViewState

class BottomFilterViewModel(
	shopApi: ShopApi,
	searchQuery: String,
	val productFilter: ProductFilter,
) : BaseViewModel() {
	override fun isComposeViewModel(): Boolean = true

	val state = state<FilterState>()
	val effects = effect<FilterEffect>()

	/**
	 * If the price filter is full range, or a stored position lies outside PriceOption.values(),
	 * the bounds fall back to ZERO and THREE_HUNDRED_THOUSAND_PLUS.
	 */
	override fun initialState(): ViewState {
		val filter = productFilter

		val priceFilter = filter.pricePercentFilter

		val checkFilterSale = mutableBrandiStateOf(filter.benefitFilter.isSale)
		val checkFilterSoldOut = mutableBrandiStateOf(filter.benefitFilter.isExcludingSoldOut)
		val startPrice = priceFilter.isFullRange
			.takeUnless { it }
			?.let { PriceOption.values().getOrNull(priceFilter.minPricePosition) }
			?: PriceOption.ZERO
		val endPrice = priceFilter.isFullRange
			.takeUnless { it }
			?.let { PriceOption.values().getOrNull(priceFilter.maxPricePosition) }
			?: PriceOption.THREE_HUNDRED_THOUSAND_PLUS

		return FilterState(
			isCheckFilterSaleProduct = checkFilterSale,
			isCheckFilterSoldOut = checkFilterSoldOut,
			startFilterPrice = mutableBrandiStateOf(startPrice),
			endFilterPrice = mutableBrandiStateOf(endPrice),
			productFilter2 = mutableBrandiStateOf(filter),
		)
	}



	override fun loadData() {
		enableMoreToLoad(false)
	}

	override fun handleEvents(event: ViewEvent) {
		when (event) {
			is PriceFilterType.PriceRange.PriceRangeUpTo -> state.isCheckFilterSaleProduct sendState {
				!state.isCheckFilterSaleProduct.value()
			}

			is PriceFilterType.PriceRange.PriceRangeFrom -> state.isCheckFilterSoldOut sendState { !state.isCheckFilterSoldOut.value() }
			is PriceFilterType.UnsetPrice -> {
				// Reset changes only the on-screen state, and productFilter keeps its values until
				// AllPrices.
				state.isCheckFilterSoldOut sendState {
					false
				}
				state.isCheckFilterSaleProduct sendState {
					false
				}
				state.startFilterPrice sendState {
					PriceOption.ZERO
				}
				state.endFilterPrice sendState {
					PriceOption.THREE_HUNDRED_THOUSAND_PLUS
				}
			}
			is PriceFilterType.PriceBound.StartPrice -> state.startFilterPrice sendState { event.priceType }
			is PriceFilterType.PriceBound.EndPrice -> state.endFilterPrice sendState { event.priceType }
			is PriceFilterType.OtherPrice -> sendEffect { FilterEffect.Dismiss }
			is PriceFilterType.AllPrices -> {

				// Writes the state into productFilter in place, then emits Apply. Each position is
				// the option's code minus one, so code 3 is stored as 2 and read back on reopening
				// as values()[2].
				with(productFilter) {
					benefitFilter.isSale = state.isCheckFilterSaleProduct.value()
					benefitFilter.isExcludingSoldOut = state.isCheckFilterSoldOut.value()
					with(pricePercentFilter) {

						minPrice = state.startFilterPrice.value().amount
						maxPrice = state.endFilterPrice.value().amount
						minPricePosition = state.startFilterPrice.value().code - 1
						maxPricePosition = state.endFilterPrice.value().code - 1
					}
				}
				sendEffect { FilterEffect.Apply(productFilter) }

			}
		}
	}
}
