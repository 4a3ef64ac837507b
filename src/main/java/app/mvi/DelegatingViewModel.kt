/*
 * Routes fragment events through a separately assigned FragmentEventViewModel instead of its own
 * channel, and leaves data loading empty.
 */
package app.mvi

import androidx.lifecycle.LiveData
import app.event.FragmentEvent

open class DelegatingViewModel : BaseViewModel() {

    var delegate: FragmentEventViewModel? = null

    final override fun getFragmentEventData(): LiveData<FragmentEvent> {
        // delegate must be assigned before this is called; while it is null the !! throws.
        return delegate?.getFragmentEventData()!!
    }

    final override fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        delegate?.sendFragmentEvent(fragmentEvent)
    }

    override fun initialData() {
        // do nothing ...
    }

    override fun loadData() {
        // do nothing ...
    }
}
