package app.product.detail2

import app.model.ApiResult
import app.model.response.MenuItemData
import com.airbnb.epoxy.m0_2
import tt.q_2

class RequestProductsByIdJob(
    private val viewModel: ProductDetailViewModel,
) {
    suspend operator fun invoke() {
        m0_2.w(
            viewModel.systemError(
                viewModel.loading(
                    viewModel.initialParams.verifyPhone(
                        viewModel.productId,
                        viewModel.productName,
                    )
                )
            )
        ) {
            if (this is ApiResult.Success<*>) {
                val optionGroup = ((this@w.data) as MenuItemData?)?.optionGroup
                // The block below runs only when q_2.o returns false. The !! on the next line
                // throws if that happens while optionGroup is null.
                if (
                    !q_2.o(
                        null,
                        arrayOf<Any?>(optionGroup),
                    )
                ) {
                    optionGroup!!
                    // The group is saved to productTable before the parent effect and the state
                    // updates are sent.
                    viewModel.dataManager.database.productTable.save(optionGroup)
                    viewModel.sendEffect {
                        ProductDetailEffect.SendProductDataToParent(
                            optionGroup,
                        )
                    }
                    viewModel.sendState(viewModel.viewState.seller) { optionGroup.getSeller() }
                    viewModel.sendState(viewModel.viewState.codiProducts) { optionGroup.couponProducts ?: emptyList() }
                    // productItemSection1 gets the whole MenuItemData, not just optionGroup.
                    viewModel.sendState(viewModel.viewState.productItemSection1) { this@w.data as MenuItemData? }
                    viewModel.sendState(viewModel.viewState.tags) { optionGroup.tags }
                }
            } else if (this is ApiResult.Error) {
                // Errors go to setErrorState. A Success that skips the block above changes no
                // state.
                viewModel.setErrorState(this)
            }
        }
    }
}
