package app.interaction

/**
 * An [InteractionBase] representing that a [Press] interaction was cancelled.
 *
 * @param press the [Press] that was cancelled.
 */
class PressCancel(
    val press: Press
) : InteractionBase
