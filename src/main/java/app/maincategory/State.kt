/*
 * Holds the category screen's view state as a ViewState, with each list or selection wrapped in
 * ObservableState2.
 */
package app.maincategory

import app.model.response.BannerData
import app.model.response.CategoryData
import core.base.ObservableState2
import core.base.ViewState

/**
 * recentCategoryList pairs each CategoryData with a String, and selectedRootCategory is kept apart
 * from rootCategoryList.
 */
data class State(
    val rootCategoryList: ObservableState2<List<CategoryData>>,
    val selectedRootCategory: ObservableState2<CategoryData>,
    val firstCategoryList: ObservableState2<List<CategoryData>>,
    val recentCategoryList: ObservableState2<List<Pair<CategoryData, String>>>,
    val quickMenuBannerList: ObservableState2<List<BannerData>>
) : ViewState
