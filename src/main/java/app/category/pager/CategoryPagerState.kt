/*
 * View state for the pager: the observable index of the first tab to show, and the holder for the
 * category list.
 */
package app.category.pager

import app.model.response.CategoryData
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class CategoryPagerState(
    val startIndex: ObservableState2<Int>,
    val categoryList: ListStateHolder<CategoryData>
): ViewState
