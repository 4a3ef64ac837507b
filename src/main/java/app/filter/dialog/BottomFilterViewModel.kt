package app.filter.dialog

import app.dialog2.BaseViewModel
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import core.base.ViewEvent
import core.base.ViewState

class BottomFilterViewModel(
	private val trackerService: ShopApi,
	searchQuery: String,
	val productFilter: ProductFilter,
) : BaseViewModel() {
	override val isComposeViewModel=true

	private val state = state() as FilterState
	val effects = effect<FilterEffect>()

	override fun initialState(): ViewState {
		val filter = productFilter

		val priceFilter = filter.pricePercentFilter

		val checkFilterSale = mutableBrandiStateOf(filter.benefitFilter.isSale)
		val checkFilterSoldOut = mutableBrandiStateOf(filter.benefitFilter.isExcludingSoldOut)
		// A full range, or a position past the enum's end, falls back to the widest bounds, ZERO
		// up to THREE_HUNDRED_THOUSAND_PLUS.
		val startPrice = priceFilter.isFullRange()
			.takeUnless { it }
			?.let { PriceOption.values().getOrNull(priceFilter.minPricePosition) }
			?: PriceOption.ZERO
		val endPrice = priceFilter.isFullRange()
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
		// Nothing is paged here, so further loading is switched off.
		enableMoreToLoad(false)
	}

	/**
	 * PriceRangeUpTo flips the sale flag and PriceRangeFrom the sold-out flag, as sent by the
	 * toggle classes.
	 */
	override fun handleEvents(event: ViewEvent) {
		when (event) {
			is PriceFilterType.PriceRange.PriceRangeUpTo -> sendState(state.isCheckFilterSaleProduct) {
				!value(state.isCheckFilterSaleProduct)
			}

			is PriceFilterType.PriceRange.PriceRangeFrom -> sendState(state.isCheckFilterSoldOut) { !value(state.isCheckFilterSoldOut) }
			is PriceFilterType.UnsetPrice -> {
				sendState(state.isCheckFilterSoldOut) {
					false
				}
				sendState(state.isCheckFilterSaleProduct) {
					false
				}
				sendState(state.startFilterPrice) {
					PriceOption.ZERO
				}
				sendState(state.endFilterPrice) {
					PriceOption.THREE_HUNDRED_THOUSAND_PLUS
				}
			}
			is PriceFilterType.PriceBound.StartPrice -> sendState(state.startFilterPrice) { event.priceType }
			is PriceFilterType.PriceBound.EndPrice -> sendState(state.endFilterPrice) { event.priceType }
			is PriceFilterType.OtherPrice -> sendEffect { FilterEffect.Dismiss }
			is PriceFilterType.AllPrices -> {

				// Writes into the filter passed in, not a copy, so the fragment reads the result
				// from productFilter.
				with(productFilter) {
					benefitFilter.isSale = value(state.isCheckFilterSaleProduct)
					benefitFilter.isExcludingSoldOut = value(state.isCheckFilterSoldOut)
					with(pricePercentFilter) {

						minPrice = value(state.startFilterPrice).amount
						maxPrice = value(state.endFilterPrice).amount
						// Code 1 is stored as position 0; initialState reads positions back as
						// indexes into PriceOption.values().
						minPricePosition = value(state.startFilterPrice).code - 1
						maxPricePosition = value(state.endFilterPrice).code - 1
					}
				}
				sendEffect { FilterEffect.Apply(productFilter) }

			}
		}
	}
}
