package com.zenvarel.app.page.event_frag

import core.base.ViewEvent

sealed class EventPageAction : ViewEvent {
    data class UpdateTextFiledValue(val textFieldValue: g2.f0_2
    ) : EventPageAction()

    data class Remove(val id: String) : EventPageAction()

    data class Add(val text: String) : EventPageAction()

    /**
     * The fragment sends this after a background refresh result and after NavigateToTopEffect.
     */
    object RefreshAction : EventPageAction()

    object ResetAction : EventPageAction()

}
