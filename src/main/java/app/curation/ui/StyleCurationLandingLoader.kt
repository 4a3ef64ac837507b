package app.curation.ui

import com.airbnb.epoxy.w
import query.QueryParamsBuilder
import response.ResultState

class StyleCurationLandingLoader(
    private val viewModel: StyleCurationViewModel
) {
    suspend fun requestGetLanding() {
        with(viewModel) {
            repository.getLanding(
                queryParams = QueryParamsBuilder().apply {
                    setIntParam(30)
                    // The offset is the count of events already loaded, so each call fetches the
                    // next page of 30 after those shown.
                    setOffset(value(state.landingEvents).size)
                    // "is-first" is sent only while nothing has been loaded yet.
                    if (value(state.landingEvents).isEmpty()) {
                        setParam("is-first", true.toString())
                    }
                    value(state.selectedTag)?.let { tag ->
                        setParam("progress", tag.value)
                    }
                }.params,
                landingType = pageViewType
            ).systemError().loading().w { result ->
                when (result) {
                    is ResultState.Success -> {
                        result.data?.data?.let { landing ->
                            val topItems =
                                when (pageViewType) {
                                    PageViewType.IMMINENT -> landing.imminentEvents
                                    PageViewType.NEW -> landing.newEvents
                                    else -> emptyList()
                                }

                            // Top events are filled only once; later pages leave them unchanged.
                            if (value(state.topLandingEvents).isEmpty()) {
                                // Event times are converted to milliseconds
                                val topEvents =
                                    topItems.map { event ->
                                        event.copy(endTime = event.endTime * 1000, startTime = event.startTime * 1000)
                                    }
                                sendState(state.topLandingEvents) { topEvents }
                            }
                            val items =
                                landing.events.map { event ->
                                    event.copy(
                                        endTime = event.endTime * 1000,
                                        startTime = event.startTime * 1000
                                    )
                                }
                            // New events are appended, so pages build up; times are multiplied by
                            // 1000, so 5 becomes 5000.
                            sendState(state.landingEvents) { this + items }
                            resetTimer()
                            // An empty page stops further loading, and so does a response with no
                            // data.
                            enableMoreToLoad(landing.events.isNotEmpty())
                        } ?: enableMoreToLoad(false)
                    }

                    is ResultState.Failure -> {
                        setErrorState(result)
                    }
                }
            }
        }
    }
}
