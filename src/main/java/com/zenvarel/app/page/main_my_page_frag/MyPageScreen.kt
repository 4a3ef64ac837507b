/*
 * Renders the my-page screen and turns its taps and view-model effects into navigation. Content
 * picks a guest or member layout from the view model's isGuest state, and feeds activity-level
 * values (update notice, points, coupons, reviewable count) into the view model as SetStateEvents.
 * Row taps mostly go to the view model as MyPageEvent2 events, and the view model answers on
 * effectFlow, which Effect collects and routes to navigation handlers resolved through Koin. Some
 * taps skip the view model and send navigation events directly.
 */
package com.zenvarel.app.page.main_my_page_frag

import analytics.AnalyticsSink
import analytics.PageTrackerType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import lazycolumn.rememberCoreLazyListState
import com.zenvarel.app.page.main_my_page_frag.MyPageMenuItemType as MyMenuItemType
import com.zenvarel.app.page.main_my_page_frag.MyPageMenuItemType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.base.PopupTransitionConfig
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import app.compose4.BannerSection
import app.compose4.drawMarketingSwitch
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.AppEvent
import app.event.NavigationEvent
import app.event.NavigationEvent2
import app.event.NavigationEvent3
import app.event.NavigationEvent4
import app.event.PageEvent
import app.home.banner.ContactButtons
import app.home.banner.MyPageMenu
import app.home.banner.OrderStatusContent
import app.home.banner.PointCouponBanner
import app.home.banner.ProfileEditRow
import app.home.banner.RecentProducts
import app.home.banner.StatsCards
import app.home.banner.UpdateDialogContent
import app.model.response.BannerData
import app.model.response.MenuItemData
import app.model.response.OrderStatus
import app.navigation.ActivityEventHandler
import app.navigation.DeepLinkHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.MyPageNavigationHandler
import app.navigation.NavigationEventHandler
import app.navigation.WebNavigationHandler
import app.page.MainEvent2
import app.page.MainViewModel
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.base.UiEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import logging.Logger as AppLogger
import org.koin.core.component.get

/**
 * Screen bound to one view model and the activity's MainViewModel. The JvmName on the viewModel
 * getter avoids a JVM signature clash, because the property's default getter would also be
 * getViewModel(), which this class overrides.
 */
