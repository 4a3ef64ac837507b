/*
 * Koin factory lambda that builds a StoreRecommendViewModel: value is the first ProductFilter
 * among the passed parameters, or null when none is given, so the model can be created without
 * one; ShopApi comes from the scope.
 */
package app.di3

import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import app.sort.StoreRecommendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StoreRecommendViewModelFactory = { scope: Scope, params: ParametersHolder -> StoreRecommendViewModel(value = params.values.filterIsInstance<ProductFilter>().firstOrNull(), shopApi = scope.get<ShopApi>()) }
