/*
 * Koin factory lambda that builds a DeliveryWriteViewModel with the scope's OrderApi; passed
 * parameters are ignored.
 */
package app.di3

import app.delivery.write.DeliveryWriteViewModel
import app.inquiry.data.OrderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeliveryWriteViewModelFactory = { scope: Scope, _: ParametersHolder -> DeliveryWriteViewModel(scope.get<OrderApi>()) }