class MyPageScreen(
    private val tracker: UserTracker,
    @get:JvmName("viewModelValue")
    val viewModel: MyPageViewModel,
    private val activityViewModel: MainViewModel
) : BaseComposeScreen() {

    @Composable
    override fun Content() {
        // Called before the guest/member branch, so effect collection runs in both layouts and
        // keeps running when the layout switches.
        Effect()

        val lifecycleOwner = LocalLifecycleOwner.current

        // The activity's in-app update state decides the update row.
        val isUpdateNoticeVisible = activityViewModel.isUpdateNoticeVisible.observeAsState(false).value
        // Runs on first composition and again each time the observed flag changes, forwarding the
        // activity's value into the page state. observeAsState(false) means the first run sends
        // false until the LiveData has a value.
        LaunchedEffect(isUpdateNoticeVisible) {
            viewModel.sendEvent(MyPageEvent2.SetStateEvent.SetAppUpdateAvailable(isUpdateNoticeVisible))
        }
        // Keyed to lifecycleOwner and removed in onDispose, so each owner has exactly one observer
        // and the old owner's observer is detached. Every resume reloads the page state and asks
        // the activity view model to refresh the member's counts.
        DisposableEffect(lifecycleOwner) {
            // A new observer is built for every lifecycle owner; the effect's key ties each
            // observer to that owner's lifecycle.
            val observer = CreateBodyObserver(this@MyPageScreen, activityViewModel)
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        // Every row below reads from this one state holder, so a change to isGuest swaps the whole
        // layout in a single recomposition.
        val state = viewModel.uiState
        if (value(state.isGuest)) {
            GuestContent(
                menuItems = values(state.banners),
                recentProducts = values(state.recentProducts),
                myPageBean = value(state.myPageData),
                isAgreeNotification = value(state.isAgreeNotification),
                isVisibleBubble = value(state.isVisibleBubble),
                isUpdateAvailable = value(state.isUpdateAvailable),
                pointBadgeImageUrl = value(state.pointBadgeImageUrl).orEmpty(),
                startUpdate = { executeAppUpdate() },
                goToBookMarkListener = { goToBookMark() },
                goToLogin = { goToLogin() },
                goToJoin = { goToJoin() },
                marketingSwitchEvent = { eventMarketingSwitchListener() },
                menuItemClickListener = { menuItemType ->
                    menuItemClickListener(menuItemType)
                }
            )
        } else {
            // The key is the latest emitted point value, so the effect reruns only when that value
            // changes. It then sends pointValue read from the activity view model, not the key
            // itself. The initial 0L gives one run on first composition even before the flow
            // emits. These three effects exist only in the member branch, so they are cancelled
            // while the guest layout is shown.
            LaunchedEffect(activityViewModel.pointFlow.collectAsState(initial = 0L).value) {
                viewModel.sendEvent(MyPageEvent2.SetStateEvent.SetUserPoint(activityViewModel.pointValue))
            }
            // Same pattern as the point effect. A coupon count change reruns it, and
            // couponCountValue is what the view model receives.
            LaunchedEffect(activityViewModel.couponCountFlow.collectAsState(initial = 0).value) {
                viewModel.sendEvent(MyPageEvent2.SetStateEvent.SetUserCouponCount(activityViewModel.couponCountValue))
            }
            // Same pattern again for the number of reviews the member can still write.
            LaunchedEffect(activityViewModel.availableReviewCountFlow.collectAsState(initial = 0).value) {
                viewModel.sendEvent(MyPageEvent2.SetStateEvent.SetAvailableReviewCount(activityViewModel.availableReviewCountValue))
            }
            // A null point or coupon count in state is shown as 0, so the stats row always gets a
            // number.
            MemberContent(
                userName = value(state.userName),
                userPoint = value(state.userPoint) ?: 0L,
                userCouponCount = value(state.userCouponCount) ?: 0,
                userAvailableReviewCount = value(state.userAvailableReviewCount),
                orderStates = values(state.orderStates),
                menuItems = values(state.banners),
                isVisibleBubble = value(state.isVisibleBubble),
                isVisibleOldMemberNo = value(state.isVisibleOldMemberNo),
                recentProducts = values(state.recentProducts),
                myPageBean = value(state.myPageData),
                isUpdateAvailable = value(state.isUpdateAvailable),
                pointBadgeImageUrl = value(state.pointBadgeImageUrl).orEmpty(),
                startUpdate = { executeAppUpdate() },
                goToBookMarkListener = { goToBookMark() },
                goToDeliveryDetailListener = {
                    // NOTE: Null 이 들어간이유는 배송조회의 상태를 전달해줄때 필요한데 여긴 넘어오는 값이 없습니다
                    goToDeliverySearch()
                },
                goToProfileEdit = { goToProfileEdit() },
                menuItemClick = { menuItemClickListener(it) },
                orderStateClickListener = { index, name ->
                    orderStateClickListener(index, name)
                })
        }
    }

    @Composable
    override fun TopBar() {
        // The title falls back to the literal text when the page info has no title. The cart icon
        // appears for everyone.
        AppBarLayout(
            title = { AppBarTitle(titleText = PageInfo.MyPageMain.title ?: "마이페이지") },
            trailing = {
                if (!value(viewModel.uiState.isGuest)) {
                    // Shown only to members, because isGuest hides it. A tap goes straight to
                    // goToSettings, the same route as the GoToSettingsEvent effect.
                    AppBarIcon(R.drawable.ic_setting_line_r_l_gray800_24, onClick = { goToSettings() })
                }
                AppBarCartIcon()
            }
        )
    }

    @Composable
    fun Effect() {
        // The handlers are looked up from Koin on each composition of Effect. The collector below
        // captures the instances from the composition in which it started.
        val navigationEventHandler: NavigationEventHandler = get()
        val activityEventHandler: ActivityEventHandler = get()
        val webNavigationHandler: WebNavigationHandler = get()
        val context = LocalContext.current

        // Keyed on the view model, so collection starts once and survives recompositions. It is
        // cancelled when Effect leaves the composition. Effects not matched here are only logged.
        LaunchedEffect(viewModel) {
            // collect() suspends for the effect's whole lifetime, and each effect is handled in
            // order inside onEach. A slow branch delays the effects after it.
            viewModel.effectFlow.onEach { event ->
                when (event) {
                    is MyPageAction.MyPageNavigationEvent.GoToLoginEvent -> {
                        // Login from my page is not a screen change here. A global sign-in popup
                        // event is raised with a source label and this page's tracking info.
                        activityEventHandler.sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignInPopupEvent("마이페이지에서 로그인 클릭", PageInfo.MyPageMain))
                    }

                    is MyPageAction.MyPageNavigationEvent.GoToJoinEvent -> {
                        activityEventHandler.sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignUpPopupEvent("마이페이지에서 회원가입 클릭", PageInfo.MyPageMain))
                    }

                    is MyPageAction.MyPageNavigationEvent.GoToProfileEditEvent -> {
                        // Profile edit goes through the view model's common navigation channel as
                        // a fragment action with popup transitions, not through a handler.
                        viewModel.sendCommonEvent(
                            UiEvent.NavigationEvent.FragmentNavigation(PopupTransitionConfig(R.id.action_global_profileEditFragment))
                        )
                    }

                    is MyPageAction.MyPageNavigationEvent.GoToSettingsEvent -> goToSettings()

                    is MyPageAction.MyPageNavigationEvent.GoToDeliveryListPage -> {
                        // Unlike goToDeliverySearch, this carries the order state from the effect.
                        // The source label stays null.
                        get<FragmentNavigationHandler>().sendGlobalEvent(NavigationEvent3.GoToDeliverySearchEvent(null, event.orderStateId))
                    }

                    is MyPageAction.MyPageNavigationEvent.GoToMenuDetailPage -> {
                        // The banner list comes with the effect, so goToMenuDetail uses the
                        // banners the view model had when it emitted the event, not the list
                        // currently shown.
                        goToMenuDetail(event.menuItemType, event.isGuest, event.banners)
                    }

                    is MyPageAction.RequestAppUpdate -> {
                        // Writes the requested update flag into the activity's screenRefresh
                        // holder. Whatever observes it there acts on the update.
                        activityViewModel.screenRefresh.value = event.isUpdate
                    }

                    is MyPageAction.MyPageNavigationEvent.ShowKakaoChannelDialogEvent -> {
                        // Opens a two-button confirm dialog through the navigation handler. The
                        // trailing lambda receives the dialog's result bundle.
                        navigationEventHandler.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(
                                    contentText = "예시상점 카톡으로 연결됩니다.\n친구 추가하고 문의해 주세요.",
                                    confirmText = "확인",
                                    cancelText = "취소"
                                )
                            ) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    // The channel opens only when the result bundle has "isResult"
                                    // set to true. A missing key counts as cancel.
                                    webNavigationHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataB)
                                }
                            }
                        )
                    }

                    is MyPageAction.MyPageNavigationEvent.CallCustomerCenterEvent -> {
                        // Builds a tel: URI from the string resource and hands it to the web
                        // handler to start a call.
                        webNavigationHandler.sendGlobalEvent(
                            NavigationEvent2.GoToCallEvent("tel:" + context.getString(R.string.zenvarel_call_number))
                        )
                    }

                    else -> AppLogger.d("effect not found GetAllRequiredData")
                }
            }.collect()
        }
    }

    /**
     * Builds the member layout as one lazy column of sections divided by SectionSpacer rows. The
     * stats, order status, menu, version and contact rows are always part of it, and the
     * old-member, banner and recent-product sections appear only when their flag or list allows.
     * It gets every value and callback as parameters and reads no state itself; only the
     * old-member and product rows use the screen's tracker.
     */
    @Composable
    fun MemberContent(
        userName: String,
        userPoint: Long,
        userCouponCount: Int,
        userAvailableReviewCount: Int,
        orderStates: List<OrderStatus>,
        menuItems: List<BannerData>?,
        isVisibleBubble: Boolean,
        isVisibleOldMemberNo: Boolean,
        recentProducts: List<MenuItemData.OptionGroup>,
        myPageBean: TextsData.DataEntity.ServiceCenterBean.MyPageBean?,
        isUpdateAvailable: Boolean,
        pointBadgeImageUrl: String,
        startUpdate: () -> Unit,
        goToBookMarkListener: () -> Unit,
        goToDeliveryDetailListener: () -> Unit,
        goToProfileEdit: () -> Unit,
        menuItemClick: (MyMenuItemType) -> Unit,
        orderStateClickListener: (Int, String) -> Unit
    ) {
        // Remembered per layout. The banner row receives it, so it can react to this list's scroll
        // position.
        val listState = rememberCoreLazyListState()
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            state = listState
        ) {
            // Every member row sits inside this check, so with an empty orderStates list the
            // column has no items at all.
            if (orderStates.isNotEmpty()) {
                item {
                    InfoSectionItemContent(
                        userName = userName,
                        goToProfileEdit = goToProfileEdit,
                    )
                }
                item {
                    UserStateItem(
                        userPoint = userPoint,
                        userCouponCount = userCouponCount,
                        userAvailableReviewCount = userAvailableReviewCount,
                        isVisibleBubble = isVisibleBubble,
                        pointBadgeImageUrl = pointBadgeImageUrl,
                        menuItemClick = menuItemClick
                    )
                }
                // Each optional section below adds its own trailing spacer, so a skipped section
                // never leaves two spacers next to each other.
                item { SectionSpacer() }
                item {
                    OrderStateItem(
                        orderItems = orderStates,
                        goToDeliveryDetailListener = goToDeliveryDetailListener,
                        orderCategoryClick = orderStateClickListener
                    )
                }
                item { SectionSpacer() }
                // The old-member row and its spacer appear only when the state flag is true.
                if (isVisibleOldMemberNo) {
                    item {
                        OldMemberItemContent(
                            tracker = tracker,
                        )
                    }
                    item { SectionSpacer() }
                }
                // Covers both null and empty. Either case drops the banner row and its spacer.
                if (!menuItems.isNullOrEmpty()) {
                    // A fixed key keeps the banner item's remembered state attached to it when the
                    // rows above it appear or disappear.
                    item(key = "myPageBanner") {
                        MyPageBannerItemContent(
                            items = menuItems,
                            menuItemClick = menuItemClick,
                            listState = listState
                        )
                    }
                    item { SectionSpacer() }
                }
                // Recent products appear only when there is at least one. The bookmark callback
                // opens the recently viewed products page through goToBookMark.
                if (recentProducts.isNotEmpty()) {
                    item {
                        ProductListItem(
                            items = recentProducts,
                            goToBookMarkListener = goToBookMarkListener,
                            tracker = tracker
                        )
                    }
                    item { SectionSpacer() }
                }
                item {
                    MyPageMenuItemContent(
                        menuItemClick = menuItemClick
                    )
                }
                item { SectionSpacer() }
                item {
                    AppVersionItem(
                        isUpdateAvailable = isUpdateAvailable,
                        startUpdate = startUpdate
                    )
                }
                item { SectionSpacer() }
                item {
                    // The kakao and call buttons are bound to onKakao and onCall, which report the
                    // tap to the view model. The dialog or call itself arrives later as an effect.
                    ContactButtons(
                        bean = myPageBean,
                        kakaoClickListener = ::onKakao,
                        callClickListener = ::onCall
                    )
                }
                item { SectionSpacer() }
            }
        }
    }

    /**
     * Builds the guest layout. It has the same banner, recent product, menu, version and contact
     * sections as the member layout, but shows a coupon pack sign-up row in place of the member's
     * stats, and adds a marketing switch and the two terms rows. Unlike the member layout,
     * scroll-to-top is enabled here.
     */
    @Composable
    fun GuestContent(
        menuItems: List<BannerData>?,
        recentProducts: List<MenuItemData.OptionGroup>,
        myPageBean: TextsData.DataEntity.ServiceCenterBean.MyPageBean?,
        isAgreeNotification: Boolean,
        isVisibleBubble: Boolean,
        isUpdateAvailable: Boolean,
        pointBadgeImageUrl: String,
        startUpdate: () -> Unit,
        goToBookMarkListener: () -> Unit,
        goToLogin: () -> Unit,
        goToJoin: () -> Unit,
        marketingSwitchEvent: () -> Unit,
        menuItemClickListener: (MyMenuItemType) -> Unit
    ) {
        val listState = rememberCoreLazyListState()
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            isScrollToTopEnabled = true,
            state = listState
        ) {
            // Every guest row depends on this check. Null banners leave the column empty, while an
            // empty list still shows everything except the banner row.
            if (menuItems != null) {
                // This leading spacer stays even when the banner list is empty, so the coupon pack
                // row then sits directly under it.
                item { SectionSpacer() }
                // Same fixed key as the member banner, with the same effect on item state.
                if (menuItems.isNotEmpty()) {
                    item(key = "myPageBanner") {
                        MyPageBannerItemContent(
                            items = menuItems,
                            menuItemClick = menuItemClickListener,
                            listState = listState
                        )
                    }
                }

                item {
                    // Guests get login and join entry points here. Both go through the view model,
                    // not straight to a popup.
                    CouponPackItem(
                        isVisibleBubble = isVisibleBubble,
                        pointBadgeImageUrl = pointBadgeImageUrl,
                        tracker = tracker,
                        goToLogin = goToLogin,
                        goToJoin = goToJoin
                    )
                }
                item { SectionSpacer() }

                if (recentProducts.isNotEmpty()) {
                    item {
                        ProductListItem(
                            items = recentProducts,
                            goToBookMarkListener = goToBookMarkListener,
                            tracker = tracker
                        )
                    }
                    item { SectionSpacer() }
                }

                item {
                    MyPageMenuItemContent(
                        menuItemClick = menuItemClickListener
                    )
                }
                item { SectionSpacer() }

                item {
                    // The switch only reports taps through marketingSwitchEvent. The on/off value
                    // shown comes from isAgreeNotification in state.
                    MarketingItem(
                        isAgreeNotification = isAgreeNotification,
                        marketingSwitchEvent = marketingSwitchEvent
                    )
                }
                item { SectionSpacer() }

                item {
                    // The two terms rows and the version row follow each other with no spacer
                    // between them.
                    PersonalInfoTermsItem(
                        menuItemClick = menuItemClickListener
                    )
                }

                item {
                    TermsOfServiceItem(
                        menuItemClick = menuItemClickListener
                    )
                }

                item {
                    AppVersionItem(
                        isUpdateAvailable = isUpdateAvailable,
                        startUpdate = startUpdate
                    )
                }
                item { SectionSpacer() }

                item {
                    ContactButtons(
                        bean = myPageBean,
                        kakaoClickListener = ::onKakao,
                        callClickListener = ::onCall
                    )
                }
                item { SectionSpacer() }
            }
        }
    }

    /**
     * Returns the same instance given to the constructor, which the base screen uses in place of
     * the JvmName-renamed getter.
     */
    override fun getViewModel(): MyPageViewModel = viewModel

    override fun pageTrackerType(): PageTrackerType = PageInfo.MyPageMain

    /**
     * The same tracker is passed to the product and coupon pack rows, so page and row events share
     * one sink.
     */
    override fun getTracker(): AnalyticsSink {
        return tracker
    }

    private fun executeAppUpdate() {
        // A new UpdateButton instance is sent on every tap. The view model decides whether to emit
        // RequestAppUpdate.
        viewModel.sendEvent(MyPageEvent2.MenuEvent.UpdateButton())
    }

    private fun goToBookMark() {
        // Uses the view model's common navigation channel, like profile edit and invitation,
        // rather than a Koin handler.
        viewModel.sendCommonEvent(
            UiEvent.NavigationEvent.FragmentNavigation(
                PopupTransitionConfig(R.id.action_global_recentViewedProductComposeFragment)
            )
        )
    }

    /**
     * Opens delivery search with no source label and no order state. GoToDeliveryListPage instead
     * carries event.orderStateId.
     */
    private fun goToDeliverySearch() {
        // The handler is fetched from Koin on every call.
        get<FragmentNavigationHandler>()
            .sendGlobalEvent(NavigationEvent3.GoToDeliverySearchEvent(null, null))
    }

    private fun goToProfileEdit() {
        // Only reports the tap. Any navigation comes back as an effect handled in Effect.
        viewModel.sendEvent(MyPageEvent2.MenuEvent.ProfileMenuEvent)
    }

    private fun goToSettings() {
        // Same PageEvent that the Setting menu type sends in goToMenuDetail, so the gear icon and
        // the menu row open the same destination.
        get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.EmptyEventC)
    }

    private fun menuItemClickListener(type: MyPageMenuItemType) {
        // Every menu, banner, stats and terms tap in both layouts comes through here. The view
        // model replies with GoToMenuDetailPage, which ends in goToMenuDetail.
        viewModel.sendEvent(MyPageEvent2.MenuEvent.MyMenu(type))
    }

    private fun goToLogin() {
        // Sends the same ProfileMenuEvent as goToProfileEdit. The screen only reports the tap here
        // and does no navigation itself.
        viewModel.sendEvent(MyPageEvent2.MenuEvent.ProfileMenuEvent)
    }

    private fun goToJoin() {
        viewModel.sendEvent(MyPageEvent2.MenuEvent.JoinMenuEvent)
    }

    private fun eventMarketingSwitchListener() {
        // Only reports the switch tap. The new value reaches the screen through
        // isAgreeNotification in state.
        viewModel.sendEvent(MyPageEvent2.MarketingEvent.MarketingObjectEvent)
    }

    fun onKakao() {
        // Public so it can be passed as a function reference to ContactButtons. The confirm dialog
        // opens when the view model emits ShowKakaoChannelDialogEvent.
        viewModel.sendEvent(MyPageEvent2.MenuEvent.SendEventClick)
    }

    fun onCall() {
        viewModel.sendEvent(MyPageEvent2.MenuEvent.SendCallClick)
    }

    private fun orderStateClickListener(orderState: Int, isOldMember: String) {
        // The tapped index is converted to its decimal string as statusGroup, so index 2 becomes
        // "2". The name argument is not used in the event.
        get<MyPageNavigationHandler>()
            .sendGlobalEvent(PageEvent.GoToOrderStateEvent(statusGroup = orderState.toString()))
    }

    /**
     * Maps a menu type to one destination. The guest flag decides whether the delivery and cart
     * events carry a source label. All three handlers are resolved on every call, even when the
     * chosen branch uses only one of them or none.
     */
    private fun goToMenuDetail(type: MyPageMenuItemType, isGuest: Boolean, banners: List<BannerData>?) {
        val myPageNavigationHandler: MyPageNavigationHandler = get()
        val webNavigationHandler: WebNavigationHandler = get()
        val deepLinkHandler: DeepLinkHandler = get()
        // 메뉴 종류에 따라 이동할 화면을 정합니다
        when (type) {
            // Members get a source label on delivery search and guests get null. The order state
            // is always null here.
            MyPageMenuItemType.Delivery -> get<FragmentNavigationHandler>().sendGlobalEvent(
                NavigationEvent3.GoToDeliverySearchEvent(if (isGuest) null else "마이페이지>주문/배송조회", null)
            )

            // Only members send the cart click label; for guests it is null.
            MyPageMenuItemType.Cart -> myPageNavigationHandler.sendGlobalEvent(
                PageEvent.GoToCartEvent(if (!isGuest) "MY > 장바구니 클릭" else null)
            )

            MyPageMenuItemType.Coupon -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventD)
            MyPageMenuItemType.Point -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventJ)
            MyPageMenuItemType.MyReview -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventH)
            MyPageMenuItemType.CustomerCenter -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventL)
            MyPageMenuItemType.Notice -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventA)
            MyPageMenuItemType.Faq -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventK)
            MyPageMenuItemType.Setting -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventC)
            MyPageMenuItemType.Event -> myPageNavigationHandler.sendGlobalEvent(PageEvent.EmptyEventF)
            // Wish list switches the activity's bottom tab instead of opening a new page.
            MyPageMenuItemType.WishList -> activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.BookMarkTab())
            // Only the first banner is used. With null or empty banners nothing opens.
            MyPageMenuItemType.Banner -> {
                // getOrNull(0) returns null for an empty list, and the safe call covers a null
                // list, so neither case throws.
                val banner = banners?.getOrNull(0)
                if (banner != null) {
                    deepLinkHandler.sendGlobalEvent(
                        NavigationEvent4.BannerEvent(banner.type, banner.link ?: banner.linkUrl)
                    )
                }
            }

            MyPageMenuItemType.Invitation -> viewModel.sendCommonEvent(
                UiEvent.NavigationEvent.FragmentNavigation(PopupTransitionConfig(R.id.action_global_invitationFragment))
            )
            // Both terms entries go through the web handler as events without data, so the
            // destination depends only on the event type.
            MyPageMenuItemType.PersonalTerm -> webNavigationHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataC)
            MyPageMenuItemType.Term -> webNavigationHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataD)
            // Sends the same event type as orderStateClickListener, with the fixed group "6" in
            // place of a tapped index.
            MyPageMenuItemType.CancelReturn -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToOrderStateEvent(statusGroup = "6"))
        }
    }
}
