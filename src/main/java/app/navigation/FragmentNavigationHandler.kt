/*
 * Turns each NavigationEvent3 received on the main activity into a fragment navigation request and
 * pushes it onto the activity's current base fragment. The handler reads the current fragment
 * once. A when expression then maps the event subtype to a request. The request is either a
 * NavigationRequest built from a global action id and a BundleBuilder of arguments, or one
 * produced by a destination's own factory. Most branches run inside currentItem?.let, so with no
 * current fragment the request is null and nothing is pushed. The delivery search branch pushes by
 * itself and returns early.
 */
package app.navigation

import app.base.PopupTransitionConfig as NavigationRequest
import app.bundle.BundleBuilder
import app.event.NavigationEvent3
import app.tracking.PageInfo
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.main.feed.theme.StyleCurationFragment
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment
import com.zenvarel.app.page.main_search_frag.compose.result.SearchResultFragment
import com.zenvarel.app.page.order_delivery_frag.DeliveryWriteFragment
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import com.zenvarel.app.page.store_detail_frag.coupon.StoreCouponFragment
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoFragment
import com.zenvarel.app.page.product_compose.pager.review.photo_review.ProductPhotoReviewImagesFragment

/**
 * Bound to NavigationEvent3 through the generic parameter of AbsGlobalEventHandler; the
 * application is only passed on to the base class.
 */
