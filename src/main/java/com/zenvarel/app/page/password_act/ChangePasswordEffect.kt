package com.zenvarel.app.page.password_act

import core.base.DeliveryEffectMarker

/**
 * The outcome of the change request, which the screen closes on when it succeeded.
 */
sealed class ChangePasswordEffect : DeliveryEffectMarker {
    data class ChangeResult(val isSuccess: Boolean) : ChangePasswordEffect()
}
