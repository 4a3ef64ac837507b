package com.zenvarel.app.page.main_my_page_frag

import analytics.AnalyticsSink
import analytics.PageTrackerType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import appbar.CartIconButton
import appbar.MainTopAppBar
import appbar.SettingIconButton
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import base.CommonEvent
import core.base.CoreLazyColumn
import com.zenvarel.R
import com.zenvarel.app.page.web_act.WebActivity
import app.dialog.twobutton.TwoButtonDialogFragment
import direction.NavigationData
import event.ActivityEvent
import event.DeliveryEvent
import event.LinkEvent
import event.LoginEvent
import event.NavigationEvent
import app.event.PageEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import lazycolumn.rememberCoreLazyListState
import loading.CircularLoading
import logging.Logger as AppLogger
import app.page.MainViewModel
import app.model.response.BannerData
import app.model.response.OrderStatus
import model.ProductSection
import app.navigation.ActivityEventHandler
import app.navigation.DeepLinkHandler
import navigation.DialogNavigationHandler
import navigation.LoginNavigationHandler
import app.navigation.MyPageNavigationHandler
import app.navigation.NavigationEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.core.component.get
import px.BrandColors
import app.tracking.PageInfo
import app.tracking.UserTracker

class MyPageScreen(
    private val tracker: UserTracker,
    private val viewModel: MyPageViewModel,
    activityViewModel: MainViewModel
) : BaseComposeScreen() {

    @Composable
    override fun CreateBody() {
        Effect()

        val lifecycleOwner = LocalLifecycleOwner.current
        // Resolved against the hosting context's store, so this MainViewModel is shared with
        // everything else scoped to that owner. LocalContext must be a ViewModelStoreOwner, or the
        // cast throws ClassCastException.
        val activityViewModel: MainViewModel =
            koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)

        // The key is the observed LiveData value, so this effect restarts each time userInfo
        // emits. Inside, the current value is read again from the LiveData instead of using the
        // key.
        LaunchedEffect(activityViewModel.userInfo.observeAsState().value) {
            val userInfo = activityViewModel.userInfo.value
            // 값이 null 이 아닐 때만 전달합니다
            if (!arrayOf(userInfo).contains(null)) {
                viewModel.sendEvent(MyPageAction.Update.UserInfo(userInfo!!))
            }
        }
        // Keyed to lifecycleOwner and removed in onDispose, so each owner has exactly one observer
        // and the old owner's observer is detached. Every resume reloads the page state and asks
        // the activity view model to refresh user info.
        DisposableEffect(lifecycleOwner) {
            val observer = object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    viewModel.onResume()
                    activityViewModel.refreshUserInfo()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        val state = viewModel.uiState
        // The point, coupon and review effects exist only in the member branch. They start when
        // the user is a member and are cancelled when this branch leaves the composition.
        if (getStateValue(state.isGuest)) {
            GuestContent(
                menuItems = getStateList(state.banners),
                recentProducts = getStateList(state.recentProducts),
                myPageBean = getStateValue(state.myPageData),
                isAgreeNotification = getStateValue(state.isAgreeNotification),
                isVisibleBubble = getStateValue(state.isVisibleBubble),
                isUpdateAvailable = getStateValue(state.isUpdateAvailable),
                pointBadgeImageUrl = getStateValue(state.pointBadgeImageUrl),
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
            // Each effect restarts when the collected flow value changes; the initial 0 counts
            // until the first emission. It then forwards the view model's current property, not
            // the collected value.
            LaunchedEffect(activityViewModel.pointFlow.collectAsState(initial = 0L).value) {
                viewModel.sendEvent(MyPageAction.Update.Point(activityViewModel.point))
            }
            LaunchedEffect(activityViewModel.couponCountFlow.collectAsState(initial = 0).value) {
                viewModel.sendEvent(MyPageAction.Update.CouponCount(activityViewModel.couponCount))
            }
            LaunchedEffect(activityViewModel.reviewCountFlow.collectAsState(initial = 0).value) {
                viewModel.sendEvent(MyPageAction.Update.ReviewCount(activityViewModel.reviewCount))
            }
            MemberContent(
                userName = getStateValue(state.userName),
                userPoint = getStateValue(state.userPoint),
                userCouponCount = getStateValue(state.userCouponCount),
                userAvailableReviewCount = getStateValue(state.userAvailableReviewCount),
                orderStates = getStateList(state.orderStates),
                menuItems = getStateList(state.banners),
                isVisibleBubble = getStateValue(state.isVisibleBubble),
                isVisibleOldMemberNo = getStateValue(state.isVisibleOldMemberNo),
                recentProducts = getStateList(state.recentProducts),
                myPageBean = getStateValue(state.myPageData),
                isUpdateAvailable = getStateValue(state.isUpdateAvailable),
                pointBadgeImageUrl = getStateValue(state.pointBadgeImageUrl),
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
    override fun CreateScreen() {
        Box {
            MainTopAppBar(
                title = { MyPageTitle() },
                actions = {
                    if (!getStateValue(viewModel.uiState.isGuest)) {
                        SettingIconButton()
                    }
                    CartIconButton()
                }
            )
            // The spinner is centered over the app bar box until the base screen's isLoaded
            // becomes true.
            if (!isLoaded.value) {
                CircularLoading(
                    modifier = Modifier.align(Alignment.Center),
                    color = BrandColors.Primary,
                    strokeCap = StrokeCap.Round
                )
            }
        }
    }

    @Composable
    fun Effect() {
        val context = LocalContext.current
        val activityViewModel: MainViewModel =
            koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
        val navigationEventHandler: NavigationEventHandler = get()
        val activityEventHandler: ActivityEventHandler = get()
        val dialogNavigationHandler: DialogNavigationHandler = get()
        val loginNavigationHandler: LoginNavigationHandler = get()
        val myPageNavigationHandler: MyPageNavigationHandler = get()

        // Keyed on the flow instance, so collection starts once and survives recompositions. It is
        // cancelled when Effect leaves the composition. Effects not matched here are only logged.
        LaunchedEffect(viewModel.effectFlow) {
            viewModel.effectFlow.onEach { event ->
                when (event) {
                    is MyPageEffect.Navigation.GoToLoginEvent -> {
                        loginNavigationHandler.sendGlobalEvent(LoginEvent.Navigate.GoToLogin("마이페이지에서 로그인 클릭"))
                    }

                    is MyPageEffect.Navigation.GoToJoinEvent -> {
                        loginNavigationHandler.sendGlobalEvent(LoginEvent.Navigate.GoToJoin("마이페이지에서 회원가입 클릭"))
                    }

                    is MyPageEffect.Navigation.GoToProfileEditEvent -> {
                        myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToProfileEditEvent)
                    }

                    is MyPageEffect.Navigation.GoToDeliveryListEvent -> {
                        navigationEventHandler.sendGlobalEvent(DeliveryEvent.GoToDeliverySearchEvent(null, event.orderStateId))
                    }

                    is MyPageEffect.Navigation.GoToMenuDetailEvent -> {
                        goToMenuDetail(event.menuItemType, event.isGuest, event.banners)
                    }

                    is MyPageEffect.AppUpdateRequest -> {
                        // This effect does not navigate. It writes isUpdate into the
                        // activity-scoped screenRefresh state.
                        activityViewModel.screenRefresh.value = event.isUpdate
                    }

                    is MyPageEffect.Navigation.ShowKakaoChannelDialogEvent -> {
                        dialogNavigationHandler.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(
                                    contentText = "예시상점 카톡으로 연결됩니다.\n친구 추가하고 문의해 주세요.",
                                    confirmText = "확인",
                                    cancelText = "취소"
                                )
                            ) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    // The intent opens only when the result bundle has "isResult"
                                    // set to true. A missing key counts as cancel.
                                    context.startActivity(WebActivity.createKakaoChannelIntent())
                                }
                            }
                        )
                    }

                    is MyPageEffect.Navigation.CallCustomerCenterEvent -> {
                        activityEventHandler.sendGlobalEvent(
                            ActivityEvent.CallPhone(context.getString(R.string.zenvarel_call_number))
                        )
                    }

                    else -> AppLogger.d("effect not found GetAllRequiredData")
                }
            }.collect()
        }
    }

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
        recentProducts: List<ProductSection.MenuItemData>,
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
        val listState = rememberCoreLazyListState()
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            state = listState
        ) {
            // For members, every row depends on orderStates being non-empty. With an empty list
            // the column has no items at all.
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
                item { SectionSpacer() }
                item {
                    OrderStateItem(
                        orderItems = orderStates,
                        goToDeliveryDetailListener = goToDeliveryDetailListener,
                        orderCategoryClick = orderStateClickListener
                    )
                }
                item { SectionSpacer() }
                // The old-member row and its spacer appear only when isVisibleOldMemberNo is true.
                if (isVisibleOldMemberNo) {
                    item {
                        OldMemberItemContent(
                            tracker = tracker,
                        )
                    }
                    item { SectionSpacer() }
                }
                // Banner row and spacer are added only when the list has entries. The fixed key
                // keeps the row's identity stable while rows above it appear or disappear.
                if (!menuItems.isNullOrEmpty()) {
                    item(key = "myPageBanner") {
                        MyPageBannerItemContent(
                            items = menuItems,
                            menuItemClick = menuItemClick,
                            listState = listState
                        )
                    }
                    item { SectionSpacer() }
                }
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
                    CustomerCenterItem(
                        myPageData = myPageBean,
                        tracker = tracker
                    )
                }
                item { SectionSpacer() }
            }
        }
    }

    @Composable
    fun GuestContent(
        menuItems: List<BannerData>?,
        recentProducts: List<ProductSection.MenuItemData>,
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
        // SideEffect runs after every successful recomposition of GuestContent. BannerLoaded is
        // therefore sent on each recomposition while menuItems is non-null, not just once.
        SideEffect {
            if (menuItems != null) {
                viewModel.sendEvent(MyPageAction.Load.BannerLoaded)
            }
        }
        val listState = rememberCoreLazyListState()
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            showScrollToTop = true,
            reverseLayout = false,
            state = listState
        ) {
            // A null menuItems leaves the guest list completely empty. An empty non-null list
            // still renders every other row, just without the banner row.
            if (menuItems != null) {
                item { SectionSpacer() }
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
                    MarketingItem(
                        isAgreeNotification = isAgreeNotification,
                        marketingSwitchEvent = marketingSwitchEvent
                    )
                }
                item { SectionSpacer() }

                item {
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
                    CustomerCenterItem(
                        myPageData = myPageBean,
                        tracker = tracker
                    )
                }
                item { SectionSpacer() }
            }
        }
    }

    override fun getBaseViewModel(): BaseMviViewModel = viewModel

    override val pageType: PageTrackerType
        get() = PageInfo.MyPageMain

    override fun getTracker(): AnalyticsSink {
        return tracker
    }

    /**
     * Update clicks go through the view model, which answers with AppUpdateRequest in Effect.
     */
    private fun executeAppUpdate() {
        viewModel.sendEvent(MyPageAction.Click.ExecuteAppUpdate())
    }

    /**
     * Navigates through the common event with a global action id rather than through a
     * MyPageAction.
     */
    private fun goToBookMark() {
        viewModel.sendCommonEvent(
            CommonEvent.Navigation.Navigate(
                NavigationData(R.id.action_global_recentViewedProductComposeFragment)
            )
        )
    }

    /**
     * Opens delivery search with no source label and no order state. GoToDeliveryListEvent instead
     * carries event.orderStateId.
     */
    private fun goToDeliverySearch() {
        get<NavigationEventHandler>()
            .sendGlobalEvent(DeliveryEvent.GoToDeliverySearchEvent(null, null))
    }

    private fun goToProfileEdit() {
        viewModel.sendEvent(MyPageAction.Click.GoToProfileEdit)
    }

    private fun menuItemClickListener(type: MyMenuItemType) {
        viewModel.sendEvent(MyPageAction.Click.MenuItemSelect(type))
    }

    private fun goToLogin() {
        viewModel.sendEvent(MyPageAction.Click.GoToLogin)
    }

    private fun goToJoin() {
        viewModel.sendEvent(MyPageAction.Click.GoToJoin)
    }

    private fun eventMarketingSwitchListener() {
        viewModel.sendEvent(MyPageAction.Click.MarketingSwitch)
    }

    private fun orderStateClickListener(orderState: Int, isOldMember: String) {
        // The order-state index is sent as its decimal string, so 2 becomes "2".
        get<MyPageNavigationHandler>()
            .sendGlobalEvent(PageEvent.GoToOrderStateEvent(orderState.toString()))
    }

    private fun goToMenuDetail(type: MyMenuItemType, isGuest: Boolean, banners: List<BannerData>?) {
        val myPageNavigationHandler: MyPageNavigationHandler = get()
        val navigationEventHandler: NavigationEventHandler = get()
        val deepLinkHandler: DeepLinkHandler = get()
        // 메뉴 순서(ordinal)에 따라 이동할 화면을 정합니다
        when (type.ordinal) {
            // Guests send a null source label and members send a fixed label. The cart branch
            // below follows the same rule.
            1 -> navigationEventHandler.sendGlobalEvent(
                DeliveryEvent.GoToDeliverySearchEvent(if (isGuest) null else "마이페이지>주문/배송조회", null)
            )

            2 -> myPageNavigationHandler.sendGlobalEvent(
                PageEvent.GoToCartEvent(if (!isGuest) "MY > 장바구니 클릭" else null)
            )

            3 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToCouponEvent)
            5 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToPointEvent)
            6 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToReviewEvent)
            7 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToInquiryEvent)
            8 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToNoticeEvent)
            9 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToFaqEvent)
            10 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToSettingEvent)
            11 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToEventListEvent)
            12 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToWishListEvent)
            // Only the first banner is used. With null or empty banners nothing opens. A missing
            // link URL or title is passed on as an empty string rather than skipping the banner.
            13 -> {
                val banner = banners?.getOrNull(0)
                if (banner != null) {
                    deepLinkHandler.sendGlobalEvent(
                        LinkEvent.OpenLink(banner.linkUrl ?: "", banner.linkTitle ?: "")
                    )
                }
            }

            15 -> myPageNavigationHandler.sendGlobalEvent(PageEvent.GoToCancelReturnEvent)
            else -> {}
        }
    }
}
