/*
 * Turns three kinds of navigation event into screen changes on the main activity: a saved page
 * tracker with an optional bundle, a banner with a type code and link value, and an app-link URI.
 * onGlobalEvent dispatches on the event kind. A URI is cut down to the path after its
 * scheme-and-host prefix, matched to a banner type code, and handed to routeToScreen, so deep
 * links and banners share one routing table. Each route switches a main tab through the activity's
 * view model, pushes a fragment navigation action, starts another activity, or raises a sign-in or
 * sign-up popup through the injected router. Several codes check for a non-member first and show
 * the sign-up popup instead of navigating.
 */
package app.navigation

import product.analytics.ProductDetailEventLogger.Builder as ProductTrackingData
import product.analytics.StoreEventLogger.StoreTrackingData
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import app.bundle.BundleBuilder
import app.base.PopupTransitionConfig as NavAction
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.NoScreenRequestActivity
import com.zenvarel.app.page.cart_frag.CartListFragment
import com.zenvarel.app.page.config_frag.config.ConfigListFragment
import com.zenvarel.app.page.delivery_frag.DeliveryListFragment
import com.zenvarel.app.page.main.feed.theme.StyleCurationFragment
import com.zenvarel.app.page.main_bookmark_frag.store.recommend.StoreRecommendFragment
import com.zenvarel.app.page.main_category_frag.category_frag.CategoryListFragment
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment
import com.zenvarel.app.page.main_search_frag.compose.SearchFragment
import com.zenvarel.app.page.main_search_frag.compose.result.SearchResultFragment
import com.zenvarel.app.page.product_compose.ProductComposeFragment
import com.zenvarel.app.page.product_compose.tag.ProductTagListFragment
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import com.zenvarel.app.page.store_detail_frag.StoreDetailFragment
import com.zenvarel.app.page.web_act.WebActivity
import app.dao.DatabaseComponent
import app.event.AppEvent.GuestBookmarkEvent.SignInPopupEvent
import app.event.AppEvent.GuestBookmarkEvent.SignUpPopupEvent
import app.event.NavigationEvent4
import app.event.NavigationEvent4.BannerEvent
import app.event.NavigationEvent4.DeepLinkEvent
import app.event.NavigationEvent4.LastTrackerEvent
import app.filter.ProductFilter
import logging.Logger
import app.page.MainEvent2
import org.koin.core.component.get
import app.product3.ProductTabType
import app.search.launch.SearchLaunchTask
import app.model.FileUpload
import app.tracking.PageInfo
import app.tracking.PageInfo.*
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * Receives NavigationEvent4 values through the base handler's onGlobalEvent override, always
 * together with the MainActivity to navigate on. It keeps no per-event state. Both fields are
 * looked up from Koin once, when the handler is built.
 */
