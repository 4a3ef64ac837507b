/*
 * Forwards stack, keyboard, cart and page-event requests from a fragment to its host activity. The
 * activity is read once, on first use, and that value is kept. If the fragment had no activity at
 * that first read, every later call does nothing.
 */
package app.bridge2

import app.base.BaseFragment
import app.event.ActivityEvent
import app.page.MainEvent2
import com.zenvarel.R

class ActivityStackNavigator(private val fragment: BaseFragment<*, *>) : GlobalEvent {

    private val activityLazy by lazy { fragment.activity }

    override fun sendPageEvent() {
        activityLazy
            ?.activityViewModel
            ?.sendActivityEvent(
                ActivityEvent(3)
                    .apply {
                        pageTrackerType = fragment.pageTrackerType
                    }
            )
    }

    override fun clearStack() {
        activityLazy?.clearStack()
    }

    override fun closeKeyboard() {
        activityLazy?.closeKeyboard()
    }

    override fun openShoppingCart() {
        activityLazy?.activityViewModel?.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab())
    }

    override fun popToDeliveryList() {
        // Pops back to deliveryListFragment and keeps that destination on the stack, since
        // inclusive is false.
        activityLazy?.currentNavController()?.popBackStack(R.id.deliveryListFragment, false)
    }
}
