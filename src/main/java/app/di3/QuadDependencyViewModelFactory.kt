/*
 * Builds an EventPageViewModel from four values p1.a returns, for ReviewWriteViewModel,
 * CommentsViewModel, ShopApi and CouponApi in that order. Two other view models thus become its
 * constructor dependencies, and each invoke makes four p1.a calls in this sequence.
 */
package app.di3

import app.events.CommentsViewModel
import app.events.EventPageViewModel
import app.events.ReviewWriteViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object QuadDependencyViewModelFactory : Function2<d_2, a_2, EventPageViewModel> {
    override fun invoke(p1: d_2, p2: a_2): EventPageViewModel = EventPageViewModel(
        p1.a<ReviewWriteViewModel>(null, ReviewWriteViewModel::class, null),
        p1.a<CommentsViewModel>(null, CommentsViewModel::class, null),
        p1.a<ShopApi>(null, ShopApi::class, null),
        p1.a<CouponApi>(null, CouponApi::class, null)
    )
}
