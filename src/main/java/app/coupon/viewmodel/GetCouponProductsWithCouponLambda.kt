/*
 * Loads a coupon together with its first page of products and resets the view model's coupon,
 * total count and product list from it. invoke(scope) gets a flow from
 * repository.changeOrderStatus, wraps it with loading() and systemError(), and hands each emission
 * to the nested handler. A success with a coupon replaces that state, and a success without one
 * stops paging. Errors go to setErrorState, and other results are ignored.
 */
package app.coupon.viewmodel

import app.model.ApiResult
import app.model.response.CouponWithProductsResponse
import app.search.ProductQuery
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductViewModel
import kotlinx.coroutines.CoroutineScope

class GetCouponProductsWithCouponLambda(
    private val viewModel: CouponAvailableProductViewModel,
    private val couponId: String,
    private val queryParams: ProductQuery
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val apiResult = viewModel.repository.changeOrderStatus(couponId, queryParams.params)
        val errorHandledFlow = with(viewModel) { apiResult.loading().systemError() }
        val collector = GetCouponProductsWithCouponResult(viewModel, scope)
        errorHandledFlow.collect { collector(it as ApiResult<*>) }
    }

    private class GetCouponProductsWithCouponResult(
        private val viewModel: CouponAvailableProductViewModel,
        private val scope: CoroutineScope
    ) {
        suspend operator fun invoke(apiResult: ApiResult<*>) {
            when (apiResult) {
                is ApiResult.Success<*> -> {
                    val responseData = apiResult.data as CouponWithProductsResponse?
                    val couponWithProducts = responseData?.coupon
                    if (couponWithProducts != null) {
                        // A missing total is stored as the string "0".
                        val total = couponWithProducts.totalCount ?: "0"
                        viewModel.totalCount = total
                        viewModel.couponLiveData.value = couponWithProducts.couponInfo
                        // Replace the shown products with the first page
                        val products = couponWithProducts.products
                        // Copying into a new list replaces any pages appended earlier rather than
                        // adding to them.
                        viewModel.productListLiveData.value = ArrayList(products)
                        // Paging stays on only for a full page of at least 30 products.
                        viewModel.enableMoreToLoad(products.size >= 30)
                    } else {
                        viewModel.enableMoreToLoad(false)
                    }
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(apiResult, "getCouponProductsWithCoupon")
                }
                else -> Unit
            }
        }
    }
}
