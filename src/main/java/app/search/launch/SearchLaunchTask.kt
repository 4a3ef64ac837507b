package app.search.launch

import app.base.AbsBaseActivity
import app.tracking.PageInfo
import core.base.BaseActivity
import analytics.PageTrackerType as TrackerType
import com.zenvarel.app.page.main_search_frag.compose.result.SearchResultFragment

// Opens the search result screen for a deep link's keyword, once the search screen under it is up
class SearchLaunchTask(
    val fragmentActivity: AbsBaseActivity<*>,
    val searchKeyword: String,
    val entryPoint: PageInfo,
    val targetColumn: Int,
) : Runnable {
    override fun run() {
        fragmentActivity.pushFragment(
            SearchResultFragment.Directions.actionGlobalSearchResult(searchKeyword, entryPoint, null)
        )
    }

}
