package core.base

/**
 * Marker of a screen's state holder, the object [BaseMviViewModel.initialState] returns.
 */
interface ViewState
