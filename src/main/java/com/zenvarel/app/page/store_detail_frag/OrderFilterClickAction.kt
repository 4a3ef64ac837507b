/*
 * Click handler that sends filter 2 to the view model when it is not loading.
 */
package com.zenvarel.app.page.store_detail_frag

import com.zenvarel.app.page.store_detail_frag.DetailEvent.SelectEvent

/**
 * Order filter click action; ignored while loading.
 */
internal class OrderFilterClickAction(
    private val screen: StoreDetailScreen
) : () -> Unit {
    override fun invoke() {
        val vm = screen.viewModel
        // A null loading state also drops the click.
        if (vm.loadingState.value == false) {
            vm.sendEvent(SelectEvent.ClickFilter(2))
        }
    }
}
