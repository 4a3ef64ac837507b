/*
 * Holds the filter sheet's observable values: four user choices that events edit and that are
 * copied into the filter on apply, plus the starting filter.
 */
package app.filter.dialog

import app.filter.ProductFilter
import core.base.ObservableState2
import core.base.ViewState

data class FilterState(
    val isCheckFilterSaleProduct: ObservableState2<Boolean>,
    val isCheckFilterSoldOut: ObservableState2<Boolean>,
    val startFilterPrice: ObservableState2<PriceOption>,
    val endFilterPrice: ObservableState2<PriceOption>,
    val productFilter2: ObservableState2<ProductFilter>
) : ViewState
