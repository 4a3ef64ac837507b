/*
 * Defines the one-off effects: showing a toast message, or no effect.
 */
package app.password

import core.base.DeliveryEffectMarker

sealed class PasswordEffect : DeliveryEffectMarker {
    data class ShowToast(val message: String) : PasswordEffect()

    object PasswordNoEffect : PasswordEffect()
}
