/*
 * Loads one page of events for the selected tag and appends it to screen state, filling the top
 * events from the first page. Times from the response are multiplied by 1000 before they are
 * stored, and the countdown timer restarts after each page.
 */
package app.curation.ui

import app.model.ApiResult
import app.model.response.EventListData
import app.search.ProductQuery
import app.model.FileUpload
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StyleCurationViewModel.requestGetEvents() {
    val query = ProductQuery().apply {
        setLimit(30)
        // The offset equals the number of events already held, so with 60 loaded this call asks
        // for items 60 to 89.
        setOffset(stateHolder.events.value().size)
        if (stateHolder.events.value().isEmpty()) setParam("is-first", "true")
    }
    // Brand issue sources filter by sub-type and every other source filters by progress; with no
    // selected tag, no filter is sent.
    val filterKey = if (sourceType == FileUpload.BRAND_ISSUE) {
        "sub-type"
    } else {
        "progress"
    }
    val selectedTag = stateHolder.selectedTag.value()
    if (selectedTag != null) query.setParam(filterKey, selectedTag.value)

    repository.uploadFile(sourceType, null, query.params).systemError().loading().collectLatest { result ->
        when (result) {
            is ApiResult.Success<*> -> {
                val response = result.data as EventListData?
                response?.data?.apply {
                    val newList = newEvents.map {
                        it.copy(endTime = it.endTime * 1000)
                    }
                    // Top events are set only while the list is empty, so later pages leave the
                    // first page's top list in place.
                    if (stateHolder.topEvents.value().isEmpty()) {
                        stateHolder.topEvents sendState {
                            newList.map {
                                it.copy(
                                    startTime = it.startTime * 1000,
                                )
                            }
                        }
                    }
                    val loadedEvents = events.map {
                        it.copy(
                            startTime = it.startTime * 1000,
                            endTime = it.endTime * 1000
                        )
                    }
                    stateHolder.events sendState { it + loadedEvents }

                    val isVisible = stateHolder.tags.value().isNotEmpty()
                            || stateHolder.topEvents.value().isNotEmpty()
                            || stateHolder.events.value().isNotEmpty()
                    stateHolder.isVisibleTagTab sendState { isVisible }
                    resetTimer()
                }

                // Paging stays on only when this page returned at least one event; an empty or
                // missing list stops further loads.
                enableMoreToLoad(response?.data?.events?.isEmpty() == false)
            }
            is ApiResult.Error -> setErrorState(result)
        }
    }
}
