package com.zenvarel.app.page.store_detail_frag

import com.zenvarel.app.page.store_detail_frag.DetailEvent.SelectEvent

/**
 * Reset to default filter click action; ignored while loading.
 */
internal class DefaultFilterClickAction(
    private val screen: StoreDetailScreen
) : () -> Unit {
    override fun invoke() {
        val vm = screen.viewModel
        // Same loading guard as the order filter, but this sends filter code 3.
        if (vm.loadingState.value == false) {
            vm.sendEvent(SelectEvent.ClickFilter(3))
        }
    }
}
