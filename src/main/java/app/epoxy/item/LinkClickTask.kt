/*
 * Runnable that logs a link-type click and then acts on the link for the owner's item. Types
 * containing CD or PP find the coupon data entry whose value matches and pass its list to the
 * owner's click handler. AAA types share the event through the Kakao share client. Any other type
 * passes value and the item id. When owner.item is null, only the log step runs.
 */
package app.epoxy.item

import app.common.text.normalize
import app.common.ui.ShareErrorHandler
import app.databinding.EventBinding
import app.util.LinkClickCode
import com.kakao.sdk.share.ShareClient
import app.tracking.BrazeTracker
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import com.zenvarel.RootApplication
import org.json.JSONObject

class LinkClickTask(
    private val owner: OrderItemModel,
    private val type: String,
    private val value: String,
    private val binding: EventBinding,
) : Runnable {

    override fun run() {
        val context = binding.wvEvent.context
        val userTracker = owner.userTracker
        // The type is normalized before the LinkClickCode.of conversion; the same conversion is repeated for
        // the click handler calls.
        val linkType = LinkClickCode.of(normalize(type))
        JSONObject()
            .put("링크타입", linkType)
        AppboyProperties().apply {
            addProperty("링크타입 종류", linkType)
        }.also { logProperties ->
            if (userTracker?.eventLogger != null) {
                userTracker.eventLogger.sendEventWithProperties("링크타입 클릭하다", logProperties)
            }
        }
        owner.item?.run {
            // Substring checks run in this order, so a type containing both CD and AAA takes the
            // coupon branch.
            if (type.contains("CD") || type.contains("PP")) {
                if (type.contains("PP") && userTracker != null) {
                    userTracker.eventLogger?.sendEvent("포인트 다운받다")
                }
                data.htmlCouponData.run {
                    // The ?: return leaves run entirely, so the handler is not called when no
                    // entry matches or the list is empty.
                    indices.firstOrNull { value == this[it].value }
                        ?: return
                }.also { index ->
                    data.htmlCouponData.apply {
                        owner.clickHandler?.onOrderFailed(
                            LinkClickCode.of(normalize(type)),
                            this[index].list,
                            null,
                            null
                        )
                    }
                }
            } else if (type.contains("AAA")) {
                // The release flag picks which site code is used; it is parsed with toLong for
                // shareCustom.
                val siteCode =
                    if (RootApplication.FeatureFlags.isRelease()) {
                        "64883"
                    } else {
                        "69213"
                    }
                val map = HashMap<String, String>()
                // Null item fields become empty strings; the Android and iOS ids differ only by
                // the leading slash.
                map["Title"] = data.title ?: ""
                map["THU"] = data.bannerImageUrl ?: ""
                map["Description"] = data.text ?: ""
                map["EventIdAndroid"] = "event/${data.id}"
                map["EventIdiOS"] = "/event/${data.id}"
                ShareClient.instance
                    .shareCustom(context, siteCode.toLong(), map, ShareErrorHandler(context))
            } else {
                owner.clickHandler?.onOrderFailed(
                    LinkClickCode.of(normalize(type)),
                    value,
                    null,
                    data.id
                )
            }
        }
    }
}
