/*
 * Routes tracking events raised on MainActivity to product screens and to product-referral
 * tracking. Most branches need a current base fragment and return quietly without one, but the
 * tag-list branch pushes straight onto the activity. The event's referral builder is changed in
 * place: its screen is set before the builder goes to both navigation and tracking, so both see
 * the same screen value.
 */
package app.navigation

import app.base.PopupTransitionConfig
import app.event.TrackingEvent
import app.network.HttpCallback
import app.tracking.trackProductReferral
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.product_compose.ProductComposeFragment
import com.zenvarel.app.page.product_compose.tag.ProductTagListFragment
import okhttp3.OkHttpClient
import okhttp3.Request

class MainEventRouter(application: RootApplication) : AbsGlobalEventHandler<TrackingEvent>(application) {
    override fun onGlobalEvent(activity: MainActivity, event: TrackingEvent) {
        when (event) {
            is TrackingEvent.GoToProductActionTypeEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                val trackerDispatcher = currentFragment.trackerService.appInitializer()
                // A tracker type carried by the event takes precedence over the activity's current
                // page tracker type.
                val trackerSource = event.exceptionTrackerType ?: activity.currentPageTrackerType()
                val referralBuilder = event.amplitudeProductReferralBuilder.apply {
                    screen = trackerSource
                }
                // A null or empty product id skips navigation, but the referral below is still
                // tracked in either case.
                if (referralBuilder.rawProductId.isNullOrEmpty().not()) {
                    val directions: PopupTransitionConfig =
                        ProductComposeFragment.createProductDetailAction(
                            amplitudeProductReferralBuilder = referralBuilder,
                            startPosition = 0,
                            customTitle = event.typeView,
                            customDescription = event.searchWord,
                        )
                    activity.pushFragment(directions)
                }
                trackerDispatcher.trackProductReferral(
                    productData = event.productData,
                    productReferralBuilder = referralBuilder,
                    actionType = event.actionType,
                )
            }
            is TrackingEvent.CallTrackingApiEvent -> {
                activity.currentBaseFragment ?: return
                val url = event.url
                // The prefix test ignores case, so http and https URLs in any letter case pass,
                // and any other string is dropped without a request.
                if (url.startsWith("http", true)) {
                    // Fires an asynchronous GET on a newly built OkHttpClient and leaves the
                    // response to HttpCallback, so nothing here waits on the result.
                    OkHttpClient().newCall(Request.Builder().url(url).method("GET", null).build()).enqueue(HttpCallback())
                }
            }
            is TrackingEvent.SendProductEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                val trackerDispatcher = currentFragment.trackerService.appInitializer()
                val trackerSource = event.exceptionTrackerType ?: activity.currentPageTrackerType()
                trackerDispatcher.trackProductReferral(
                    productData = event.productData,
                    productReferralBuilder = event.amplitudeProductReferralBuilder.apply { this.screen = trackerSource },
                    actionType = event.actionType,
                )
            }
            is TrackingEvent.GoToProductEventNameEvent -> {
                activity.currentBaseFragment ?: return
                throw NullPointerException()
            }
            is TrackingEvent.GoToProductPositionEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                val referralBuilder = event.amplitudeProductReferralBuilder
                // Unlike the action-type branch, this branch does nothing at all for a null or
                // empty product id.
                if (referralBuilder.rawProductId.isNullOrEmpty()) {
                    return
                }
                // The screen is filled in only when it is unset, so a screen chosen by the sender
                // survives, whereas the other branches overwrite it.
                if (referralBuilder.screen == null) {
                    referralBuilder.screen = currentFragment.pageTrackerType
                }
                val directions: PopupTransitionConfig =
                    ProductComposeFragment.createProductDetailAction(
                        amplitudeProductReferralBuilder = referralBuilder,
                        startPosition = event.position ?: 0,
                        customTitle = event.typeView,
                    )
                activity.pushFragment(directions)
            }
            is TrackingEvent.GoToProductTagListEvent -> {
                activity.pushFragment(ProductTagListFragment.Directions.globalAction(event.tagId, event.tagName))
            }

        }
    }
}
