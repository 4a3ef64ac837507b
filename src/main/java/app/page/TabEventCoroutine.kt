/*
 * Carries out GnbMenu tab events in a fixed order. It switches the tab, waits, optionally clears
 * the stack and waits again, and then, if an inner tab was requested, sends a FragmentEvent to the
 * current fragment's view model. Any other MainEvent is ignored.
 */
package app.page

import app.mvi.BaseViewModel
import com.zenvarel.app.page.MainActivity
import app.event.FragmentEvent
import kotlinx.coroutines.delay

class TabEventCoroutine(val activity: MainActivity) {
    suspend fun emit(event: app.page.MainEvent) {
        if (event is MainEvent.TabEvent.GnbMenu) {
            activity.switchGnbTab(event.gnbMenu)

            // These pauses suspend the caller too, so each tab event takes at least 100 ms, or 200
            // ms when the stack is cleared.
            delay(100L)

            if (event.isClearStack) {
                activity.clearStack()
                delay(100L)
            }

            if (event.tabPosition > -1) {
                // For example, a subTabPosition of -1 is sent as 0, while a value of 2 is sent as
                // 2.
                val parentPosition = if (event.subTabPosition > -1) event.subTabPosition else 0
                val currentFragment = activity.currentBaseFragment
                if (currentFragment != null) {
                    // If there is no current fragment or its view model is null, the inner-tab
                    // request is dropped without notice.
                    val fragmentViewModel = currentFragment.viewModel as BaseViewModel?
                    if (fragmentViewModel != null) {
                        fragmentViewModel.sendFragmentEvent(FragmentEvent().apply {
                            this.type = 2
                            this.tabPosition = event.tabPosition
                            this.subTabPosition = parentPosition
                            this.extra = null
                            this.payload = null
                        })
                    }
                }
            }
        }
    }
}
