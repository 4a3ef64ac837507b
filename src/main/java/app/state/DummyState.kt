package app.state

import core.base.ViewState

/**
 * The state of a view model that keeps no screen state of its own (app.mvi.BaseViewModel's
 * default).
 */
data class DummyState(val value: Any?) : ViewState
