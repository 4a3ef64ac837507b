package app.navigation2

import app.event.FragmentEvent
import app.mvi.BaseViewModel
import app.base.BaseFragment
import kotlinx.coroutines.delay

suspend fun reselectAfterDelay(host: CoreNavHostFragment) {
    // Waits 100 ms. No event is sent unless the primary fragment is a BaseFragment with a non-null
    // view model.
    delay(100L)
    val base = host.childFragmentManager.primaryNavigationFragment as? BaseFragment<*, *>
    val vm = base?.viewModel as BaseViewModel? ?: return
    val e = FragmentEvent()
    e.type = 2
    e.tabPosition = 0
    e.subTabPosition = 0
    e.extra = null
    e.payload = null
    vm.sendFragmentEvent(e)
}
