/*
 * A click action for a point button. A type of "PP", in any case, first logs an event through the
 * owner's view model. The button type's mapped code, the model's own button link and the event id
 * then go to the owner's click handler.
 */
package app.epoxy.item

import app.model.EventButtonType
import app.model.response.EventBodyData

class PointDownloadAction(
    private val pointItem: EventBodyData.DataBean.ButtonBean,
    private val owner: OrderItemModel,
    private val model: EventBodyData
) : () -> Unit {
    override fun invoke() {
        val button = pointItem
        // Point Download
        if (button.type.equals("PP", ignoreCase = true)) {
            owner.viewModelLazy.value.eventLogger.log("포인트 다운받다")
        }
        val buttonType = EventButtonType.from(button.type)
        // Without a click handler the action stops here, after any logging.
        val clickHandler = owner.clickHandler ?: return
        val data = model.data
        clickHandler.onOrderFailed(
            buttonType.code,
            data.button?.link, null, data.id
        )
    }
}
