/*
 * Base for the app's MVI view models. It provides lazily injected tracking and database services,
 * and login values read from the repository. It also keeps a disposable bag that is cleared with
 * the model, and a LiveData channel for fragment events that subclasses may reroute.
 */
package app.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dao.DatabaseComponent
import app.event.FragmentEvent
import app.state.DummyState
import app.tracking.UserTracker
import core.base.BaseMviViewModel
import core.base.ViewEvent
import core.base.ViewState
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.get

abstract class BaseViewModel(

) : BaseMviViewModel() {
    /**
     * Both services are fetched from Koin on first access, not at construction.
     */
    val trackerService: UserTracker by lazy { get()}
    val dataManager: DatabaseComponent by lazy { get()}

    val compositeDisposable = CompositeDisposable()


    /**
     * Falls back to an empty string when the repository holds no token.
     */
    val accessToken: String
        get() = dataManager.repository.accessToken ?: ""
    val isGuest: Boolean
        get() = dataManager.repository.isGuest

    override fun handleEvents(event: ViewEvent) {
    }


    open fun getFragmentEventData(): LiveData<FragmentEvent> {
        return _fragmentEventData
    }

    open fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        _fragmentEventData.value = fragmentEvent
    }

    override fun initialState(): ViewState {
        return DummyState(null)
    }

    private val _fragmentEventData = MutableLiveData<FragmentEvent>()


    override fun onCleared() {
        // clear() disposes every subscription added so far and leaves the container usable.
        compositeDisposable.clear()
        super.onCleared()
    }
}
