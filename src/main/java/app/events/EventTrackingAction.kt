/*
 * Shares the fragment's event, then logs a tracking event whose keys depend on whether the event
 * body's name equals "이벤트". With no body data, an empty JSON object is logged.
 */
package app.events

import com.zenvarel.app.page.event_frag.legacy.EventPageFragment
import org.json.JSONObject
import app.common.ui.ShareHelper

internal class EventTrackingAction(val fragment: EventPageFragment) : () -> Unit {
    override fun invoke() {
        ShareHelper.shareEvent(
            fragment.activity,
            fragment.eventId
        ).also {
            JSONObject().apply {
                fragment.eventBodyData?.data?.run {

                    // Both branches put the fragment's event id and title, but under different key
                    // names.
                    if (name == "이벤트") {
                        put("이벤트번호", fragment.eventId)
                        put("이벤트명", title)
                    } else {
                        put("기획전번호", fragment.eventId)
                        put("기획전명", title)
                    }
                }
            }.let {
                fragment.getTrackerService().eventLogger.track(it)
            }
        }
    }
}
