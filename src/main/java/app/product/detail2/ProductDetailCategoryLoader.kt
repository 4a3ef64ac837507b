package app.product.detail2

import kotlinx.coroutines.delay

class ProductDetailCategoryLoader(private val viewModel: ProductDetailViewModel) {

    suspend fun load() {
        // Waits one second (1000 ms) before reading the recent category ids.
        delay(1000)

        with(viewModel) { viewState.recentCategories sendState {
            val list = viewModel.dataManager.repository.recentCategoryIds()
            // Ids with no stored category are dropped; the rest keep their saved order, each
            // paired with the name of the category it resolves to.
            list.mapNotNull {
                viewModel.dataRepository.findById(it)
            }.map {
                val entity = viewModel.dataRepository.resolveCategory(it)
                it to entity.name.toString()
            }
        } }
    }
}
