package core.base

/**
 * Effect-side toast; unlike UiEvent.ToastEvent.ToastMessage, its message has no default.
 */
sealed class ToastEvent : DeliveryEffectMarker {
    data class ToastMessage(val message: String) : ToastEvent()
}
