/*
 * Koin factory lambda that builds a DeliveryDetailViewModel, taking its data from the passed
 * parameters and its OrderApi from the scope.
 */
package app.di3

import app.inquiry.data.OrderApi
import com.zenvarel.app.page.delivery_frag.detail.DeliveryDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeliveryDetailViewModelFactory = { scope: Scope, params: ParametersHolder -> DeliveryDetailViewModel(data = params.get(), orderApi = scope.get<OrderApi>()) }
