/*
 * Creates a CommentsViewModel backed only by a ShopApi requested from scope by class; params is
 * not read.
 */
package app.di3

import app.events.CommentsViewModel
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object StoreViewModelFactory : Function2<d_2, a_2, CommentsViewModel> {
    override fun invoke(scope: d_2, params: a_2): CommentsViewModel {
        return CommentsViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
