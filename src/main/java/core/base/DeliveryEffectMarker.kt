package core.base

/**
 * Marker of a one-off side effect that a [BaseMviViewModel] sends to its screen (navigation,
 * toast, clipboard ...).
 */
interface DeliveryEffectMarker
