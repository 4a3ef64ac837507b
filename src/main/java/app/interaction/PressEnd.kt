package app.interaction

/**
 * Collectors remove exactly this press from their active list when this event arrives.
 */
final class PressEnd(
    val press: Press
) : InteractionBase
