package app.page.ui

import app.model.ApiResult
import java.util.HashMap

class LoadCategoryProductsCoroutine(
    private val viewModel: CategoryProductsViewModel,
    private val params: HashMap<String, String>,
) {
    suspend operator fun invoke() {
        val currentCategory = viewModel.categoryArgs
        viewModel.systemError(
            viewModel.loading(
                viewModel.repository.fetchProductsByPage(
                    currentCategory.id, params
                )
            )
        )
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val products = result.data
                        products?.categoryProducts?.run {
                            viewModel.sendState(viewModel.uiState.bannerList) { mainBanners }
                            // this.products picks the member of categoryProducts; the bare name
                            // would resolve to the local products above.
                            viewModel.sendState(viewModel.uiState.productList) { this.products }
                        }
                        // Runs on every success, even when data or categoryProducts is null and
                        // the lists are left as they were.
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
