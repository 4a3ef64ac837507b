/*
 * Reacts to each quick-menu banner result: success and error both call publishState and turn off
 * loading more, and success also replaces the banner list state when banners exist; other result
 * kinds do nothing.
 */
package app.maincategory

import app.model.ApiResult
import app.model.response.BannersMainData

internal class QuickMenuBannerResultCollector(private val viewModel: MainCategoryViewModel) :
    suspend (ApiResult<*>) -> Unit {
    override suspend operator fun invoke(r: ApiResult<*>) {
        when(r) {
            is ApiResult.Success<*> -> {
                MainCategoryViewModel.publishState(viewModel)
                // Any null along this chain leaves the current banner list untouched.
                val banners = (r.data as BannersMainData?)?.data?.quickMenuBanners
                if(banners != null) {
                    with(viewModel) {
                        uiState().quickMenuBannerList sendState EntryListStateReducer(banners)
                    }
                }
                viewModel.enableMoreToLoad(false)
            }
            is ApiResult.Error -> {
                MainCategoryViewModel.publishState(viewModel)
                viewModel.enableMoreToLoad(false)
            }
            else -> {}
        }
    }
}