class FragmentNavigationHandler constructor(app: RootApplication) : AbsGlobalEventHandler<NavigationEvent3>(app) {
    /**
     * Receives the activity whose current base fragment hosts the new destination.
     */
    override fun onGlobalEvent(activity: MainActivity, event: NavigationEvent3) {

        // Read once, so the tracker type used for search and the fragment that finally pushes the
        // request are the same instance; null means there is no fragment to navigate from.
        val currentItem = activity.currentBaseFragment

        // Holds the outcome of the when: a request object, or null when currentItem was null and
        // the let block did not run.
        val request = when (event) {
            is NavigationEvent3.GoToStoreCouponEvent -> {
                currentItem?.let {
                    // The destination's own factory builds the request from the seller id, so no
                    // bundle is assembled here.
                    StoreCouponFragment.actionGlobalStoreCoupon(event.sellerId)
                }

            }
            is NavigationEvent3.GoToStoreInfoEvent -> {
                currentItem?.let {
                    StoreInfoFragment.actionGlobalStoreInfo(event.seller)
                }

            }
            is NavigationEvent3.GoToSearchResultEvent -> {
                currentItem?.let {
                    SearchResultFragment.Directions.actionGlobalSearchResult(
                        event.keyword,
                        (it.pageTrackerType ?: PageInfo.BlankPage02),
                        event.inputMethod
                    )
                }

            }
            is NavigationEvent3.GoToReviewReportEvent -> {
                currentItem?.let {
                    throw NullPointerException()
                }

            }
            is NavigationEvent3.GoToReviewListEvent -> {
                currentItem?.let {
                    // The flag travels as a string, so the destination receives "true" or "false"
                    // rather than a boolean.
                    val isOnlyPhotoReview = event.isOnlyPhotoReview.toString()
                    val args = BundleBuilder()
                    args.bundle.putString("productId", event.productId)
                    args.bundle.putString("productName", event.productName)
                    args.bundle.putString("productSellerName", event.productSellerName)
                    args.bundle.putString("isOnlyPhotoReview", isOnlyPhotoReview)
                    // copy() is called on the filter when it exists; a null filter is passed on as
                    // null.
                    args.putArgument("productFilter", event.productFilter?.copy(), true)
                    // Set to true unconditionally for this event.
                    args.bundle.putBoolean("isReviewMore", true)
                    NavigationRequest(R.id.action_global_productReviewListFragment, args)
                }

            }
            is NavigationEvent3.GoToRequestModifyEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    // These keys are the names under which the destination finds its arguments, so
                    // renaming one side alone breaks the hand-off.
                    args.putArgument("shipAddressBean", event.shipAddressBean, true)
                    args.putArgument("infoBean", event.infoBean, true)
                    NavigationRequest(R.id.action_global_requestModifyFragment, args)
                }

            }
            is NavigationEvent3.GoToProductPhotoReviewImageEvent -> {
                currentItem?.let {
                    // Five event fields are passed positionally, so their order must match the
                    // factory's parameter order.
                    ProductPhotoReviewImagesFragment.create(
                        event.photoCount,
                        event.productId,
                        event.productName,
                        event.storeType,
                        event.isCloth
                    )
                }
            }
            is NavigationEvent3.GoToOrderCouponFragmentEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    args.putArgument("couponData", event.couponData, true)
                    args.putArgument("maxDiscountCoupon", event.maxDiscountCoupon, true)
                    NavigationRequest(R.id.action_global_orderCouponFragment, args)
                }

            }
            is NavigationEvent3.GoToOrderCancelRequestEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    // The delivery data is stored under the key dataEntity, not deliveryData.
                    args.putArgument("dataEntity", event.deliveryData, true)
                    args.putArgument("sellerEntity", event.sellerEntity, true)
                    args.putArgument("orderDetailsEntity", event.orderDetailsEntity, true)
                    NavigationRequest(R.id.action_global_orderCancelSelectFragment, args)
                }
            }
            is NavigationEvent3.GoBackEvent -> {
                currentItem?.let {
                    NavigationRequest(R.id.action_global_changePasswordFragment, BundleBuilder())
                }
            }
            is NavigationEvent3.GoToHomeEvent -> {
                currentItem?.let {
                    NavigationRequest(R.id.action_global_linkSnsAccountFragment)
                }
            }
            is NavigationEvent3.GoToDeliveryWriteFragmentEvent -> {
                currentItem?.let {
                    // The write type is fixed to ADD_NORMAL; only the entry path comes from the
                    // event.
                    DeliveryWriteFragment.NavigationActions.toAddAction(
                        DeliveryWriteFragment.WriteType.ADD_NORMAL,
                        event.entryPath
                    )
                }
            }
            is NavigationEvent3.GoToDeliveryDetailEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    args.bundle.putString("orderId", event.orderId)
                    // putString with null still adds the key to the bundle, mapped to null.
                    args.bundle.putString("g_auth_key", null)
                    NavigationRequest(R.id.action_global_deliveryDetailFragment, args)
                }
            }

            is NavigationEvent3.GoToDeliveryForValid -> {
                // Runs before the null check, so the keyboard is closed even when no fragment is
                // present and nothing is pushed.
                activity.closeKeyboard()
                currentItem?.let {
                    DeliveryWriteFragment.NavigationActions.toValidateAction(
                        event.deliveryAddressesData,
                        event.isOrder
                    )
                }
            }
            is NavigationEvent3.GoToDeliverySearchEvent -> {
                // Same value as currentItem, read again from the activity.
                val navHost = activity.currentBaseFragment
                // Pushes directly instead of going through the request variable; the fixed
                // argument 5 is passed to createAddress as is.
                navHost?.pushFragment(MyPageWebFragment.argsFactory.createAddress(5))
                // Returns so the common push at the end does not run for this event.
                return
            }
            is NavigationEvent3.GoToDeliveryModifyFragmentEvent -> {
                // As with validation, the keyboard closes whether or not a fragment exists.
                activity.closeKeyboard()
                currentItem?.let {
                    val args = BundleBuilder()
                    // isValidArea is always true here; only isWritePageOpen varies with the event.
                    args.bundle.putBoolean("isValidArea", true)
                    args.bundle.putBoolean("isWritePageOpen", event.isWritePageOpen)
                    NavigationRequest(R.id.action_global_deliveryChangeListFragment, args)
                }
            }

            is NavigationEvent3.GoToDeliveryModifyEvent -> {
                currentItem?.let {
                    // deliveryAddressesData must be non-null here, because the !! throws
                    // NullPointerException if the event carries null.
                    DeliveryWriteFragment.NavigationActions.toModifyAction(event.deliveryAddressesData!!)
                }

            }
            is NavigationEvent3.GoToEventDetailEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    args.bundle.putString("eventId", event.eventId)
                    NavigationRequest(R.id.action_global_eventPageComposeFragment, args)
                }
            }
            is NavigationEvent3.GoToStyleCurationEvent -> {
                currentItem?.let {
                    // Only the event type is passed; StyleCurationNavigator builds the whole
                    // request from it.
                    StyleCurationFragment.StyleCurationNavigator.create(event.eventType)
                }
            }
            is NavigationEvent3.GoToQAWriteEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    // The product data goes under the key product_data, in snake case unlike the
                    // other keys.
                    args.putArgument("product_data", event.qaWriteProductData, true)
                    NavigationRequest(R.id.action_global_QAWriteFragment, args)
                }
            }
            is NavigationEvent3.GoToQaListEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    args.bundle.putString("productId", event.productId)
                    // Set to true for every Q&A list opened through this event.
                    args.bundle.putBoolean("isQnAMore", true)
                    NavigationRequest(R.id.action_global_obnoVioListFragment, args)
                }
            }
            is NavigationEvent3.GoToCouponFromProductEvent -> {
                currentItem?.let {
                    val args = BundleBuilder()
                    args.bundle.putString("requestKey", event.requestKey)
                    args.bundle.putString("productId", event.productId)
                    // The coupon collection goes in through putArgumentList rather than
                    // putArgument, next to the requestKey and productId strings.
                    args.putArgumentList("coupons", event.coupons, true)
                    NavigationRequest(R.id.action_global_couponFromProductComposeFragment, args)
                }
            }
            is NavigationEvent3.GoToCouponAvailableProductEvent -> {
                currentItem?.let {
                    // Coupon id and type are passed to the destination's directions factory in
                    // that order.
                    CouponAvailableProductFragment.CouponAvailableProductFragmentDirections.actionToCouponAvailableProduct(
                        event.couponId,
                        event.type
                    )
                }
            }
        }

        // Null covers a missing current fragment and any branch whose let produced no request;
        // only a non-null request is pushed.
        if (request != null) {
            // The push goes to the same fragment instance read at the start.
            currentItem?.pushFragment(request)
        }

    }

}
