/*
 * Builds the app.review3 PhotoReviewViewModel from a ShopApi in scope and a required String
 * productNumber in params.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.review3.PhotoReviewViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object WishViewModelFactory : Function2<d_2, a_2, PhotoReviewViewModel> {
    override fun invoke(scope: d_2, params: a_2): PhotoReviewViewModel {
        // ShopApi is requested before productNumber is read, so the scope lookup still happens
        // even when a missing productNumber makes the call throw b_2.
        return PhotoReviewViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null),
            productNumber = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\''))
        )
    }
}
