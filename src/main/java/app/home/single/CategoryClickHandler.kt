package app.home.single

import app.model.response.StoreOnlyData

internal class CategoryClickHandler(private val viewModel: HomeSingleScreen) :
    Function1<StoreOnlyData.DataBean.Button?, Unit> {
    /**
     * Shaped as a (Button?) -> Unit so it can be passed directly as the chip list's onClick.
     */
    override fun invoke(data: StoreOnlyData.DataBean.Button?) {
        // A null button is ignored and sends no event.
        data?.let { viewModel.viewModelLazy.sendEvent(HomeSingleEvent.CategoryClick(it)) }
    }
}
