package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.events.CommentsViewModel
import app.events.EventPageViewModel
import app.events.ReviewWriteViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

object QuadDependencyViewModelFactory : Function2<Scope, ParametersHolder, EventPageViewModel> {
    /**
     * Two ViewModel types are fetched from p1 alongside the two APIs, and all four lookups run
     * before construction.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): EventPageViewModel = EventPageViewModel(
        p1.get<ReviewWriteViewModel>(ReviewWriteViewModel::class, null, null),
        p1.get<CommentsViewModel>(CommentsViewModel::class, null, null),
        p1.get<ShopApi>(ShopApi::class, null, null),
        p1.get<CouponApi>(CouponApi::class, null, null)
    )
}
