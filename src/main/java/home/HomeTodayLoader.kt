/*
 * Fetches the today-tab payload from the view model's repository and writes its products, specials
 * and banner sections into the view model's home state. The invoke operator applies the view
 * model's loading() and systemError() extensions to the repository flow, then hands each emitted
 * result to a new LoadStateCollector. collectLatest cancels the handling of an older result as
 * soon as a newer one arrives. On success all three lists are replaced through selector functions
 * that ignore the previous list, and on error the view model's error state is set instead.
 */
package home

import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest
import app.model.response.ProductListData.CouponProduct as HomeProduct
import model.HomeTodayResponse

class HomeTodayLoader(private val viewModel: HomeTodayViewModel) {
    class LoadStateCollector(private val viewModel: HomeTodayViewModel) : (ApiResult<HomeTodayResponse>) -> Unit {
        class ProductsSelector(private val data: ApiResult<HomeTodayResponse>) : (List<HomeProduct>) -> List<HomeProduct> {
            override fun invoke(p1: List<HomeProduct>): List<HomeProduct> {
                // The cast holds because selectors are only built inside the Success branch. The
                // current list passed as p1 is ignored, and a null data or content yields an empty
                // list.
                return (data as ApiResult.Success<HomeTodayResponse>).data?.content?.products ?: emptyList()
            }
        }

        class SpecialsSelector(private val data: ApiResult<HomeTodayResponse>) :
            (List<HomeTodayResponse.Content.Special>) -> List<HomeTodayResponse.Content.Special> {
            override fun invoke(p1: List<HomeTodayResponse.Content.Special>): List<HomeTodayResponse.Content.Special> {
                return (data as ApiResult.Success<HomeTodayResponse>).data?.content?.specials ?: emptyList()
            }
        }

        class BannersSelector(private val data: ApiResult<HomeTodayResponse>) :
            (List<HomeTodayResponse.BannerSection>) -> List<HomeTodayResponse.BannerSection> {
            override fun invoke(p1: List<HomeTodayResponse.BannerSection>): List<HomeTodayResponse.BannerSection> {
                return (data as ApiResult.Success<HomeTodayResponse>).data?.content?.banners ?: emptyList()
            }
        }

        override fun invoke(flow: ApiResult<HomeTodayResponse>) {
            if (flow is ApiResult.Success) {
                with(viewModel) {
                    homeState.productsFlow sendState ProductsSelector(flow)
                    homeState.specialsFlow sendState SpecialsSelector(flow)
                    homeState.bannerFlow sendState BannersSelector(flow)
                }
                // Called only after all three lists have been sent. The error branch never calls
                // it.
                viewModel.enableMoreToLoad(false)
            } else if (flow is ApiResult.Error) {
                viewModel.setErrorState(flow)
            }
        }
    }

    suspend operator fun invoke() {
        val homeToday = viewModel.repository.getHomeToday()
        // with(viewModel) brings loading() and systemError() into scope, and they wrap the flow in
        // that order before collection starts.
        with(viewModel) { homeToday.loading().systemError() }.collectLatest {
            LoadStateCollector(viewModel)(it)
        }
    }

}
