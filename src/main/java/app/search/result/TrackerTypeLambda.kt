package app.search.result

import app.tracking.PageInfo

/**
 * The previous value may be null; the result is always the captured page info.
 */
class TrackerTypeLambda(private val trackerType: PageInfo?) : Function1<PageInfo?, PageInfo?> {
    override fun invoke(value: PageInfo?): PageInfo? = trackerType
}
