/*
 * Routes banner events to a BannerEventHandler built around the activity's current base fragment,
 * covering link opening, banner impressions and event-banner impressions. A new handler is created
 * for each event, so nothing carries over between calls. When no base fragment is showing the
 * event is ignored, and any other BannerEvent subtype does nothing.
 */
package app.navigation

import app.bridge2.BannerEventHandler
import app.event.BannerEvent
import app.event.*
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity

class DialogEventHandler(application: RootApplication) : AbsGlobalEventHandler<BannerEvent>(application) {
    override fun onGlobalEvent(activity: MainActivity, event: BannerEvent) {
        if (event is BannerEvent.GoToBannerLinkEvent) {
            activity.currentBaseFragment?.let { baseFragment ->
                BannerEventHandler(baseFragment).openLink(
                    event.recyclerView,
                    event.position,
                    event.clickText,
                    event.linkUrl
                )
            }
        } else if (event is BannerEvent.SendImpressionBannerEvent) {
            // Impression calls forward the event's fields unchanged, and BannerEventHandler
            // interprets position, category and coordinates.
            activity.currentBaseFragment?.let { baseFragment ->
                BannerEventHandler(baseFragment).sendImpression(
                    event.supposedPosition,
                    event.title,
                    event.categoryId,
                    event.latitude,
                    event.longitude
                )
            }
        } else if (event is BannerEvent.SendImpressionEventBannerEvent) {
            activity.currentBaseFragment?.let { baseFragment ->
                BannerEventHandler(baseFragment).sendImpressionEvent(
                    event.sectionViewPager,
                    event.position,
                    event.countryPosition,
                    event.eventClass,
                    event.eventId,
                    event.title,
                    event.eventPage
                )
            }
        }
    }
}
