/*
 * Defines the events the notification screen sends to its view model. There are three click kinds,
 * carrying the tapped product, the link type or the whole alarm entry, and a count update.
 */
package com.zenvarel.app.page.main_my_page_frag.compose

import core.base.ViewEvent
import app.model.response.MyAlarmListData

sealed class NotificationEvent : ViewEvent {
    sealed class ClickEvent : NotificationEvent() {
        data class ClickProduct(val product: MyAlarmListData.DataBean.ProductBean) :
            ClickEvent()

        data class ClickLinkType(val linkType: MyAlarmListData.DataBean.StatusCode) :
            ClickEvent()

        data class ClickReviewWrite(val myAlarmData: MyAlarmListData.DataBean) : ClickEvent()
    }

    sealed class NotificationCountEvent : NotificationEvent() {
        /**
         * Carries the number of leading list entries that the screen marks as new.
         */
        data class NotificationNewCount(val newCount: Int) : NotificationCountEvent()
    }
}
