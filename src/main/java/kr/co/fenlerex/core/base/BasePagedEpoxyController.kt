/*
 * Specialises the base controller for paged lists: the trailing row depends on errorData and on
 * whether pagedViewModel reports more pages, not on isLoading. A progress row stands for the next
 * page, and its retry listener calls loadMore. Retry and refresh clear the error before rebuilding
 * or reloading.
 */
package kr.co.fenlerex.core.base

import app.epoxy.ProgressEpoxyItem
import app.model.ApiResult
import core.base.PagedViewModel

abstract class BasePagedEpoxyController(
    private val pagedViewModel: PagedViewModel
) : BaseEpoxyController() {
    override var errorData: ApiResult.Error? = null
    set(value) {
        field = value
        if (value != null) {
            errorHolderData = makeErrorHolderData(value)
            requestModelBuild()
        }
    }

    override fun addProgressModel() {
        ProgressEpoxyItem()
        .apply {
            // The id includes the models built so far, e.g. "progressEpoxyHolder 20" after 20
            // models, so each page gets a differently identified progress row.
            id("progressEpoxyHolder ${modelCountBuiltSoFar}")
            spanSizeOverride { _, _, _ -> spanSize }
            setRetryListener {
                this@BasePagedEpoxyController.pagedViewModel.loadMore()
            }
        }.also { add(it) }
    }

    abstract override fun addModel()

    override fun onClickRetryButton() {
        errorData = null
        requestModelBuild()
    }

    fun onRefresh() {
        errorData = null
        pagedViewModel.onRefresh()
    }

    final override fun buildModels() {
        addModel()
        if (errorData != null) {
            when (modelCountBuiltSoFar - defaultEpoxyModelSize) {
                0 -> addErrorModel(errorHolderData)
                else -> if (pagedViewModel.enableMoreToLoad()) {
                    addRetryErrorModel(errorData!!)
                }
            }
        } else {
            if (pagedViewModel.enableMoreToLoad()) {
                if (errorData == null)
                addProgressModel()
            } else {
                if (modelCountBuiltSoFar - defaultEpoxyModelSize == 0) {
                    addNoItemModel(noItemHolderData)
                }
            }
        }
    }
}
