/*
 * Handles store events from MainActivity by opening store detail or store list screens from the
 * current fragment, and by logging store impressions as a JSON property map through that
 * fragment's tracker. Every branch returns quietly when there is no current base fragment.
 */
package app.navigation

import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.event.StoreEvent
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.store_detail_frag.StoreDetailFragment
import org.json.JSONObject

class StoreNavigationHandler(application: RootApplication) : AbsGlobalEventHandler<StoreEvent>(application) {
    override fun onGlobalEvent(activity: MainActivity, event: StoreEvent) {
        when (event) {
            is StoreEvent.GoToStoreAmplitudeEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                val pageTrackerType = currentFragment.pageTrackerType
                // The event's builder is changed in place: its entry point is always overwritten
                // with the current fragment's page tracker type before the directions are built.
                val directions: PopupTransitionConfig = StoreDetailFragment.StoreDetailDirections.fromReferralBuilder(event.builder.apply{
                    entryPoint = pageTrackerType
                })
                currentFragment.pushFragment(directions)
            }
            is StoreEvent.GoToStoreIsNewProductEnterEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pageTrackerType
                throw NullPointerException()
            }
            is StoreEvent.SendStoreImpressionEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                val trackerDispatcher = currentFragment.trackerService.appInitializer()
                val storeReferral = event.amplitudeStoreReferral
                // An entry point recorded in the referral wins, and only without one does the
                // current page tracker type serve as the source, which may itself be null.
                val referralSource = storeReferral.entryPoint ?: currentFragment.pageTrackerType
                val actionType = event.actionType
                // Event properties for the store impression
                val properties = JSONObject()
                val mainTabName = referralSource?.title
                val subTabName = referralSource?.subtitle
                val zoningName = storeReferral.sectionName
                // Position is zero-based but the order is reported from 1, so position 4 gives 5
                // and a missing position gives 1.
                val order = (storeReferral.position ?: 0) + 1
                val sellerName = storeReferral.name
                if (referralSource?.description != null) {
                    referralSource.description
                }
                // Missing tab names are sent as empty strings, while later missing values go in as
                // JSONObject.NULL, so every key is present in the payload.
                properties.put("\uba54\uc778 \ud0ed\uba85", mainTabName ?: "")
                properties.put("\uc11c\ube0c \ud0ed\uba85", subTabName ?: "")
                properties.put("1\ucc28 \uce74\ud14c\uace0\ub9ac\uba85", JSONObject.NULL)
                properties.put("\uc870\ub2dd \uc601\uc5ed\uba85", zoningName ?: JSONObject.NULL)
                properties.put("\uc561\uc158 \ud0c0\uc785", actionType)
                properties.put("\ucee8\ud150\uce20 \ud0c0\uc785", "\uc2a4\ud1a0\uc5b4")
                properties.put("\uc9c4\uc5f4 \uc21c\uc11c", order)
                val sellerNo = storeReferral.sellerId
                properties.put("\uc140\ub7ec \ubc88\ud638", sellerNo ?: JSONObject.NULL)
                properties.put("\uc140\ub7ec\uba85", sellerName ?: JSONObject.NULL)
                properties.put("\uc815\ub82c", JSONObject.NULL)
                // The event name is the referral source's description, which is null when there is
                // no referral source or when the source has no description.
                trackerDispatcher.log(referralSource?.description, properties)
            }
            is StoreEvent.GoToStoreSellerListEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                val args = BundleBuilder().apply {
                    // The keyword reaches the store list under the query key.
                    bundle.putString("query", event.keyword)
                }
                val directions = PopupTransitionConfig(R.id.action_global_storeListFragment, args)
                currentFragment.pushFragment(directions)
            }

        }
    }
}
