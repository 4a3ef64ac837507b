/*
 * Adapts app.mvi.BaseViewModel for dialogs: paging is turned off at construction, the loading and
 * initial-data hooks do nothing, and getFragmentEventData returns the public, mutable
 * fragmentEvents stream.
 */
package app.dialog2

import androidx.lifecycle.LiveData
import app.event.FragmentEvent
import androidx.lifecycle.MutableLiveData

open class BaseViewModel : app.mvi.BaseViewModel() {
    val fragmentEvents = MutableLiveData<FragmentEvent>()
    init {
        enableMoreToLoad(false)
    }
    override fun loadData() {
        //do nothing
    }

    final override fun getFragmentEventData(): LiveData<FragmentEvent>
            = fragmentEvents

    final override fun initialData()
    = Unit

    final override fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        //do nothing
    }
}
