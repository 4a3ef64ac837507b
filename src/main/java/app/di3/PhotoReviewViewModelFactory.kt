/*
 * Creates the product_compose PhotoReviewViewModel with a ShopApi requested from scope by class.
 * It is a different class from the app.review3 PhotoReviewViewModel built in WishViewModelFactory.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.product_compose.pager.review.photo_review.PhotoReviewViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object PhotoReviewViewModelFactory : Function2<d_2, a_2, PhotoReviewViewModel> {
    override fun invoke(scope: d_2, params: a_2): PhotoReviewViewModel {
        return PhotoReviewViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
