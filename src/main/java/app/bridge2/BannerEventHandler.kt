package app.bridge2

import app.base.BaseFragment
import logging.Logger

/**
 * Banner taps and impressions reported on the page shown now. The banner events of this version
 * carry no data (see app.event.BannerEvent), so what arrives here is logged for that page.
 */
class BannerEventHandler(private val fragment: BaseFragment<*, *>) {
    fun openLink(recyclerView: Any?, position: Any?, clickText: Any?, linkUrl: Any?) {
        Logger.d("banner link on ${fragment.javaClass.simpleName}: $clickText $linkUrl ($position)")
    }

    fun sendImpression(position: Any?, title: Any?, categoryId: Any?, latitude: Any?, longitude: Any?) {
        Logger.d("banner impression on ${fragment.javaClass.simpleName}: $title $categoryId ($position)")
    }

    fun sendImpressionEvent(
        sectionViewPager: Any?,
        position: Any?,
        countryPosition: Any?,
        eventClass: Any?,
        eventId: Any?,
        title: Any?,
        eventPage: Any?
    ) {
        Logger.d("event banner impression on ${fragment.javaClass.simpleName}: $eventId $title ($position)")
    }
}
