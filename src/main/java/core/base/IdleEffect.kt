package core.base

/**
 * Effect of [UiEvent.IdleEvent.IdleState]: the screen refreshes itself.
 */
sealed class IdleEffect : DeliveryEffectMarker {
    object Idle : IdleEffect()
}
