/*
 * Koin factory lambda that builds a DeliveryListViewModel from the scope's ShopApi, OrderApi and
 * CouponApi, passed by position in that order; parameters are ignored.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import delivery.DeliveryListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MyDeliveryListViewModelFactory = { scope: Scope, _: ParametersHolder -> DeliveryListViewModel(scope.get<ShopApi>(), scope.get<OrderApi>(), scope.get<CouponApi>()) }
