/*
 * Shows the My Page web content in a WebView and lets the page drive native screens through a
 * JavaScript bridge. The companion builds the navigation action: it puts a URL, built from the
 * stored access token and the lowercased page name, into the arguments under "URL". The fragment
 * reads that URL back lazily and loads it after clearing all cookies. The "isCloseButton" argument
 * switches three behaviours together: whether the close button shows, whether back first walks
 * WebView history, and whether the bottom tab bar shows. Identity verification runs as a pushed
 * fragment, and its result comes back through the "request_certification" fragment result and is
 * passed to the page as a JavaScript call.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import callback.FeedShareCallback
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.certification_act.CertificationFragment
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import com.zenvarel.app.page.product_compose.ProductComposeFragment
import app.mvi.BaseViewModel
import app.dao.DatabaseComponent as DataManager
import databinding.FragmentMyPageWebBinding
import app.extension.setDelayedClickListener
import app.base.BaseWebViewFragment
import app.event.AppEvent
import app.event.NavigationEvent3
import app.event.NavigationEvent4
import app.event.PageEvent
import app.navigation.ActivityEventHandler
import app.navigation.DeepLinkHandler
import app.navigation.MyPageNavigationHandler
import app.event.StoreEvent
import app.navigation.FragmentNavigationHandler
import app.navigation.StoreNavigationHandler
import app.tracking.PageInfo
import com.facebook.internal.Utility
import product.analytics.StoreEventLogger
import logging.Logger
import app.page.MainEvent2.TabEvent
import menu.MyPageEnums
import app.bundle.BundleBuilder as NavArgs
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import analytics2.AnalyticsEvent as AppsFlyerTracker
import analytics2.AnalyticsEvent2 as BrazeTracker
import app.base.PopupTransitionConfig as NavAction
import util.buildUrl
import viewmodel.MyPageWebViewModel

class MyPageWebFragment : BaseWebViewFragment<MyPageWebViewModel>() {
    /**
     * Doubles as a Koin component, so bridge callbacks can fetch the global navigation handlers
     * through NavArgsFactory.get without holding their own references.
     */
    companion object NavArgsFactory : KoinComponent {
        private val dataManager by inject<DataManager>()

        /** The route builders as the global handlers name them (MyPageWebFragment.argsFactory). */
        val argsFactory get() = this

        /** The page at position [page] of [MyPageEnums], counted from 1. */
        fun createPageRoute(page: Int): NavAction = createPageRoute(MyPageEnums.of(page))

        /** The orders and delivery page ([MyPageEnums.ORDERS] is position 5). */
        fun createAddress(page: Int): NavAction = createPageRoute(page)

        /**
         * The enum constant's name is lowercased for the URL path part, so a constant named ORDERS
         * is passed to buildUrl as "orders".
         */
        fun createPageRoute(pageName: MyPageEnums): NavAction {
            // set webview page url
            val args = NavArgs()
            val userLoginId = dataManager.repository.accessToken

            // Without an access token the "URL" argument is stored as null, and the fragment later
            // falls back to an empty string when it reads it.
            val myWebUrl = if (userLoginId != null)
                buildUrl(userLoginId, pageName.name.lowercase())
            else
                null

            args.bundle.putString("URL", myWebUrl)

            return NavAction(
                R.id.action_global_myWebFragment, args
            )
        }

    }

    /**
     * Viewmodel 관련
     */
    override val viewModel by viewModel<MyPageWebViewModel>()


    /**
     * activity back pressed 관련 handle 등록
     */
    private val backPressedHandler = object : OnBackPressedCallback(true) {
        // Navigates up on this fragment's nav controller; the close button, several bridge calls
        // and the back-pressed callback all end here.
        override fun handleOnBackPressed() {
            androidx.navigation.fragment.NavHostFragment.findNavController(this@MyPageWebFragment).navigateUp()
        }
    }

    /**
     * requireArguments throws if the fragment was created without arguments, so every route into
     * this screen must supply a bundle.
     */
    private val webUrl by lazy { requireArguments().getString("URL") ?: "" }
    private val useCloseButton by lazy { requireArguments().getBoolean("isCloseButton", false) }
    private val bridgeName = "NATIVE_BRIDGE"

    override fun onCreateWebView(): WebView {
        // 웹쿠키 삭제
        val cookieManager = CookieManager.getInstance()
        // All cookies are removed and flushed before the WebView is built, so each page load
        // starts without cookies from an earlier session.
        cookieManager.removeAllCookies(CookieRemoveCallback())
        cookieManager.flush()

        return WebView(requireContext()).apply {

            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            overScrollMode = WebView.OVER_SCROLL_ALWAYS

            settings.apply {
                // javascript 사용 가능 설정
                javaScriptEnabled = true
                // 웹뷰 내 local storage 사용 가능 여부
                domStorageEnabled = true
                // HTML 이미지나 컨텐츠를 화면에 맞게
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(false)
                javaScriptCanOpenWindowsAutomatically = true
                // LOAD_NO_CACHE -> always load web page from the network; page not cached.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            // The bridge object is a property set at construction, so it already exists when the
            // WebView is created; the page calls it under the name held in bridgeName.
            addJavascriptInterface(WebViewBridge(requireContext(), bridge), bridgeName)

            // When the client hands back a URL, the certification screen is pushed with it, and
            // the outcome returns through the listener registered in onCreate.
            webViewClient = MyPageWebViewClient(this) { url ->
                pushFragment(CertificationFragment.CertificationDirections.actionWithUrl(url))
            }

            webChromeClient = MyPageChromeClient(
                this@MyPageWebFragment, requireActivity(), binding.frameContainer
            )

            if (RootApplication.isDebug()) {
                Logger.debug("MyPage webView Url : $webUrl")
            }

            // load
            loadUrl(webUrl)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.apply {
            // The close button is shown only when the caller asked for it; clicking it always
            // navigates up, with no WebView history step.
            visibility = if (useCloseButton) View.VISIBLE else View.GONE
            setDelayedClickListener {
                backPressedHandler.handleOnBackPressed()
            }
        }

        // visibility Global Navigation Tab bar
        visibilityGNB()
    }

    /**
     * Without a close button, a back press first steps back in the WebView history and returns
     * false. Only when there is no history, or a close button is in use, does it fall through to
     * the base class.
     */
    override fun onBackPressed(): Boolean {
        // 닫기 버튼을 사용하지 않을 때 웹뷰 히스토리가 있으면 뒤로 이동
        if (!useCloseButton && webView?.canGoBack() == true) {
            webView?.goBack()
            return false
        }

        return super.onBackPressed()
    }

    /**
     * The same callback that the close button and bridge calls use is also registered as the
     * fragment's back handler.
     */
    override val backPressedCallback: OnBackPressedCallback = backPressedHandler

    /**
     * The listener is registered in onCreate so it is in place before the certification fragment
     * can deliver a result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 본인인증 결과를 webView 로 전달
        setFragmentResultListener("request_certification") { _, bundle ->
            Logger.info("setFragmentResultListener <${bundle.getString("verificationResultId")}>")
            val isResult = bundle.getBoolean("isResult", false)
            // Nothing reaches the page unless isResult is true and a verificationResultId is
            // present.
            if (isResult) {
                bundle.getString("verificationResultId")?.let {
                    // For an id of "abc" this builds {type: "passAppResult", result: {state:
                    // "success", resultNo: "abc"}}, which is passed to receiveCheckplusResult as a
                    // single-quoted string.
                    val javascript: String =
                        "{type: \"passAppResult\", result: {state: \"success\", resultNo: \"$it\"}}"
                    // Posting puts the loadUrl call on the WebView's message queue; the try/catch
                    // inside the script keeps a missing page function from throwing in the page
                    // and only logs it to the console.
                    webView?.post(Runnable {
                        webView?.loadUrl(
                            "javascript:try{receiveCheckplusResult('$javascript')}catch (error){console.log('error :' + error)}"
                        )
                    })
                }
            }
        }
    }

    /**
     *  웹내에서 네이티브 화면 전환을 위한 메뉴
     */
    private val bridge = object : WebBridgeListener {
        // 회원 탈퇴 화면
        override fun withdrawal() {
            NavArgsFactory.get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.EmptyEventM)
        }

        // 비밀번호 변경 화면
        override fun changePassword(value: String) {
            NavArgsFactory.get<FragmentNavigationHandler>().sendGlobalEvent(NavigationEvent3.GoBackEvent)
        }

        override fun showToast(message: String) {
            NavArgsFactory.get<ActivityEventHandler>().sendGlobalEvent(AppEvent.ShowToastEvent(message))
        }

        override fun goToBanner(type: String, value: String) {
            NavArgsFactory.get<DeepLinkHandler>().sendGlobalEvent(NavigationEvent4.BannerEvent(type, value))
        }

        override fun onLogout() {
            // Unlike onLogoutSilently, this passes a message to the application logout.
            baseApplication.logout("로그아웃 되었습니다.")
        }

        // This path does not call the application logout. It clears and flushes cookies, clears
        // the session with the given token, then navigates up.
        override fun onLogoutWithToken(token: String?) {
            CookieManager.getInstance().removeAllCookies(LogoutCookieRemoveCallback())
            CookieManager.getInstance().flush()
            dataManager.repository.clearSession(token)
            backPressedHandler.handleOnBackPressed()
        }

        override fun onLogoutSilently() {
            // 로그아웃 toastMsg 없이 로그아웃 처리
            baseApplication.logout(null)
        }

        // 내쿠폰
        override fun onOpenCoupon(type: String) {
            // The coupon id arrives in the parameter called type, and the coupon product list
            // always opens in PRODUCT mode.
            NavArgsFactory.get<FragmentNavigationHandler>()
                .sendGlobalEvent(
                    NavigationEvent3.GoToCouponAvailableProductEvent(
                        couponId = type,
                        type = CouponAvailableProductFragment.PageType.PRODUCT
                    )
                )
        }

        override fun onOpenProduct(productId: String) {
            // The product detail records My Page main as where it was opened from.
            pushFragment(
                ProductComposeFragment.createProductDetailActionById(
                    productId,
                    PageInfo.MyPageMain,
                    null
                )
            )
        }

        override fun onOpenStore(storeId: String) {
            NavArgsFactory.get<StoreNavigationHandler>().sendGlobalEvent(
                StoreEvent.GoToStoreAmplitudeEvent(
                    StoreEventLogger.StoreTrackingData(storeId)
                )
            )
        }

        // An empty tab just closes this screen. Otherwise the activity stack is cleared before the
        // tab event is sent.
        override fun goToMain(tab: String) {
            if (tab.isEmpty()) {
                backPressedHandler.handleOnBackPressed()
            } else {
                activity?.clearStack()
                // toInt throws NumberFormatException for non-numeric input. A number outside 0 to
                // 4 still clears the stack but sends no tab event. For example, "3" opens the
                // bookmark tab with argument 0.
                when (tab.toInt()) {
                    0 -> activityViewModel.sendMainActivityEvent(TabEvent.HomeTab(0, 0))
                    1 -> activityViewModel.sendMainActivityEvent(TabEvent.CategoryTab)
                    2 -> activityViewModel.sendMainActivityEvent(TabEvent.ReviewTab)
                    3 -> activityViewModel.sendMainActivityEvent(TabEvent.BookMarkTab(0))
                    4 -> activityViewModel.sendMainActivityEvent(TabEvent.MyPageTab)
                }
            }
        }

        override fun onSendEvent(eventName: String) {
            trackerService.brazeTracker().sendEvent(eventName)
        }

        override fun onPageEvent(eventName: String) {
        }

        override fun onOpenReferral(campaignHash: String?, recommendUserToken: String?) {
            // The invite-friends page shows the member's own code.
            pushFragment(NavAction(R.id.action_global_invitationFragment))
        }

        override fun onShareFeed(title: String, desc: String, buttonTitle: String) {
            val hashTag = "today"
            // Both platform execution params carry route "store" and id "today", so opening the
            // shared message routes to the store with that id.
            val link = Link(
                webUrl = "https://link.example/share",
                mobileWebUrl = "https://link.example/share",
                iosExecutionParams = mapOf("route" to "store", "id" to hashTag),
                androidExecutionParams = mapOf("route" to "store", "id" to hashTag)
            )
            val content = Content(
                title,
                desc,
                link,
                ""
            )
            // The single button label is the page's button title plus a Korean suffix, for example
            // "Event" becomes "Event 시작하기".
            val buttons = listOf(
                com.kakao.sdk.template.model.Button("$buttonTitle 시작하기", link),
            )

            val feed = FeedTemplate(
                content = content, buttons = buttons
            )

            // Sharing is skipped when the fragment has no context, such as after it has been
            // detached.
            context?.let { c ->
                ShareClient.instance.shareDefault(c, feed, FeedShareCallback(this@MyPageWebFragment, feed, c))
            }
        }

        override fun closeWindow(name: String?) {
            // Navigation up happens only when onBackPressed returns true. If it stepped back in
            // WebView history it returns false, so the window stays open.
            if (onBackPressed()) backPressedHandler.handleOnBackPressed()
        }

        override fun onClose() {
            backPressedHandler.handleOnBackPressed()
        }

        override fun trackingEvent(
            trackerType: String,
            eventName: String,
            eventValue: String,
        ) {
            Logger.debug("trackingEvent >> trackerType : $trackerType")
            Logger.debug("trackingEvent >> eventName : $eventName")
            Logger.debug("trackingEvent >> eventValue : $eventValue")

            // The tracker type is matched case-insensitively, and any type other than braze,
            // amplitude or appsflyer is ignored.
            when (trackerType.lowercase()) {
                "braze" -> {
                    BrazeTracker.CustomEvent(eventName).apply {
                        // A blank value sends the event with no extra params. Invalid JSON is
                        // logged, and the event is still sent without params.
                        if (!eventValue.isBlank()) {
                            try {
                                // Each top-level JSON key is copied into the event params with its
                                // value, so {"a":1} adds param a = 1.
                                JSONObject(eventValue).let { json -> json.keys().forEach { params.put(it, json.get(it)) } }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                Logger.error(e, "JSONException Error : $Unit")
                            }
                        }
                    }.send()
                }

                "amplitude" -> {
                    trackerService.appInitializer().log(eventName,
                        if (!eventValue.isBlank()) {
                            try {
                                JSONObject(eventValue)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                Logger.error(e, "JSONException Error : $Unit")
                                null
                            }
                        } else null
                    )
                }

                "appsflyer" -> {
                    AppsFlyerTracker.CustomEvent(eventName).apply {
                        if (!eventValue.isBlank()) {
                            try {
                                // Invalid JSON leaves attributes untouched, and the event is still
                                // tracked.
                                attributes = Utility.convertJSONObjectToHashMap(JSONObject(eventValue)).toMutableMap()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                Logger.error(e, "JSONException Error : $Unit")
                            }
                        }
                    }.track()
                }
            }
        }
    }

    /**
     * The bottom tab bar is hidden whenever the close button is in use.
     */
    override fun visibilityGNB(): Boolean {
        // 닫기 버튼을 사용시 하단 탭바 비활성
        return !useCloseButton
    }
}
