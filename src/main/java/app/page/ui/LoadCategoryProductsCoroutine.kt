/*
 * Runs one product fetch for CategoryProductsViewModel. It calls fetchProductsByPage with the
 * category argument's id and the given params, chains loading() and systemError(), then collects
 * the results. Each Success writes banners and products into uiState and calls
 * enableMoreToLoad(false). Each Error goes to setErrorState, and all other results are ignored.
 */
package app.page.ui

import app.model.ApiResult
import app.model.response.StoreCategoryProductData
import java.util.HashMap

class LoadCategoryProductsCoroutine(
    private val viewModel: CategoryProductsViewModel,
    private val params: HashMap<String, String>,
) {
    suspend operator fun invoke() {
        val currentCategory = viewModel.categoryArgs
        with(viewModel) {
            repository.fetchProductsByPage(
                currentCategory.id, params
            ).loading().systemError()
        }
            .collect { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // The cast is nullable. If the data or categoryProducts is null, the state
                        // writes are skipped and the existing lists stay as they were.
                        val products = result.data as StoreCategoryProductData?
                        products?.categoryProducts?.run {
                            with(viewModel) {
                                uiState.bannerList sendState { mainBanners }
                                // this@run.products picks the member of categoryProducts; the
                                // bare name would resolve to the local products above.
                                uiState.productList sendState { this@run.products }
                            }
                        }
                        // Runs after every success, even one whose data was null.
                        viewModel.enableMoreToLoad(false)
                    }

                    is ApiResult.Error -> {
                        viewModel.setErrorState(result)
                    }

                    else -> {}
                }
            }
    }
}
