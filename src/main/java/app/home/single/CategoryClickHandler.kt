package app.home.single

import app.model.response.StoreOnlyData

internal class CategoryClickHandler(private val viewModel: HomeSingleScreen) :
    Function1<StoreOnlyData.DataBean.Button2?, Unit> {
    /**
     * Shaped as a (Button2?) -> Unit so it can be passed directly as the chip list's onClick.
     */
    override fun invoke(data: StoreOnlyData.DataBean.Button2?) {
        // A null button is ignored and sends no event.
        data?.let { viewModel.viewModelLazy.sendEvent(HomeSingleEvent.CategoryClick(it)) }
    }
}
