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
