/*
 * Holds the my-page screen state and turns view events into state changes or one-shot effects.
 * initialState builds MyPageState from stored preferences and the service-center data. initialData
 * clears the banners and order rows, and loadData then fills them. Guests get banners only, while
 * members also get order counts, a profile refresh and a RequestOldMemberNoAction call. Order
 * counts from fetchOrdersSelfCount are written into the OrderStatus constants, and those constants
 * become the orderStates list. handleEvents maps menu events to navigation effects on effectFlow
 * and SetStateEvent values to the matching state fields.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.lifecycle.viewModelScope
import app.dao.BrazeUserSettings
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import logging.Logger as DebugLog
import app.model.ApiResult
import app.model.response.MyProfileData
import app.model.response.OrderStateCountResponse
import app.model.response.OrderStatus
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.inject

class MyPageViewModel(
    val shopApi: ShopApi,
    val repository: OrderApi
) : FragmentEventViewModel() {

    /**
     * Fixed at true, so isComposeViewModel always answers true.
     */
    private val composeEnabled = true

    override fun isComposeViewModel(): Boolean {
        return composeEnabled
    }

    /**
     * 마케팅/광고 수신여부
     */
    private val pushTrackerLazy: BrazeUserSettings by inject()

    /**
     * Built lazily from the base class's state, so every access after the first returns the same
     * MyPageState instance.
     */
    val uiState: MyPageState by lazy { state<MyPageState>() }

    override fun initialState(): MyPageState {
        val myPage = dataManager.dataTable.serviceCenter?.my_page
        // Arguments are positional and must match MyPageState's constructor order. The marketing
        // flag is true only when the stored int is exactly 1, so the disagree code 2 and the
        // missing default 0 both read as false. The nickname falls back to an empty string, and
        // myPage may be null when the service center has no my_page data.
        return MyPageState(
            mutableBrandiStateOf(isGuest),
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(),
            mutableBrandiStateOf(dataManager.repository.preferences.getInt("is_push_marketing_event_for_guest", 0) == 1),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(dataManager.repository.preferences.getString(" user_nickname", null) ?: ""),
            mutableBrandiStateOf(0L),
            mutableBrandiStateOf(0),
            mutableBrandiStateOf(0),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(dataManager.dataTable.prefs.getString("pointbadge_android", "")),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(myPage)
        )
    }

    override fun initialData() {
        // More-to-load is enabled only for members, and a successful order-count fetch turns it
        // off again.
        enableMoreToLoad(!isGuest)
        clear(uiState.banners)
        // Clearing orderStates here makes the empty check in loadData fetch the order counts again
        // on the next load.
        clear(uiState.orderStates)
    }

    override fun loadData() {
        if (isGuest) {
            viewModelScope.launch {
                getMyBanners()
            }
        } else {
            // The order counts are fetched only while the list is empty.
            if (value(uiState.orderStates).isEmpty()) getOrderStateCount()
            viewModelScope.launch { getMyBanners() }
            // Constructed with this view model and invoked at once in its own coroutine,
            // separately from the banner and profile requests.
            viewModelScope.launch { RequestOldMemberNoAction(this@MyPageViewModel)() }
            viewModelScope.launch {
                shopApi.fetchUserInfo().collectLatest { data ->
                    if (data is ApiResult.Error) setErrorState(data)
                    // The profile answer keeps the stored member and the shown name current.
                    ((data as? ApiResult.Success<*>)?.data as? MyProfileData)?.data?.let { user ->
                        dataManager.repository.saveUser(user)
                        // The name falls back in order. A null nickname with name "Kim" shows
                        // "Kim", and if both are null the current shown name is kept.
                        sendState(uiState.userName) { user.nickname ?: user.name ?: it }
                    }
                }
            }
        }
    }

    private fun getOrderStateCount() {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (repository.fetchOrdersSelfCount() as Flow<ApiResult<OrderStateCountResponse>>).systemError().loading().collectLatest { response ->
                when (response) {
                    is ApiResult.Success -> {
                        // A success with null data skips the refill but still turns off
                        // more-to-load below.
                        response.data?.let { data ->
                            val orderStates = OrderStatus.values()
                            // Entries are sorted by id and paired with OrderStatus constants by
                            // position. With ids 5, 2 and 9, the first constant gets id 2, the
                            // second gets 5 and the third gets 9. Extra entries past the number of
                            // constants are dropped. Constants past the number of entries keep
                            // whatever code, label and pending values they already held.
                            data.data
                                .sortedBy { it.id }
                                .forEachIndexed { index, orderStateData ->
                                    orderStates.getOrNull(index)?.apply {
                                        code = orderStateData.id
                                        label = orderStateData.name
                                        pending = orderStateData.count
                                    }
                                }
                            // Replaces the rows with every OrderStatus constant, filled or not.
                            clear(uiState.orderStates)
                            // The constants themselves are stored, so the rows share the values
                            // written into them above.
                            addAll(uiState.orderStates, orderStates.asList())
                        }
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
        // Only sets the bubble flag. Nothing else in this class reads it.
        sendState(uiState.isVisibleBubble) { visible }
    }

    val effectFlow = effect<MyPageAction>()
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            /** 메뉴: 주문/배송 */
            is MyPageEvent2.MenuEvent.OrderMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToDeliveryListPage() }

            is MyPageEvent2.MenuEvent.OrderStateMenu -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToDeliveryListPage(event.orderStateId ?: 0) }

            /** 프로필: 로그인/회원정보 */
            is MyPageEvent2.MenuEvent.ProfileMenuEvent -> sendEffect {
                // The target is chosen when the effect is built: guests go to login, members to
                // profile edit.
                if (isGuest) MyPageAction.MyPageNavigationEvent.GoToLoginEvent else MyPageAction.MyPageNavigationEvent.GoToProfileEditEvent
            }

            is MyPageEvent2.MenuEvent.JoinMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToJoinEvent }

            /** 메뉴: 상태 메뉴 */
            is MyPageEvent2.MenuEvent.MyMenu -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToMenuDetailPage(event.menuItemType, isGuest, value(uiState.banners)) }

            is MyPageEvent2.MenuEvent.CouponMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToMenuDetailPage(MyPageMenuItemType.Coupon, isGuest, value(uiState.banners)) }

            is MyPageEvent2.MenuEvent.PointMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToMenuDetailPage(MyPageMenuItemType.Point, isGuest, value(uiState.banners)) }

            is MyPageEvent2.MenuEvent.QnaMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToMenuDetailPage(MyPageMenuItemType.CustomerCenter, isGuest, value(uiState.banners)) }

            /** 메뉴: MyPage 업데이트 버튼 */
            is MyPageEvent2.MenuEvent.UpdateButton -> sendEffect { MyPageAction.RequestAppUpdate(event.isUpdate) }

            /** 설정 버튼 */
            is MyPageEvent2.MenuEvent.LogoutMenuEvent -> sendEffect { MyPageAction.MyPageNavigationEvent.GoToSettingsEvent }

            /** 고객센터: 카카오톡 상담, 전화 */
            is MyPageEvent2.MenuEvent.SendEventClick -> sendEffect { MyPageAction.MyPageNavigationEvent.ShowKakaoChannelDialogEvent }

            is MyPageEvent2.MenuEvent.SendCallClick -> sendEffect { MyPageAction.MyPageNavigationEvent.CallCustomerCenterEvent }

            /** 마케팅/광고 수신 동의 */
            is MyPageEvent2.MarketingEvent.EventMarketingSwitch -> {
                val isAgree = event.isAgreeNotification
                // The push mode uses 1 for agree and 2 for disagree, the same codes passed to
                // setMarketingPushAlarm below. The switch is a guest's, read back at start from
                // is_push_marketing_event_for_guest.
                dataManager.repository.setPushMarketingEventForGuest(if (isAgree) 1 else 2)
                with(trackerService) {
                    JSONObject().put("\uC54C\uB9BC\uC218\uC2E0\uC5EC\uBD80", isAgree)
                }
                // The push setting gets the same 1 or 2 code that is stored for the guest above.
                pushTrackerLazy.setMarketingPushAlarm(if (isAgree) 1 else 2)
                pushTrackerLazy.setMarketingAgreeDate((System.currentTimeMillis() + (9 * 60 * 60 * 1000)) / 1000) // current time KST seconds
                // The shown switch is updated only after the code is stored and the push settings
                // are sent.
                sendState(uiState.isAgreeNotification) { event.isAgreeNotification }
            }

            /** 마케팅 스위치: 동의 여부에 따라 알림 설정 또는 동의 시트 */
            is MyPageEvent2.MarketingEvent.MarketingObjectEvent -> sendEffect { MyPageAction.MyPageSectionEvent.MyPageSectionEventDefault }

            /** 최근 본 상품 조회 (화면 복귀마다) */
            is MyPageEvent2.ClickEvent.ClickOrderEvent -> {
                // The fetched list replaces recentProducts as a whole on each event.
                val recentProductList = dataManager.helper.thirdTable.getExhibitionProducts(0L, 10L)
                sendState(uiState.recentProducts) { recentProductList }
            }

            /** my 정보 업데이트 */
            /** 포인트 업데이트 */
            is MyPageEvent2.SetStateEvent.SetUserPoint -> sendState(uiState.userPoint) { if (event.point == -1L) 0L else event.point }

            /** 쿠폰수 업데이트 */
            is MyPageEvent2.SetStateEvent.SetUserCouponCount -> sendState(uiState.userCouponCount) { if (event.couponCount == -1) 0 else event.couponCount }

            /** 리뷰수 업데이트 */
            is MyPageEvent2.SetStateEvent.SetAvailableReviewCount -> {
                // A positive review count also refreshes the order counts, which clears and
                // refills orderStates.
                if (event.reviewCount >= 1) {
                    // Launched under activeFlowJob. getOrderStateCount starts its own coroutine,
                    // so this only schedules the fetch.
                    viewModelScope.launch(activeFlowJob) { getOrderStateCount() }
                }
                // The count is stored whether or not the refresh above ran, and -1 again becomes
                // 0.
                sendState(uiState.userAvailableReviewCount) { if (event.reviewCount == -1) 0 else event.reviewCount }
            }

            /** 앱 업데이트 버튼 업데이트 */
            is MyPageEvent2.SetStateEvent.SetAppUpdateAvailable -> {
                DebugLog.d("## setUpdateAvailable : " + event.isUpdateAvailable)
                // The flag is only stored here. The update button event sends its own isUpdate
                // value as the effect.
                sendState(uiState.isUpdateAvailable) { event.isUpdateAvailable }
            }

            else -> {}
        }
    }
}
