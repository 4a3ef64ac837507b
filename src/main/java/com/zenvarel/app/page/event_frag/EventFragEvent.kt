package com.zenvarel.app.page.event_frag

import app.model.response.EventBodyData
import core.base.ViewEvent

/**
 * Events the event page sends to its view model (EventFragEffect.DestroyWebView is one too).
 */
abstract class EventFragEvent : ViewEvent {

    sealed class TagEvent : EventFragEvent() {
        /**
         * A tag chip was picked; the view model reloads the products of that tag.
         */
        data class ChangeTagEvent(val selectTags: EventBodyData.DataBean.TagBean) : TagEvent()
    }

    /**
     * Shows or hides the share sheet.
     */
    data class ShareBottomDialogEvent(val isShow: Boolean) : EventFragEvent()
}
