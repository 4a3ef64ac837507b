/*
 * Loads landing events page by page and merges them into the view model's state holder. Each
 * request asks for 30 items after those already loaded. It marks the first request and filters by
 * the selected tag if there is one. A successful response sets the top events once, appends the
 * page, resets the timer and records whether more pages may follow. An error goes to the error
 * state.
 */
package app.curation.ui

import app.model.ApiResult
import app.model.FileUpload
import app.model.response.LandingEventData
import app.search.ProductQuery

class StyleCurationLandingLoader(
    private val viewModel: StyleCurationViewModel
) {
    suspend fun requestGetLanding() {
        with(viewModel) {
            repository.fetchLanding(
                sourceType, ProductQuery().apply {
                    setLimit(30)
                    // The offset is the number of events already loaded, e.g. 60 after two full
                    // pages of 30.
                    setOffset(stateHolder.landingEvents.value().size)
                    if (stateHolder.landingEvents.value().isEmpty()) {
                        setParam("is-first", true.toString())
                    }
                    stateHolder.selectedTag.value()?.let { tag ->
                        setParam("progress", tag.value)
                    }
                }.params
            ).systemError().loading().collect { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        (result.data as LandingEventData?)?.data?.let { landing ->
                            val topItems =
                                when (sourceType) {
                                    // Each source type takes its top items from a different list;
                                    // other types get none.
                                    FileUpload.TIME_SALE -> landing.imminentEvents
                                    FileUpload.EDITION -> landing.newEvents
                                    else -> emptyList()
                                }

                            // This runs only while the list is empty, so later pages never replace
                            // the top events.
                            if (stateHolder.topLandingEvents.value().isEmpty()) {
                                // Event times are converted to milliseconds
                                val topEvents =
                                    topItems.map { event ->
                                        event.copy(endTime = event.endTime * 1000, startTime = event.startTime * 1000)
                                    }
                                stateHolder.topLandingEvents sendState { topEvents }
                            }
                            // An endTime of 90 becomes 90000, the same scaling the top events get.
                            val items =
                                landing.events.map { event ->
                                    event.copy(
                                        endTime = event.endTime * 1000,
                                        startTime = event.startTime * 1000
                                    )
                                }
                            stateHolder.landingEvents sendState { it + items }
                            resetTimer()
                            // An empty page stops further loading, and null data does the same.
                            enableMoreToLoad(landing.events.isNotEmpty())
                        } ?: enableMoreToLoad(false)
                    }

                    is ApiResult.Error -> {
                        setErrorState(result)
                    }
                }
            }
        }
    }
}
