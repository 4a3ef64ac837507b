package app.navigation

import android.os.Parcelable
import app.bundle.BundleBuilder
import app.dao.PreferenceStore
import app.base.AbsBaseActivity
import app.tracking.PageInfo
import analytics2.TrackingEvent
import org.json.JSONObject
import app.product3.ProductTabType
import product.analytics.ProductDetailEventLogger
import com.zenvarel.app.page.product_compose.ProductComposeFragment

/*
 * The call forms the global event handlers use for members that stand under other names.
 */

/** [BundleBuilder.putParcelable] as the handlers call it. */
fun <T : Parcelable> BundleBuilder.putArgument(key: String, value: T?, shouldCopy: Boolean) =
    putParcelable(key, value, shouldCopy)

/** [BundleBuilder.putParcelableArrayList] as the handlers call it. */
fun <T : Parcelable> BundleBuilder.putArgumentList(key: String, value: ArrayList<T>?, shouldCopy: Boolean) =
    putParcelableArrayList(key, value, shouldCopy)

/** A guest: no access token is stored. */
fun PreferenceStore.isNonMember(): Boolean = isGuest()

/** The fragment shown in the current tab. */
fun AbsBaseActivity<*>.getCurrentBaseFragment() = currentBaseFragment

/**
 * The product page for a link or for the page to return to after signing in: [trackingType] is the
 * page the user came from, [bannerPosition] the tapped banner's place (sent as the extra info) and
 * [isNavigationAction] opens the page at its coupons.
 */
fun ProductComposeFragment.Companion.createProductDetailActionById(
    productId: String?,
    trackingType: PageInfo?,
    bannerPosition: String? = null,
    isNavigationAction: Boolean? = null,
) = createProductDetailActionById(productId.orEmpty(), trackingType ?: PageInfo.BlankPage02, bannerPosition, isNavigationAction)

/**
 * The product page opened from a listed product: [customTitle] is the tab to open, [customDescription]
 * the search word the product was found with.
 */
fun ProductComposeFragment.Companion.createProductDetailAction(
    amplitudeProductReferralBuilder: ProductDetailEventLogger.Builder,
    startPosition: Int,
    customTitle: ProductTabType?,
    customDescription: String? = null,
) = createProductDetailAction(amplitudeProductReferralBuilder, startPosition, customTitle, searchWord = customDescription)

/** The page type of the fragment shown in the current tab. */
fun AbsBaseActivity<*>.currentPageTrackerType() = AbsGlobalEventHandler.currentPageTrackerType(this)

/** The event's payload as the handlers fill it (`payloadMap[key] = value`). */
val TrackingEvent.payloadMap: JSONObject get() = payload

operator fun JSONObject.set(key: String, value: Any) {
    put(key, value)
}
