package app.navigation2

import app.event.FragmentEvent
import app.mvi.BaseViewModel
import app.page.PageFragment
import kotlinx.coroutines.delay

suspend fun reselectAfterDelay(host: CoreNavHostFragment) {
    // Waits 100 ms. No event is sent unless y is a PageFragment with a non-null view model.
    delay(100L)
    val base = host.childFragmentManager.y as? PageFragment
    val vm = base?.viewModel as BaseViewModel? ?: return
    val e = FragmentEvent()
    e.type = 2
    e.arg1 = 0
    e.arg2 = 0
    e.extra = null
    e.data = null
    vm.sendFragmentEvent(e)
}
