/*
 * Waits 100 milliseconds inside a coroutine, then calls a(null) on the d_2 passed to the
 * constructor.
 */
package app.compose.coupon

import app.relocation.d_2
import kotlinx.coroutines.delay

fun interface CouponRegisterDelayEffect {
    suspend operator fun invoke()
}

class CouponRegisterDelayEffectImpl(private val onTimeout: d_2) :
    CouponRegisterDelayEffect {
    override suspend fun invoke() {
        delay(100)
        onTimeout.a(null)
    }
}
