/*
 * Maps UiEvent subtypes to navigation and sharing actions on MainActivity. Home and back events
 * drive the activity directly, and the close, cancel and open events each push a fixed
 * destination. Share events either build a product or store URL for ShareHelper or fill a string
 * map for ReferralHelper.launchKakaoLink. RootApplication.isDevServer() picks the dev or live
 * variant of each URL and theme string when the event arrives. The when is used as a statement, so
 * a subtype without a branch does nothing.
 */
package app.navigation

import app.base.NavigationAction
import app.common.ui.ReferralHelper
import app.common.ui.ShareHelper
import app.event.UiEvent
import logging.Logger
import app.page.MainEvent2
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.cart_frag.CartListFragment
import com.zenvarel.app.page.main_search_frag.compose.SearchFragment

class NavigationEventHandler2(application: RootApplication) : AbsGlobalEventHandler<UiEvent>(application) {
    override fun onGlobalEvent(activity: MainActivity, event: UiEvent) {
        when (event) {
            is UiEvent.HomeClickEvent -> {
                // The back stack is cleared only when isHistoryBack is set; the home tab request
                // with arguments 0 and 3 is sent either way.
                if (event.isHistoryBack) {
                    activity.clearStack()
                }
                activity.activityViewModel?.sendMainActivityEvent(
                    MainEvent2.TabEvent.HomeTab(0, 3)
                )
            }
            is UiEvent.HomeBackEvent -> {
                activity.onBackPressed()
            }
            is UiEvent.ShareCloseEvent -> {
                activity.pushFragment(CartListFragment.CartNavigation.toCartList())
            }
            is UiEvent.ShareCancelEvent -> {
                activity.pushFragment(SearchFragment.SearchNavigation.navigationAction())
            }
            is UiEvent.ShareClickEvent -> {
                when (event.shareType) {
                    UiEvent.ShareType.Product -> {
                        // The shared link is the server's product base path followed by
                        // shareContentId, so content id 123 ends in /products/123; the store
                        // branch works the same way with /shop/.
                        ShareHelper.shareText(
                            activity,
                            (if (RootApplication.isDevServer()) "https://web-sprint.shop.example/products/"
                            else "https://www.shop.example/products/") + event.shareContentId
                        )
                    }
                    UiEvent.ShareType.Store -> {
                        ShareHelper.shareText(
                            activity,
                            (if (RootApplication.isDevServer()) "https://web-sprint.shop.example/shop/"
                            else "https://www.shop.example/shop/") + event.shareContentId
                        )
                    }
                    UiEvent.ShareType.Event -> {
                        // Event shares pass the raw id rather than a built URL.
                        ShareHelper.shareEvent(activity, event.shareContentId)
                    }
                }
            }
            is UiEvent.ShareOpenEvent -> {
                activity.pushFragment(NavigationAction(R.id.action_global_notificationFragment))
            }
            is UiEvent.ShareProductByKakaoTalkEvent -> {
                activity.currentBaseFragment?.let { baseFragment ->
                    val id: String = event.productData.id.orEmpty()
                    val description: String = event.productData.description.orEmpty()
                    Logger.log("sendProductKakaoLink >> id : $id, description : $description")
                    val kakaoTheme = if (RootApplication.isDevServer()) "96642" else "97915"
                    val values = HashMap<String, String>()
                    event.productData?.let { optionGroup ->
                        if (optionGroup.salePercent != 0) {
                            values["sale_price"] = optionGroup.salePrice
                            values["sale_percent"] = Integer.toString(optionGroup.salePercent)
                        }
                        values["price"] = optionGroup.price
                    }
                    values["product_id"] = id
                    values["product_name"] = description
                    // A null imageUrl is sent as an empty string, so the image_url key is always
                    // present.
                    event.productData?.let { optionGroup ->
                        values["image_url"] = optionGroup.imageUrl?: ""
                    }
                    values["market"] = "com.example.shop"
                    // The Android path has no leading slash and the iOS path has one; both end
                    // with the same id.
                    values["android_execution_params"] = "products/$id"
                    values["ios_execution_params"] = "/products/$id"
                    ReferralHelper.launchKakaoLink(baseFragment, kakaoTheme, values)

                }
            }
            is UiEvent.ShareByKakaoTalkEvent -> {
                activity.currentBaseFragment?.let { baseFragment ->
                    val id: String = event.eventId
                    val description: String = event.description
                    Logger.log("sendEventKakaoLink >> id : $id, description : $description")
                    // Uses a different pair of theme strings than the product share, and sends the
                    // description under product_description with route set to event.
                    val kakaoTheme = if (RootApplication.isDevServer()) "87468" else "89657"
                    val values = HashMap<String, String>()
                    values["product_description"] = description
                    values["market"] = "com.example.shop"
                    values["id"] = id
                    values["route"] = "event"
                    values["android_execution_params"] = "event/$id"
                    values["ios_execution_params"] = "/event/$id"
                    ReferralHelper.launchKakaoLink(baseFragment, kakaoTheme, values)
                }
            }
        }
    }
}
