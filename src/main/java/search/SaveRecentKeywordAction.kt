/*
 * Records a searched keyword with the current time in the recent-keyword table, then refreshes the
 * recent keyword list.
 */
package search

import com.zenvarel.app.base.database.table.RecentKeywordDataTable
import com.zenvarel.app.page.main_search_frag.compose.MainSearchViewModel
import kotlinx.coroutines.delay
import logging.Logger

internal suspend fun MainSearchViewModel.saveRecentKeywordAction(
    keyword: String?,
) {
    val recentKeywordDataTable = RecentKeywordDataTable().apply {
        this.keyword = keyword
        searchTm = System.currentTimeMillis()
    }

    val recentKeywordRepository = dataManager.helper.fourthTable
    // Null or empty keywords skip the database but still reach the refresh below.
    if (recentKeywordDataTable.keyword.isNullOrEmpty().not()) {
        try {
            val queryResult = recentKeywordRepository.getDao().queryForEq(
                "keyword",
                recentKeywordDataTable.keyword,
            )
            // A matching row keeps its identity and only gets the new search time, so the same
            // keyword is not added as a second row.
            if (queryResult != null && queryResult.size > 0) {
                val oldRecentKeywordDataTable = queryResult[0]
                oldRecentKeywordDataTable.searchTm = recentKeywordDataTable.searchTm
                recentKeywordRepository.getDao().createOrUpdate(oldRecentKeywordDataTable)
            } else {
                recentKeywordRepository.getDao().createOrUpdate(recentKeywordDataTable)
            }
        } catch (e: Exception) {
            // Database errors are logged and not rethrown, so the refresh still runs.
            Logger.log(e, e.message, e)
        }
    }
    delay(100)
    refreshRecentKeywords()
}
