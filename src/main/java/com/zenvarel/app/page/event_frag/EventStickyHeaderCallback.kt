/*
 * Turns a tag tap in the sticky header into a ChangeTagEvent on the screen's view model and
 * ignores a null tag.
 */
package com.zenvarel.app.page.event_frag

import app.model.response.EventBodyData

class EventStickyHeaderCallback(
    private val screen: EventPageComposeScreen
) : (EventBodyData.DataBean.TagBean?) -> Unit {
    override fun invoke(tag: EventBodyData.DataBean.TagBean?) {
        tag?.let {
            screen.viewModel.sendEvent(
                EventFragEvent.TagEvent.ChangeTagEvent(
                    tag
                )
            )
        }
    }
}
