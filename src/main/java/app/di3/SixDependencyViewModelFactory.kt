/*
 * Builds a MainViewModel from six values p1.a returns, for RootApplication, DatabaseComponent,
 * ShopApi, OrderApi, CouponApi and UserTracker in that order. Each request passes null on both
 * sides of the class key. The constructor's parameter order must match this list, since all six
 * are passed positionally.
 */
package app.di3

import app.dao.DatabaseComponent
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.page.MainViewModel
import app.tracking.UserTracker
import com.zenvarel.RootApplication
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object SixDependencyViewModelFactory : Function2<d_2, a_2, MainViewModel> {
    override fun invoke(p1: d_2, p2: a_2): MainViewModel = MainViewModel(
        p1.a<RootApplication>(null, RootApplication::class, null),
        p1.a<DatabaseComponent>(null, DatabaseComponent::class, null),
        p1.a<ShopApi>(null, ShopApi::class, null),
        p1.a<OrderApi>(null, OrderApi::class, null),
        p1.a<CouponApi>(null, CouponApi::class, null),
        p1.a<UserTracker>(null, UserTracker::class, null)
    )
}
