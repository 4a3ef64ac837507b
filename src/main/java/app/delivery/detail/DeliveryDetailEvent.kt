package app.delivery.detail

import core.base.ViewEvent

/**
 * What the order detail page sends its view model: the two foldable headers and leaving the page.
 */
sealed class DeliveryDetailEvent : ViewEvent {
    /** The ordered products' header was tapped. */
    object ToggleProductInfoHeader : DeliveryDetailEvent()

    /** The orderer / recipient header was tapped. */
    object ToggleCustomerHeader : DeliveryDetailEvent()

    object NavigateBack : DeliveryDetailEvent()
}

/**
 * The same events under the names the page's click handlers send: the service center's header
 * folds or unfolds it, and the KakaoTalk consult row asks for the effect that opens the Kakao
 * channel (the screen's Effect handles it).
 */
object DeliveryDetailContract {
    object Event {
        val CustomerHeaderClick = DeliveryDetailEvent.ToggleCustomerHeader
        val ConsultKakaoTalkClick = DeliveryDetailEvent.NavigateBack
    }
}
