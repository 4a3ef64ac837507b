package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dao.DatabaseComponent
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.page.MainViewModel
import app.tracking.UserTracker
import com.zenvarel.RootApplication
import kotlin.jvm.functions.Function2

object SixDependencyViewModelFactory : Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * All six values are fetched from p1 by class alone, including the application and database
     * objects. They are fetched top to bottom, and p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MainViewModel = MainViewModel(
        p1.get<RootApplication>(RootApplication::class, null, null),
        p1.get<DatabaseComponent>(DatabaseComponent::class, null, null),
        p1.get<ShopApi>(ShopApi::class, null, null),
        p1.get<OrderApi>(OrderApi::class, null, null),
        p1.get<CouponApi>(CouponApi::class, null, null),
        p1.get<UserTracker>(UserTracker::class, null, null)
    )
}
