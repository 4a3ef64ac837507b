/*
 * Opens the home tab at a requested tab and sub-tab position. It switches the navigation to HOME,
 * then passes the selection to the current fragment's view model as a FragmentEvent.
 */
package app.navigation

import androidx.lifecycle.lifecycleScope
import app.event.HomeTabEvent
import app.event.FragmentEvent
import app.page.GnbMenu
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeTabEventHandler(application: RootApplication) : AbsGlobalEventHandler<HomeTabEvent>(application) {
    override fun onGlobalEvent(activity: MainActivity, event: HomeTabEvent) {
        if (event is HomeTabEvent.SelectHomeTabAtPositionEvent) {
            activity.switchGnbTab(GnbMenu.HOME)
            activity.lifecycleScope.launch {
                // currentBaseFragment is read only after a 100 ms delay, so the fragment that is
                // current at that moment receives the event. If it or its view model is null, the
                // request is dropped, and lifecycleScope cancels the coroutine if the activity is
                // destroyed first.
                delay(100)
                activity.currentBaseFragment?.let { baseFragment ->
                    baseFragment.viewModel?.let { viewModel ->
                        viewModel.sendFragmentEvent(FragmentEvent().apply {
                            // The other fields are copied from the event, with lastTrackerType
                            // going into pageInfo.
                            type = 2
                            tabPosition = event.tabPosition
                            subTabPosition = event.subTabPosition
                            productFilter = event.productFilter
                            pageInfo = event.lastTrackerType
                        })
                    }
                }
            }
        }
    }
}
