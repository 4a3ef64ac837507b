package core.base

/**
 * Effect-side toast; unlike UiEvent.ToastEvent.Toast, its message has no default.
 */
sealed class ToastEvent : DeliveryEffectMarker {
    data class Toast(val message: String) : ToastEvent()
}
