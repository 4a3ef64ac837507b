/*
 * Keeps the home pager's selected tab index, passes each HomeEvent.SwitchTab on as a
 * HomeEffect.SwitchTab with the same four fields, and holds the latest fragment event in LiveData
 * for observers; other events are ignored.
 */
package com.zenvarel.app.page.main_home_frag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.FragmentEvent
import app.home.BrazePopupTimerAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import core.base.ViewEvent
import app.mvi.BaseViewModel

/** Home fragment ViewModel holding [currentTab] and turning SwitchTab events into effects. */
class HomeViewModel : BaseViewModel() {
    /**
     * Updated by onPageSelected; HomePagerScreen reads it to enable the top bar and to choose
     * which tab reports tracking.
     */
    var currentTab: Int = 0

    /**
     * Null until brazePopupTimerAction launches the timer coroutine.
     */
    var subscribeOnBrazePopup: Job? = null

    private val composeEnabled = true

    fun onPageSelected(position: Int) {
        currentTab = position
    }

    override fun isComposeViewModel(): Boolean{
        return composeEnabled
    }

    override fun initialData() {}

    override fun loadData() {}

    /**
     * Starts the timer after which the home popup is ready; the fragment cancels it on pause.
     */
    fun brazePopupTimerAction() {
        subscribeOnBrazePopup = viewModelScope.launch { BrazePopupTimerAction(this@HomeViewModel)() }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is HomeEvent.SwitchTab -> sendEffect(HomeEffect.SwitchTab(
                event.tabPosition, event.subTabPosition, event.productFilter, event.lastTrackerType))
            else -> {}
        }
    }

    val fragmentEvents = MutableLiveData<FragmentEvent>()

    override fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        // LiveData's value setter must run on the main thread, and each call replaces the event
        // that observers see.
        fragmentEvents.value = fragmentEvent
    }

    override fun getFragmentEventData(): LiveData<FragmentEvent> {
        return fragmentEvents
    }
}
