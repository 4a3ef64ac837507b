package com.zenvarel.app.page.main_my_page_frag

import androidx.lifecycle.viewModelScope
import app.dao.BrazeUserSettings
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import logging.Logger as DebugLog
import app.model.ApiResult
import app.model.response.ItemComparator
import app.model.response.OrderStatus
import core.base.BaseMviViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.inject

class MyPageViewModel(
    private val shopApi: ShopApi,
    private val repository: OrderApi
) :
    BaseMviViewModel<MyPageState, MyPageEvent2, MyPageAction>() {

    private val composeEnabled = true

    override fun isComposeViewModel(): Boolean {
        return composeEnabled
    }

    /**
     * 마케팅/광고 수신여부
     */
    private val pushTrackerLazy: BrazeUserSettings by inject()

    /**
     * Taken once at construction, so every handler below mutates this same state instance.
     */
    private val uiState = state() as MyPageState

    override fun initialState(): MyPageState {
        val myPage = dataManager.appVersion.serviceCenter.my_page
        return MyPageState(
            mutableBrandiStateOf(isGuest()),
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(),
            mutableBrandiStateOf(dataManager.userPreference.preferences.getInt("is_push_marketing_event_for_guest", 0) == 1),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(dataManager.userPreference.preferences.getString(" user_nickname", null) ?: ""),
            mutableBrandiStateOf(0L),
            mutableBrandiStateOf(0),
            mutableBrandiStateOf(0),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(dataManager.appVersion.preferences.getString("pointbadge_android", "")),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(myPage)
        )
    }

    override fun initialData() {
        // Guests never get more-to-load. Members start enabled until order counts load.
        enableMoreToLoad(!isGuest())
        clear(uiState.banners)
        clear(uiState.orderStates)
    }

    override fun loadData() {
        if (isGuest()) {
            viewModelScope.launch {
                loadDataCollapseIfHasException()
            }
        } else {
            // The order counts are fetched only while the list is empty, because
            // getOrderStateCount appends rather than replaces.
            if (value(uiState.orderStates).isEmpty()) getOrderStateCount()
            viewModelScope.launch { loadDataCollapseIfHasException() }
            viewModelScope.launch {
                shopApi.fetchUserInfo().collectLatest { data ->
                    if (data is ApiResult.Error) setErrorState(data)
                }
            }
        }
    }

    private fun getOrderStateCount() {
        viewModelScope.launch {
            loading(systemError(repository.fetchPendingOrders())).collectLatest { response ->
                when (response) {
                    is ApiResult.Success<*> -> {
                        response.data?.let { data ->
                            val orderStates = OrderStatus.values()
                            // Sorted entries fill OrderStatus constants by position. Entries
                            // beyond the enum's size are dropped, and constants with no matching
                            // entry keep their earlier values. The constants are shared
                            // singletons, so these writes persist across calls.
                            data.data
                                .sortedWith(ItemComparator())
                                .forEachIndexed { index, orderStateData ->
                                    orderStates.getOrNull(index)?.apply {
                                        code = orderStateData.id
                                        label = orderStateData.name
                                        pending = orderStateData.count
                                    }
                                }
                            // Appends every OrderStatus constant, filled or not. Calling this
                            // again without clearing the list duplicates the rows.
                            addAll(uiState.orderStates, orderStates.asList())
                        }
                        // Paging is switched off only on success. On an error, the earlier setting
                        // from initialData stays.
                        enableMoreToLoad(false)
                    }

                    is ApiResult.Error -> {
                        setErrorState(response)
                    }

                    else -> {}
                }
            }
        }
    }

    fun setMarketingObjectVisible(visible: Boolean) {
        sendState(uiState.isMarketingObjectVisible) { visible }
    }

    private val effectFlow = effect()
    override fun handleEvents(event: MyPageEvent2) {
        when (event) {
            /** 메뉴: 주문/배송 */
            is MyPageEvent2.MenuEvent.OrderStateMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToOrderStateEvent }

            /** 프로필: 로그인/회원정보 */
            is MyPageEvent2.MenuEvent.ProfileMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToLoginEvent }

            /** 메뉴: 상태 메뉴 */
            is MyPageEvent2.MenuEvent.MyMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToMenuDetailEvent(event.menuItemType, isGuest(), value(uiState.banners)) }

            is MyPageEvent2.MenuEvent.SectionMenuEvent -> sendEffect { MyPageAction.MyPageSectionEvent.MyPageSectionEventDefault }

            is MyPageEvent2.MenuEvent.NoticeMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToNoticeEvent() }

            /** 메뉴: MyPage 업데이트 버튼 */
            is MyPageEvent2.MenuEvent.UpdateButtonEvent -> sendEffect { MyPageAction.AppUpdateRequest(event.isUpdate) }

            /** 배너 클릭 */
            is MyPageEvent2.MenuEvent.ClickBannerEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToCartEvent }

            /** 설정 버튼 */
            is MyPageEvent2.MenuEvent.LogoutMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToSettingsEvent }

            is MyPageEvent2.MenuEvent.CouponMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToCouponEvent }

            /** 마케팅/광고 수신 동의 */
            is MyPageEvent2.MarketingEvent.MarketingSwitchEvent -> {
                val isAgree = event.isAgreeNotification
                // The push mode uses 1 for agree and 2 for disagree, the same codes passed to
                // setMarketingPushAlarm below.
                dataManager.userPreference.setPushMode(if (isAgree) 1 else 2)
                with(trackerService) {
                    JSONObject().put("\uC54C\uB9BC\uC218\uC2E0\uC5EC\uBD80", isAgree)
                }
                pushTrackerLazy.setMarketingPushAlarm(if (isAgree) 1 else 2)
                // Offsets epoch millis by 9 hours (9 * 60 * 60 * 1000 = 32,400,000 ms) and then
                // divides by 1000, so the stored value is in seconds, not milliseconds.
                pushTrackerLazy.setMarketingAgreeDate((System.currentTimeMillis() + (9 * 60 * 60 * 1000)) / 1000) // current time KST seconds
                sendState(uiState.isAgreeNotification) { event.isAgreeNotification }
            }

            is MyPageEvent2.MarketingEvent.MarketingObjectEvent -> setMarketingObjectVisible(true)

            /** 주문 상태 수 조회 */
            is MyPageEvent2.LoadEvent.LoadOrderStateCountEvent -> getOrderStateCount()

            /** 최근 본 상품 조회 */
            is MyPageEvent2.LoadEvent.LoadRecentProductsEvent -> {
                // This is read directly inside handleEvents, on whatever thread delivered the
                // event, not inside a coroutine.
                val recentProductList = dataManager.database.recentProductDao.getRecentProducts(0L, 10L)
                sendState(uiState.recentProducts) { recentProductList }
            }

            /** my 정보 업데이트 */
            /** 포인트 업데이트 */
            is MyPageEvent2.SetStateEvent.SetUserPointEvent -> sendState(uiState.userPoint) { if (event.point == -1L) 0L else event.point }

            /** 쿠폰수 업데이트 */
            is MyPageEvent2.SetStateEvent.SetUserCouponCountEvent -> sendState(uiState.userCouponCount) { if (event.couponCount == -1) 0 else event.couponCount }

            /** 리뷰수 업데이트 */
            is MyPageEvent2.SetStateEvent.SetAvailableReviewCountEvent -> {
                // A positive review count also refreshes the order counts, which appends to
                // orderStates again.
                if (event.reviewCount >= 1) {
                    viewModelScope.launch(activeFlowJob) { getOrderStateCount() }
                }
                // The value -1 is mapped to 0. Any other negative value is passed through
                // unchanged.
                sendState(uiState.userAvailableReviewCount) { if (event.reviewCount == -1) 0 else event.reviewCount }
            }

            /** 앱 업데이트 버튼 업데이트 */
            is MyPageEvent2.SetStateEvent.SetAppUpdateAvailableEvent -> {
                val appUpdateInfo = event.appUpdateInfo
                DebugLog.d("## 1. setUpdateAvailable : " + appUpdateInfo.latestVersion)
                DebugLog.d("## 2. setUpdateAvailable : " + appUpdateInfo.isUpdateAvailable)
                DebugLog.d("## 3. setUpdateAvailable : " + appUpdateInfo.isForceUpdate)
                sendState(uiState.isUpdateAvailable) { appUpdateInfo.isUpdateAvailable }
            }

            else -> {}
        }
    }
}
