/*
 * Holds its own fragment-event LiveData in place of the base one, which DelegatingViewModel
 * instances can point at, and leaves data loading empty.
 */
package app.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.FragmentEvent

abstract class FragmentEventViewModel : BaseViewModel() {

    private val _fragmentEventData = MutableLiveData<FragmentEvent>()

    override fun getFragmentEventData(): LiveData<FragmentEvent> {
        return _fragmentEventData
    }

    override fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        // Per LiveData, setting value is allowed only on the main thread.
        _fragmentEventData.value =fragmentEvent
    }

    override fun initialData() {
        // do nothing ...
    }

    override fun loadData() {
        // do nothing ...
    }
}
