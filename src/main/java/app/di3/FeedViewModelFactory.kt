/*
 * Koin factory lambda that builds a FeedViewModel with the ShopApi resolved from the scope;
 * parameters are unused.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.main.feed.FeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FeedViewModelFactory = { scope: Scope, _: ParametersHolder -> FeedViewModel(shopApi = scope.get<ShopApi>()) }
