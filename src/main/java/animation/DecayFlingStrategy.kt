/*
 * Handles a fling by seeding a value from zero and the initial velocity with u_2.a, then passing
 * it with the scope, start value, decay spec and onDelta to s_2.a, whose snapshot it returns.
 */
package animation

import androidx.activity.u_2
import w.l_2
import w.t_2
import y.r0_2
import animation.b_2
import animation.s_2

/**
 * 시작 속도 기반 감속 애니메이션으로 플링을 처리하는 전략
 */
class DecayFlingStrategy(
    private val decayAnimationSpec: t_2<Float>,
) : b_2<Float, l_2> {

    override suspend fun a(
        scope: r0_2,
        initialValue: Float,
        initialVelocity: Float,
        onDelta: (Float) -> Unit,
    ): AnimationSnapshot<Float, l_2> {
        val acc = u_2.a(0f, initialVelocity, 28)

        return s_2.a(
            scope,
            initialValue,
            acc,
            decayAnimationSpec,
            onDelta
        )
    }
}
