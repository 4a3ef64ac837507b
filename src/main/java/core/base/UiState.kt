/*
 * Sealed set of UI events for a loading cycle; only ErrorState carries data, the API error behind
 * it.
 */
package core.base

import app.model.ApiResult

sealed class UiState : ViewEvent {
    object LoadingState : UiState()
    object RefreshingState : UiState()
    object SuccessState : UiState()
    object EmptyState : UiState()
    data class ErrorState(val errorData: ApiResult.Error) : UiState()
    object CompletedState : UiState()
    object RetryState : UiState()
}
