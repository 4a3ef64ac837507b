package core.base

/**
 * Paging status of a compose list (PagedState.uiState): PROGRESS while more pages can load,
 * REFRESH while reloading from the first page, COMPLETE when the last page came, ERROR on failure.
 */
enum class LoadState {
    PROGRESS,
    REFRESH,
    COMPLETE,
    ERROR,
}
