/*
 * Defines the closed set of view events the my-page screen can emit, grouped into menu taps,
 * clicks, state updates and marketing actions. Because the root and every group are sealed, a when
 * over MyPageEvent2 or over one group can be exhaustive without an else branch.
 */
package com.zenvarel.app.page.main_my_page_frag

import core.base.ViewEvent

sealed class MyPageEvent2 : ViewEvent {

    sealed class MenuEvent : MyPageEvent2() {
        object ProfileMenuEvent : MenuEvent()
        object OrderMenuEvent : MenuEvent()
        object CouponMenuEvent : MenuEvent()
        object PointMenuEvent : MenuEvent()
        object QnaMenuEvent : MenuEvent()
        data class MyMenu(
            val menuItemType: MyPageMenuItemType,
        ) : MenuEvent()

        object LogoutMenuEvent : MenuEvent()
        object JoinMenuEvent : MenuEvent()
        object SendEventClick : MenuEvent()
        object SendCallClick : MenuEvent()
        /**
         * isUpdate defaults to true, so UpdateButton() equals UpdateButton(true).
         */
        data class UpdateButton(
            val isUpdate: Boolean = true,
        ) : MenuEvent()

        /**
         * orderStateId is nullable but defaults to 0, so a bare OrderStateMenu() carries 0 and
         * differs from OrderStateMenu(null).
         */
        data class OrderStateMenu(val orderStateId: Int? = 0) : MenuEvent()
    }

    sealed class ClickEvent : MyPageEvent2() {
        object ClickOrderEvent : ClickEvent()
        object ClickBannerEvent : ClickEvent()
    }

    sealed class SetStateEvent : MyPageEvent2() {
        data class SetAppUpdateAvailable(val isUpdateAvailable: Boolean) :
            SetStateEvent()

        data class SetAvailableReviewCount(val reviewCount: Int) : SetStateEvent()
        data class SetUserPoint(val point: Long) : SetStateEvent()
        data class SetUserCouponCount(val couponCount: Int) : SetStateEvent()
    }

    sealed class MarketingEvent : MyPageEvent2() {
        data class EventMarketingSwitch(val isAgreeNotification: Boolean) : MarketingEvent()
        object MarketingObjectEvent : MarketingEvent()
    }
}
