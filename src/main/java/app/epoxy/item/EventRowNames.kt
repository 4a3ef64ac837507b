package app.epoxy.item

import android.webkit.WebView
import app.databinding.EventBinding
import app.model.response.CategoryData
import app.model.response.CouponListData
import app.model.response.EventBodyData
import app.tracking.UserTracker
import com.braze.models.outgoing.BrazeProperties
import com.zenvarel.app.base.database.DataBaseHelper
import com.zenvarel.app.view.EventWebView
import org.koin.core.component.get

/** The names the event page's rows (OrderItemModel and its helpers) read. */

/** The event body's kind, read from its `type`. */
val EventBodyData.DataBean.typeEvent: EventBodyData.DataBean.TypeEvent?
    get() = getTypeEvent()

/** The category table. */
val DataBaseHelper.categoryDao get() = secondTable

/** A category whose colour code tints its coupon cards (the colour filter flag). */
val CategoryData.colored: Boolean get() = use_color_filter

/** The category a "T040" (category) coupon target names. */
val CouponListData.DataBean.TargetBean.targetId: String? get() = categoryId

val OrderItemModel.userTracker: UserTracker get() = get()

/** Logs a script event of the event page under [event], with its data. */
fun UserTracker.track(event: String, data: String?) {
    if (data == null) {
        eventLogger.sendEvent(event)
    } else {
        eventLogger.sendEventWithProperties(event, BrazeProperties().addProperty("data", data))
    }
}

/** Loads event HTML as EventWebView shows it. */
fun WebView.loadData(html: String) = loadData(html, "text/html;charset=utf-8", "utf-8")

val EventBinding.wvEvent: EventWebView get() = eventWebView
