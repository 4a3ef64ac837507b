/*
 * Builds a model list where subclasses add content in addModel and the base appends one trailing
 * status row: progress while isLoading is true, an error row when errorData is set, or a no-item
 * row when no models were added beyond defaultEpoxyModelSize. Setting isLoading, or setting
 * errorData to a non-null value, requests a rebuild. Subclasses supply noItemHolderData and
 * spanSize and may override the click hooks.
 */
package kr.co.fenlerex.core.base

import com.airbnb.epoxy.EpoxyController
import app.epoxy.ErrorEpoxyItem
import app.epoxy.NoItemEpoxyItem
import app.epoxy.PagingErrorRetryEpoxyItem
import app.epoxy.ProgressEpoxyItem
import holder.ErrorHolder
import app.model.ApiResult
import app.model.NoItemHolder

abstract class BaseEpoxyController: EpoxyController() {
    /**
     * Number of built models that do not count as content; only models beyond this count are
     * treated as content.
     */
    open val defaultEpoxyModelSize: Int = 0

    open var isLoading = false
    set(value) {
        field = value
        requestModelBuild()
    }

    /**
     * Setting null neither rebuilds nor clears errorHolderData.
     */
    open var errorData: ApiResult.Error? = null
    set(value) {
        field = value
        if (value != null) {
            errorHolderData = makeErrorHolderData(value)
            requestModelBuild()
        }
    }

    var errorHolderData: ErrorHolder? = null

    open fun addProgressModel() {
        val progressEpoxyHolder = ProgressEpoxyItem().apply {
            id("progressEpoxyHolder")
            spanSizeOverride { _, _, _ -> spanSize }
        }
        add(progressEpoxyHolder)
    }

    open fun addErrorModel(errorHolderData: ErrorHolder?) {
        with(ErrorEpoxyItem()) {
            resetErrorHolder()
            // Falls back to deriving holder data from errorData, which throws if both are null.
            setErrorHolderData(errorHolderData ?: makeErrorHolderData(this@BaseEpoxyController.errorData!!))
            setRetryListener {
                onClickErrorButton()
            }
            spanSizeOverride { _, _, _ -> spanSize }
            this@BaseEpoxyController.add(this)
        }
    }

    open fun addNoItemModel(noItemHolderData: NoItemHolder) {
        with(NoItemEpoxyItem()) {
            resetNoItemHolder()
            setNoItemHolderData(noItemHolderData)
            setRetryListener {
                onClickNoItemButton()
            }
            spanSizeOverride { _, _, _ -> spanSize }
            this@BaseEpoxyController.add(this)
        }
    }

    open fun addRetryErrorModel(errorData: ApiResult.Error) {
        val pagingErrorRetryEpoxyItem = PagingErrorRetryEpoxyItem().apply {
            id("ErrorRetryEpoxyHolder")
            resetRetryItem()
            this.errorData = errorData
            spanSizeOverride { _, _, _ -> spanSize }
            this.resetRetryItem()
            this.onRetryClick = {
                onClickRetryButton()
            }
        }
        add(pagingErrorRetryEpoxyItem)
    }

    abstract fun addModel()

    open fun onClickErrorButton() {}

    open fun onClickNoItemButton() {}

    open fun onClickRetryButton() {}

    abstract var noItemHolderData: NoItemHolder

    abstract val spanSize: Int

    open fun makeErrorHolderData(errorData: ApiResult.Error): ErrorHolder {
        return ErrorHolder(errorData.displayMessage)
    }

    override fun buildModels() {
        addModel()
        if (isLoading) {
            // Loading wins over an error. Clearing the error here does not trigger another build,
            // because the setter ignores null.
            errorData = null
            addProgressModel()
        } else if (errorData != null) {
            // E.g. with defaultEpoxyModelSize 1 and only that one model added, this is 0, so the
            // full error row shows; with three more items added it is 3, so a retry row follows
            // them.
            when (modelCountBuiltSoFar - defaultEpoxyModelSize) {
                0 -> addErrorModel(errorHolderData)
                else -> addRetryErrorModel(errorData!!)
            }
        } else {
            if (modelCountBuiltSoFar - defaultEpoxyModelSize == 0) {
                addNoItemModel(noItemHolderData)
            }
        }
    }
}
