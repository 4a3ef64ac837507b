/*
 * Each call writes a new f0_2 into whichever q1_2 the shared Ref holds at that moment.
 */
package app.compose.coupon

import g2.f0_2
import kotlin.jvm.internal.Ref
import o0.q1_2

fun interface CouponStateResetAction {
    operator fun invoke()
}

class CouponStateResetActionImpl(val ref: Ref.ObjectRef<q1_2<f0_2>>) : CouponStateResetAction {
    override fun invoke() {
        ref.element.value = f0_2()
    }
}