class DeepLinkHandler(application: RootApplication) :
    AbsGlobalEventHandler<NavigationEvent4>(application) {

    /**
     * Supplies the non-member check that gates member-only codes, and the category table that the
     * "EU" and "CA" codes read.
     */
    private val accountManager: DatabaseComponent = get()
    /**
     * Used only to send the sign-in and sign-up popup events, both from the "login" and "join"
     * deep links and from gated banner codes.
     */
    private val authRouter: ActivityEventHandler = get()

    /**
     * An event that lacks the data its route needs is dropped without an error or a log, except
     * for unmatched trackers, which are logged.
     */
    override fun onGlobalEvent(
        activity: MainActivity,
        event: NavigationEvent4
    ) {
        when (event) {
            /**
             * 마지막 트래커 타입에 따른 라우팅
             */
            is LastTrackerEvent -> {
                // When the tracker is null, nothing is routed and nothing is logged, because the
                // whole block below runs inside let.
                val logTracker = event.moveToLastTrackerType
                // The bundle is optional. Tab switches and fixed screens ignore it. Detail screens
                // that need it do nothing when it is null.
                val bundle = event.bundle

                logTracker?.let { lastTracker ->
                    if (lastTracker == MyPageMain) {
                        Logger.d("event.moveToLastTrackerType == TrackerType.GNB_PG_MY")
                    }
                    when (lastTracker) {
                        BlankPage05 -> {
                            bundle?.let {
                                // The whole received bundle is wrapped and forwarded to the
                                // curation screen.
                                activity.pushFragment(
                                    NavAction(
                                        R.id.action_global_styleCurationThemeFragment,
                                        BundleBuilder(it)
                                    )
                                )
                            }
                        }
                        Feed -> {
                            activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.CategoryTab)
                        }
                        Points -> {
                            activity.pushFragment(NavAction(R.id.action_global_pointListFragment))
                        }
                        Cart -> {
                            activity.pushFragment(CartListFragment.CartNavigation.toCartList())
                        }
                        MyPageMain -> {
                            activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.MyPageTab)
                        }
                        // Six product trackers share one route, and the full bundle is forwarded
                        // so that the product screen reads its own keys from it.
                        ProductDetail,
                        ProductInfoDetail,
                        ProductReview,
                        ProductQna,
                        ProductOrderInfo,
                        ProductInfo -> {
                            if (bundle != null) {
                                activity.pushFragment(
                                    ProductComposeFragment.createGlobalNavAction(
                                        BundleBuilder(bundle)
                                    )
                                )
                            }
                        }
                        ReviewList -> {
                            // Only the "productId" key is read from the bundle. If the bundle or
                            // the key is missing, this branch does nothing.
                            bundle?.getString("productId")?.let {
                                activity.pushFragment(
                                    ProductComposeFragment.createProductDetailAction(
                                        ProductTrackingData(it),
                                        0,
                                        null
                                    )
                                )
                            }
                        }
                        PlanDetail,
                        EventDetail -> {
                            // Plan and event details open the same event page, with the whole
                            // bundle forwarded.
                            bundle?.run {
                                activity.pushFragment(
                                    NavAction(
                                        R.id.action_global_eventPageComposeFragment,
                                        BundleBuilder(this)
                                    )
                                )
                            }
                        }
                        // Five trackers open the store detail screen with the whole bundle. A null
                        // bundle skips the route.
                        CouponClaim,
                        StoreDetail,
                        StoreSearch,
                        Store,
                        BlankPage07 -> {
                            bundle?.run {
                                activity.pushFragment(
                                    StoreDetailFragment.actionGlobalStoreDetailFragment(
                                        BundleBuilder(this)
                                    )
                                )
                            }
                        }
                        BlankPage03 -> {
                            activity.apply {
                                // Two calls run in this order: the first switches to the review
                                // tab, and the second asks the view model to load that tab's data.
                                activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.ReviewTab)
                                activityViewModel.loadReviewTab()
                            }
                        }
                        Wish -> {
                            activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.BookMarkTab(0))
                        }
                        SearchResults -> {
                            bundle?.run {
                                // A missing "query" key becomes an empty search text instead of
                                // skipping the screen, as long as the bundle itself exists.
                                val text = getString("query") ?: ""
                                activity.pushFragment(
                                    SearchResultFragment.Directions.actionGlobalSearchResult(
                                        text,
                                        PageInfo.Search,
                                        null
                                    )
                                )
                            }
                        }
                        StoreSearchResult -> {
                            bundle?.run {
                                val query = getString("query") ?: ""
                                // Two screens are pushed in order for one tracker: first the
                                // search result for the query, then the store list built with the
                                // same query.
                                activity.pushFragment(
                                    SearchResultFragment.Directions.actionGlobalSearchResult(query, PageInfo.Search, null)
                                )
                                activity.pushFragment(
                                    NavAction(
                                        R.id.action_global_storeListFragment,
                                        BundleBuilder().apply {
                                            // Only the query is copied into a fresh bundle. The
                                            // rest of the received bundle is not passed to the
                                            // store list.
                                            this.bundle.putString("query", query)
                                        }
                                    ))
                            }
                        }
                        PhotoReview -> {
                            bundle?.run {
                                // The tracker itself is passed as the tracking type, so the
                                // product screen receives the page the user is returning to.
                                activity.pushFragment(
                                    ProductComposeFragment.createProductDetailActionById(
                                        productId = getString("productId"),
                                        trackingType = lastTracker
                                    )
                                )
                            }
                        }
                        TextReview -> {
                            bundle?.run {
                                activity.pushFragment(
                                    ProductComposeFragment.createProductDetailActionById(
                                        productId = getString("productId"),
                                        trackingType = lastTracker
                                    )
                                )
                                // After the product detail, the review list is pushed with the
                                // full bundle, so this tracker opens two screens in sequence.
                                activity.pushFragment(
                                    NavAction(
                                        R.id.action_global_reviewListFragment,
                                        BundleBuilder(this)
                                    )
                                )
                            }
                        }
                        BlankPage08 -> {
                            bundle?.run {
                                // Unlike ReviewList, a missing product id does not skip this
                                // route. The action is still built, with a null id and the QA tab
                                // selected.
                                activity.pushFragment(
                                    ProductComposeFragment.createProductDetailAction(
                                        ProductTrackingData(getString("productId")),
                                        0,
                                        ProductTabType.QA
                                    )
                                )
                            }
                        }
                        Coupon -> {
                            bundle?.run {
                                // This is the same route as PhotoReview, with isNavigationAction
                                // also set.
                                activity.pushFragment(
                                    ProductComposeFragment.createProductDetailActionById(
                                        productId = getString(
                                            "productId"
                                        ),
                                        trackingType = lastTracker,
                                        isNavigationAction = true
                                    )
                                )
                            }
                        }
                        CouponUsable,
                        CouponBox -> {
                            // Both coupon trackers open page route 3, the same route that the "EV"
                            // and "MC" banner codes use for members.
                            activity.pushFragment(
                                MyPageWebFragment.argsFactory.createPageRoute(3)
                            )
                        }
                        OrderDeliveryTracking -> {
                            // Both arguments of the delivery list destination are passed as null
                            // here.
                            activity.pushFragment(DeliveryListFragment.DeliveryListDestination.create(null, null))
                        }
                        ReviewWrite -> {
                            // ReviewWrite and MyReviews build the same review list action. They
                            // differ only in the first argument, 0 versus 1.
                            activity.pushFragment(
                                MyReviewListFragment.buildNavAction(0, false)
                            )
                        }
                        MyReviews -> {
                            activity.pushFragment(
                                MyReviewListFragment.buildNavAction(1, false)
                            )
                        }
                        MyInquiry -> {
                            activity.pushFragment(NavAction(R.id.action_global_MyQAListFragment))
                        }
                        Settings2 -> {
                            activity.pushFragment(ConfigListFragment.NavActions.toConfigListAction())
                        }
                        MemberInfoEdit -> {
                            activity.pushFragment(
                                NavAction(
                                    R.id.action_global_profileEditFragment,
                                    BundleBuilder().apply {
                                        // The entry-point key is written with a null value rather
                                        // than left out of the bundle.
                                        this.bundle.putString("entryPoint", null)
                                    }
                                )
                            )
                        }
                        SnsLink -> {
                            activity.pushFragment(NavAction(R.id.action_global_linkSnsAccountFragment))
                        }
                        ReviewMain -> {
                            // A null bundle still produces a NavAction, with a null builder,
                            // instead of skipping the route.
                            val navAction = NavAction(
                                R.id.action_global_myReviewListFragment,
                                bundle?.let { BundleBuilder(it) }
                            )
                            activity.pushFragment(navAction)
                        }
                        else -> {
                            // This log line is the only output for trackers that have no route.
                            Logger.d("not found tracker page 1 : ${lastTracker.breadcrumb}, ${lastTracker.subtitle}, ${lastTracker.title}")
                        }
                    }
                    // Runs after the when for every non-null tracker, matched or not, so an
                    // unmatched tracker is logged twice.
                    logPage(lastTracker)
                }
            }
            /**
             * 배너 이벤트에 따른 라우팅
             */
            is BannerEvent -> {
                // Banners without a type are ignored here, so routeToScreen is only reached with a
                // non-null type.
                event.type?.run {
                    routeToScreen(
                        activity = activity,
                        bannerEvent = event
                    )
                }
            }
            /**
             * DeepLink
             */
            is DeepLinkEvent -> {
                event.uri?.run {
                    // replace removes every occurrence of the scheme-and-host prefix, not only a
                    // leading one. A URI that does not contain the prefix is matched exactly as it
                    // stands.
                    val subUrl = this.replace("shopapp://applink/", "")

                    // Branches are tried from top to bottom and the first match wins, so longer
                    // prefixes come first: "route=event" before "event", "products/tag/" before
                    // "products", and "search?q=" before "search". For example, "products/tag/77"
                    // gives PT with link value 77, while "products/123" gives PD with 123.
                    val uriEvent = when {
                        /**
                         * 리뷰
                         */
                        subUrl.startsWith("mypage/review") -> {
                            // Links to fixed screens carry only a type code and no link value.
                            BannerEvent(
                                type = "AZ",
                            )
                        }
                        subUrl.startsWith("mypage/setting") -> {
                            BannerEvent(
                                type = "DS",
                            )
                        }
                        subUrl.startsWith("theme") -> {
                            BannerEvent(
                                type = "TH",
                            )
                        }
                        subUrl.startsWith("styles") -> {
                            BannerEvent(
                                type = "ST",
                            )
                        }
                        subUrl.startsWith("promotion") -> {
                            BannerEvent(
                                type = "PR",
                            )
                        }
                        subUrl.startsWith("brandIssue/all") -> {
                            BannerEvent(
                                type = "BR",
                            )
                        }
                        subUrl.startsWith("route=event") -> {
                            // The id comes from the query string. For example, "route=event&id=42"
                            // gives EP with link value 42. With no id, the deep link is dropped.
                            BannerEvent(
                                type = "EP",
                                linkValue = extractQueryParam(subUrl, "id") ?: return
                            )
                        }
                        subUrl.startsWith("event") -> {
                            // The last path segment is the event id, so "event/15" gives 15. split
                            // always yields at least one element, so a bare "event" yields the
                            // whole string as the value.
                            BannerEvent(
                                type = "EP",
                                linkValue = subUrl.split("/").lastOrNull() ?: return
                            )
                        }
                        subUrl.startsWith("popUp") -> {
                            BannerEvent(
                                type = "SE",
                            )
                        }
                        subUrl.startsWith("edition/progress") -> {
                            BannerEvent(
                                type = "ED",
                            )
                        }
                        subUrl.startsWith("timesale/progress") -> {
                            BannerEvent(
                                type = "TI",
                            )
                        }
                        subUrl.contains("products/tag/") -> {
                            // Tested with contains rather than startsWith, so the tag segment may
                            // appear anywhere in the path. The last segment is used as the tag id.
                            BannerEvent(
                                type = "PT",
                                linkValue = subUrl.split("/").lastOrNull() ?: return
                            )
                        }
                        subUrl.startsWith("products") -> {
                            BannerEvent(
                                type = "PD",
                                linkValue = subUrl.split("/").lastOrNull() ?: return
                            )
                        }
                        subUrl.startsWith("store") -> {
                            // "store/abc" gives SL with seller id abc, which the "SL" code turns
                            // into store detail tracking data.
                            BannerEvent(
                                type = "SL",
                                linkValue = subUrl.split("/").lastOrNull() ?: return
                            )
                        }
                        subUrl.startsWith("cart") -> {
                            BannerEvent(
                                type = "FF",
                            )
                        }
                        subUrl.startsWith("login") -> {
                            // This link and "join" below raise a popup directly and return, so
                            // routeToScreen is never called for them.
                            authRouter.sendGlobalEvent(SignUpPopupEvent())
                            return
                        }
                        subUrl.startsWith("join") -> {
                            authRouter.sendGlobalEvent(SignInPopupEvent())
                            return
                        }
                        subUrl.startsWith("search?q=") -> {
                            // "search?q=shoes" gives EO with keyword shoes. The value is
                            // URL-decoded, so "%20" and "+" both become spaces.
                            BannerEvent(
                                type = "EO",
                                linkValue = extractQueryParam(subUrl, "q") ?: return
                            )
                        }
                        subUrl.startsWith("search") -> {
                            BannerEvent(
                                type = "DT",
                            )
                        }
                        subUrl.startsWith("categories/") -> {
                            // "categories/12" gives CA with 12, which routeToScreen parses as an
                            // integer category id.
                            BannerEvent(
                                type = "CA",
                                linkValue = subUrl.split("/").lastOrNull() ?: return
                            )
                        }
                        subUrl.startsWith("mypage/device") -> {
                            BannerEvent(
                                type = "BA",
                            )
                        }
                        subUrl.startsWith("webview?url=") -> {
                            // The target URL is decoded once here, then passed unchanged to the
                            // in-app web screen by the "UR" code.
                            val encodedUrl = extractQueryParam(subUrl, "url") ?: return
                            BannerEvent(
                                type = "UR",
                                linkValue = encodedUrl,
                            )
                        }
                        subUrl.startsWith("outlink?url=") -> {
                            // The value is decoded here. The "UL" code later re-encodes the query
                            // values that are not themselves URLs before opening the link.
                            val link = extractQueryParam(subUrl, "url") ?: return
                            BannerEvent(
                                type = "UL",
                                linkValue = link,
                            )
                        }
                        subUrl.startsWith("follow?id") -> {
                            // The prefix test has no "=", but the id is still taken by the
                            // pattern, which needs "id=" somewhere in the link.
                            BannerEvent(
                                type = "SZ",
                                linkValue = extractQueryParam(subUrl, "id") ?: return
                            )
                        }
                        subUrl.startsWith("coupon/download?id=") -> {
                            // A coupon link without an "id=" value is dropped. Otherwise the id
                            // goes to the "CD" code, which needs a member.
                            BannerEvent(
                                type = "CD",
                                linkValue = extractQueryParam(subUrl, "id") ?: return
                            )
                        }
                        subUrl.startsWith("point/download?code=") -> {
                            // A point link without a "code=" value is dropped. Otherwise the code
                            // goes to the "PP" code.
                            BannerEvent(
                                type = "PP",
                                linkValue = extractQueryParam(subUrl, "code") ?: return
                            )
                        }
                        else -> {
                            // Unknown paths are dropped without navigation or logging.
                            return
                        }
                    }
                    // Reached only when a BannerEvent was built, since every other branch returns.
                    routeToScreen(
                        activity = activity,
                        bannerEvent = uriEvent
                    )
                }
            }
        }
    }

    /**
     * Finds the first "param=" anywhere in the string, takes the text up to the next '&' or the
     * end, and URL-decodes it as UTF-8. With param "id", "follow?id=7&x=1" gives "7". The result
     * is null when there is no match or decoding fails. The name is placed into the regex
     * unescaped, so callers pass plain letters.
     */
    private fun extractQueryParam(url: String, param: String): String? {
        return try {
            val pattern = Pattern.compile("$param=([^&]+)")
            // Matched in the raw url and decoded alone, so an encoded '&' in the value (a target
            // url's own parameters) stays in it.
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                val url = matcher.group(1)
                val decodedUrl = URLDecoder.decode(url, "UTF-8")
                return decodedUrl
            }
            null
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            // A '%' not followed by two hex digits: the link is not followed.
            e.printStackTrace()
            null
        }
    }

    /**
     * Logs the tracker's breadcrumb, subtitle and title. It is called once after every tracker
     * route, whether that route matched or not.
     */
    private fun logPage(lastTracker: PageInfo) {
        Logger.d("not found tracker page 2 : ${lastTracker.breadcrumb}, ${lastTracker.subtitle}, ${lastTracker.title}")
    }

    /**
     * Called from onGlobalEvent for both banners and deep links. The type is upper-cased first, so
     * "pd" and "PD" route alike. A null type becomes "", which matches no branch. Codes that are
     * not listed do nothing, because this when has no else.
     */
    fun routeToScreen(activity: MainActivity, bannerEvent: BannerEvent) {
        val bannerType = bannerEvent.type?.uppercase() ?: ""
        val linkValue = bannerEvent.linkValue
        // The event id is forwarded only by the "SZ" and "BF" codes, to the request activity.
        val eventId = bannerEvent.eventId

        when (bannerType) {
            "TO" -> {
                // The codes from here through "HM" only switch main tabs, apart from "CS", and
                // none of them reads the link value. They differ in the two HomeTab arguments.
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(0, 2))
            }
            "BE" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(4, 2))
            }
            "RP" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(1, 0))
            }
            "RB" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(1, 1))
            }
            "CS" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.ReviewTab)
            }
            "SP" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(5, 2))
            }
            "FS" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(3, 2))
            }
            "EX" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(2, 2))
            }
            "LX" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(6, 2))
            }
            "HF", "HM" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(0, 3))
            }
            "PH" -> {
                // Opens the filter screen with a null filter.
                activity.pushFragment(StoreRecommendFragment.Directions.productFilterAction(null))
            }
            "EU" -> {
                // The link value is parsed as an integer category id, and a non-number passes null
                // to findById. The filter is built from the found category's parent. If the
                // category or its parent is not resolved, nothing opens.
                accountManager.helper.secondTable.findById(linkValue?.toIntOrNull())?.run {
                    accountManager.helper.secondTable.resolveParent(this)
                        ?.let { category ->
                            activity.pushFragment(
                                StoreRecommendFragment.Directions.productFilterAction(
                                    ProductFilter.create(4, category)
                                )
                            )
                        }
                }
            }
            "FF" -> {
                activity.pushFragment(CartListFragment.CartNavigation.toCartList())
            }

            "MR" -> {
                // Pushed through the current base fragment rather than the activity. If there is
                // no current base fragment, nothing happens.
                activity.getCurrentBaseFragment()
                    ?.pushFragment(
                        MyPageWebFragment.argsFactory.createPageRoute(8)
                    )
            }
            "DT" -> {
                activity.pushFragment(SearchFragment.SearchNavigation.navigationAction())
            }
            "QA" -> {
                activity.getCurrentBaseFragment()
                    ?.pushFragment(
                        MyPageWebFragment.argsFactory.createPageRoute(7)
                    )
            }
            "CA" -> {
                // A missing or empty id returns before the lookup. A found category is used both
                // to build the filter and as the second argument of the list action.
                if (linkValue == null || linkValue.isEmpty()) return
                accountManager.helper.secondTable.findById(linkValue.toIntOrNull())?.run {
                    val productFilter = ProductFilter.create(3, this)
                    activity.pushFragment(
                        CategoryListFragment.Directions.categoryListAction(productFilter, this)
                    )
                }
            }
            "SL" -> {
                if (linkValue == null) return
                // Store detail is opened from tracking data that holds the seller id and, as entry
                // point, the current page tracker. A null link value returns first.
                val storeDetailLogData = StoreTrackingData(
                    sellerId = linkValue
                ).apply {
                    entryPoint = currentPageTrackerType(activity)
                }
                activity.pushFragment(StoreDetailFragment.fromReferralBuilder(storeDetailLogData))
            }
            "FE" -> {
                // Non-members get the sign-up popup instead of the recently viewed products
                // screen.
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    activity.pushFragment(
                        NavAction(R.id.action_global_recentViewedProductComposeFragment)
                    )
                }
            }
            "LO" -> {
                authRouter.sendGlobalEvent(SignInPopupEvent())
            }
            "PP" -> {
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    // For members, a missing or blank point code does nothing. Otherwise a
                    // screenless request activity receives the code and the POINT type and is
                    // started with request code 1678. That code is distinct from the 1677 used by
                    // "SZ" and "BF" and the 1679 used by "CD".
                    if (!linkValue.isNullOrBlank()) {
                        val intent = Intent(activity, NoScreenRequestActivity::class.java).apply {
                            putExtra("pointCode", linkValue)
                            putExtra("type", NoScreenRequestActivity.RequestType.POINT)
                        }

                        activity.startActivityForResult(
                            intent,
                            1678
                        )
                    }
                }
            }
            "SZ" -> { // 스토어 팔로우
                // Returns after the popup, so non-members never reach the intent. "SZ" and "BF"
                // build the same intent and share request code 1677. Only "BF" also returns when
                // the link value is null.
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                    return
                }
                val intent = NoScreenRequestActivity.IntentBuilder.newIntent(
                    activity,
                    linkValue,
                    currentPageTrackerType(activity),
                    eventId
                )
                activity.startActivityForResult(intent, 1677)
            }
            "BF" -> {
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                    return
                }
                if (linkValue == null) return
                val intent = NoScreenRequestActivity.IntentBuilder.newIntent(
                    activity,
                    linkValue,
                    currentPageTrackerType(activity),
                    eventId
                )
                activity.startActivityForResult(intent, 1677)
            }
            "CD" -> {
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    // The referrer is the current page's breadcrumb, or null when no tracker is
                    // current.
                    val referer = currentPageTrackerType(activity)?.breadcrumb
                    val intent = Intent(activity, NoScreenRequestActivity::class.java).apply {
                        putExtra("couponID", linkValue)
                        putExtra("type", NoScreenRequestActivity.RequestType.COUPON)
                        putExtra("referrer", referer)
                    }
                    activity.startActivityForResult(
                        intent,
                        1679
                    )
                }
            }
            "BA" -> {
                // Opens the system app-details settings screen for this app's own package,
                // addressed as "package:" followed by the package name.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.parse("package:" + activity.packageName)
                intent.data = uri
                activity.startActivity(intent)
            }
            "BD" -> {
                if (linkValue == null) return
                // Unlike the "SL" code, the store screen here receives only a bundle holding the
                // seller id, with no tracking data or entry point.
                activity.pushFragment(
                    StoreDetailFragment.actionGlobalStoreDetailFragment(
                        BundleBuilder().apply {
                            bundle.putString("sellerId", linkValue)
                        }
                    )
                )
            }
            // 브랜드 이슈
            "BR" -> {
                // The seven curation codes from here to "TH" differ only in the FileUpload value
                // passed to the same factory. The matching deep-link paths set these codes
                // directly.
                activity.pushFragment(StyleCurationFragment.create(FileUpload.BRAND_ISSUE))
            }
            // 에디션
            "ED" -> {
                activity.pushFragment(StyleCurationFragment.create(FileUpload.EDITION))
            }
            // 타임세일
            "TI" -> {
                activity.pushFragment(StyleCurationFragment.create(FileUpload.TIME_SALE))
            }
            // 팝업
            "SE" -> {
                activity.pushFragment(StyleCurationFragment.create(FileUpload.POP_UP))
            }
            // 프로모션
            "PR" -> {
                activity.pushFragment(StyleCurationFragment.create(FileUpload.PROMOTION))
            }
            // 스타일
            "ST" -> {
                activity.pushFragment(StyleCurationFragment.create(FileUpload.STYLE))
            }
            // 테마
            "TH" -> {
                activity.pushFragment(StyleCurationFragment.create(FileUpload.THEME))
            }
            "PT" -> {
                if (linkValue == null) return
                // The link value is sent as the tag id. No tag name is sent.
                activity.pushFragment(
                    ProductTagListFragment.Directions.globalAction(
                        tagName = null,
                        tagId = linkValue
                    )
                )
            }

            "EO" -> {
                val entryPoint = currentPageTrackerType(activity)

                // Proceeds only when both the current page tracker and the keyword are non-null,
                // so the two !! below cannot throw.
                if (!arrayOf<Any?>(entryPoint, linkValue).contains(null)) {
                    activity.pushFragment(SearchFragment.SearchNavigation.navigationAction())
                    // The search screen is pushed first. SearchLaunchTask runs 500 ms later on a
                    // Handler bound to the calling thread's looper, so the keyword search is
                    // launched after the push rather than inside this call.
                    Handler().postDelayed(
                        SearchLaunchTask(
                            fragmentActivity = activity,
                            searchKeyword = linkValue!!,
                            entryPoint = entryPoint!!,
                            targetColumn = 1
                        ),
                        500L
                    )
                }
            }
            "EP", "AL", "PRODUCT_TEXT", "YOUTUBE", "PRODUCT_ANSWER", "PRODUCT", "ANSWER", "COUPON" -> {
                // All of these codes open the same event page, with the link value stored under
                // "eventId". A missing value does nothing.
                if (linkValue == null) return
                activity.pushFragment(
                    NavAction(
                        R.id.action_global_eventPageComposeFragment,
                        BundleBuilder().apply {
                            bundle.putString("eventId", linkValue)
                        }
                    )
                )
            }

            "EV" -> {
                // For members, "EV" and "MC" open page route 3, "PO" opens 2, "AZ" 4 and "DS" 1.
                // Non-members get the sign-up popup instead.
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    activity.pushFragment(
                        MyPageWebFragment.argsFactory.createPageRoute(3)
                    )
                }
            }

            "PO" -> {
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    activity.pushFragment(
                        MyPageWebFragment.argsFactory.createPageRoute(2)
                    )
                }
            }
            "MC" -> {

                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    activity.pushFragment(
                        MyPageWebFragment.argsFactory.createPageRoute(3)
                    )
                }
            }
            "PD" -> {
                // The banner position is converted to a string, or null when absent. It is passed
                // with the product id, and the current page is used as the tracking type.
                val eventBannerPosition = bannerEvent.eventBannerPosition?.toString()
                if (linkValue != null) {
                    activity.pushFragment(
                        ProductComposeFragment.createProductDetailActionById(
                            productId = linkValue,
                            trackingType = currentPageTrackerType(activity),
                            bannerPosition = eventBannerPosition,
                        )
                    )
                }
            }

            "AT" -> {
                // Always shows the sign-up popup, with no member check.
                authRouter.sendGlobalEvent(SignUpPopupEvent())
            }
            "AE", "ER", "MY" -> {
                // These three codes share the my-page tab switch.
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.MyPageTab)
            }

            "AQ" -> {

            }
            "AS" -> {

            }
            "AZ" -> {
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    activity.pushFragment(
                        MyPageWebFragment.argsFactory.createPageRoute(4)
                    )
                }
            }
            "ES" -> {

            }
            "FC" -> {
                // "FC" and "FD" select the bookmark tab with arguments 0 and 1. The Wish tracker
                // uses 0.
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.BookMarkTab(0))
            }
            "FD" -> {
                activity.activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.BookMarkTab(1))
            }
            "FH" -> {}
            "AY" -> {
                // Returns after the popup. Members get the settings list, the same screen that the
                // Settings2 tracker opens.
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                    return
                }

                activity.pushFragment(ConfigListFragment.NavActions.toConfigListAction())
            }
            "DS" -> {
                // The "mypage/setting" deep link arrives here as "DS".
                if (accountManager.repository.isNonMember()) {
                    authRouter.sendGlobalEvent(SignUpPopupEvent())
                } else {
                    activity.pushFragment(
                        MyPageWebFragment.argsFactory.createPageRoute(1)
                    )
                }
            }
            // outLink
            "UL" -> {
                if (linkValue == null) return

                // The link is handed to whatever app handles ACTION_VIEW for it, outside this app.
                val intent = Intent(Intent.ACTION_VIEW)
                var outLink = linkValue

                // Only links with a query string are rewritten. All other links are parsed as they
                // are.
                if (outLink.contains("?")) {
                    val params = mutableListOf<String>()
                    // The base is everything before the first '?', with the '?' added back, so
                    // removing it below leaves only the query text.
                    val urlWithoutQuery = outLink.split("?").first() + "?"
                    val paramString = outLink.replace(urlWithoutQuery, "")
                    // Each "key=value" pair whose value has no "://" gets its value form-encoded
                    // as UTF-8. Pairs without "=" and pairs whose value holds a URL are kept
                    // unchanged. For example, "q=a b&r=c/d" becomes "q=a+b&r=c%2Fd". This
                    // re-encodes values that extractQueryParam had decoded.
                    paramString.split("&").forEach {
                        var eachParams = it
                        // 값이 URL(://)이 아닌 파라미터만 인코딩
                        if (it.contains("=")) {
                            // The key is the text before the first "=", and the value is the pair
                            // with "key=" removed.
                            val key = it.split("=").first()
                            val value = it.replace("$key=", "")
                            if (!value.contains("://")) {
                                eachParams = "$key=${URLEncoder.encode(value, "UTF-8")}"
                            }
                        }
                        params.add(eachParams)
                    }
                    var combinedUrl = ""
                    // Joins the pairs with '&', with no '&' after the last pair.
                    params.forEachIndexed { index, s ->
                        combinedUrl += if (index != params.size - 1) "$s&" else s
                    }
                    outLink = urlWithoutQuery + combinedUrl
                }
                intent.data = Uri.parse(outLink)

                activity.startActivity(intent)
            }

            "UR" -> { // in App web
                // A null link value returns before any intent is built.
                if (linkValue == null) return
                // The in-app web screen is opened with the decoded URL and a fixed Korean title
                // meaning "view web page".
                val intent =
                    WebActivity.createWebIntent(activity, linkValue, "웹페이지 보기")
                activity.startActivity(intent)
            }

            "AB" -> {

            }

            "AAA" -> {

            }
        }
    }
}
