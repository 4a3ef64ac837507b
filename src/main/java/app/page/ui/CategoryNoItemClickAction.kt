package app.page.ui

import destination.Destination
import navigation.Navigator
import productlist.ProductListInfo

class CategoryNoItemClickAction(
    private val screen: HomeCategoryPage,
    private val messenger: Navigator,
) : () -> Unit {
    /**
     * Opens the product list for the selected category, like the empty-state button. It does
     * nothing while no category is loaded.
     */
    override fun invoke() {
        val openImageSheet = screen.dataOrNull(screen.gett().state.selectedCategory)
        openImageSheet?.let {
            val searchScreenInfo = ProductListInfo.of(3, it)
            val searchLocalEffect = Destination.ProductList(searchScreenInfo, it)
            messenger.navigate(searchLocalEffect)
        }
    }
}
