/*
 * Base for paged view models: subclasses supply initialData and loadData, refresh and retry
 * re-enable loading more before reloading, and loadMore guards loadData behind the loading flag.
 */
package core.base

import app.model.ApiResult

abstract class PagedViewModel : BaseViewModel() {

    companion object {
        const val COMMON_PAGE_SIZE = 30
    }

    /**
     * 是否还允许加载更多
     */
    private var enableMoreToLoad = true

    open fun enableMoreToLoad(enableMoreToLoad: Boolean) {
        this.enableMoreToLoad = enableMoreToLoad
    }

    abstract fun initialData()

    fun enableMoreToLoad(): Boolean {
        return enableMoreToLoad
    }

    abstract fun loadData()

    fun isSystemError(error: ApiResult.Error?): Boolean {
        // Types 1 and 2 count as system errors; a null error gives false.
        return error?.type == 2 || error?.type == 1
    }

    open fun onRefresh() {
        enableMoreToLoad(true)
        initialData()
    }

    open fun onRetry() {
        enableMoreToLoad(true)
        loadMore()
    }

    open fun loadMore() {
        // Loads unless loadingState is exactly true, so a null value still loads.
        if (loadingState.value != true) loadData()
    }
}
