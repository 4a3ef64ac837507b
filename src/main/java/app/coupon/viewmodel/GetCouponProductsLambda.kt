/*
 * Loads one more page of products for a coupon and appends it to the view model's product list.
 * invoke(scope) asks the repository for a flow of results, wraps it with the view model's
 * loading() and systemError() steps, and feeds each emission to the nested handler. On success the
 * handler updates productListLiveData and the more-to-load flag, and it reports errors through
 * setErrorState; it ignores other results.
 */
package app.coupon.viewmodel

import app.model.ApiResult
import app.model.response.ProductListData
import app.search.ProductQuery
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductViewModel
import kotlinx.coroutines.CoroutineScope

class GetCouponProductsLambda(
    private val viewModel: CouponAvailableProductViewModel,
    private val couponId: String,
    private val queryParams: ProductQuery
) {
    private class GetCouponProductsResult(
        private val viewModel: CouponAvailableProductViewModel,
        private val scope: CoroutineScope
    ) {
        suspend operator fun invoke(apiResult: ApiResult<*>) {
            when (apiResult) {
                is ApiResult.Success<*> -> {
                    val data = apiResult.data as ProductListData?
                    val products = data?.data
                    if (products != null) {
                        // Append the new page to the products already shown
                        val currentList = ArrayList<ProductListData.CouponProduct>(viewModel.productListLiveData.value)
                        currentList.addAll(products)
                        viewModel.productListLiveData.value = currentList
                        // A full page means more may follow: 30 items turn loading on, 29 turn it
                        // off.
                        viewModel.enableMoreToLoad(products.size >= 30)
                    } else {
                        // No data or no list stops further paging.
                        viewModel.enableMoreToLoad(false)
                    }
                }
                is ApiResult.Error -> {
                    viewModel.setErrorState(apiResult, "getCouponProducts")
                }
                else -> Unit
            }
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        val apiResult = viewModel.repository.fetchRelatedProducts(couponId, queryParams.params)
        val errorHandledFlow = with(viewModel) { apiResult.loading().systemError() }
        val collector = GetCouponProductsResult(viewModel, scope)
        errorHandledFlow.collect { collector(it as ApiResult<*>) }
    }
}
