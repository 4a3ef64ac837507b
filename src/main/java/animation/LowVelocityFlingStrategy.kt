/*
 * Handles a fling by computing a signed target offset from layout information and passing it, the
 * start value, a velocity-seeded value from u_2.a and the low-velocity spec to s_2.b.
 */
package animation

import androidx.activity.u_2
import w.i_2
import w.l_2
import y.r0_2
import o2.c_2
import animation.b_2
import animation.s_2
import animation.t_2
import kotlin.math.abs
import kotlin.math.sign

/**
 * 레이아웃 정보의 접근 거리를 더한 목표 오프셋까지 저속 애니메이션으로 이동하는 플링 처리 전략
 */
class LowVelocityFlingStrategy(
    private val lowVelocityAnimationSpec: i_2<Float>,
    private val layoutInfoProvider: t_2,
    private val density: c_2,
) : b_2<Float, l_2> {

    override suspend fun a(
        scope: r0_2,
        initialValue: Float,
        initialVelocity: Float,
        onDelta: (Float) -> Unit,
    ): AnimationSnapshot<Float, l_2> {
        val acc = u_2.a(0f, initialVelocity, 28)
        // The target is the provider's distance for this density plus the magnitude of the start
        // value, signed by the velocity's direction. For example, distance 100, initialValue -20
        // and velocity -5 give -(100 + 20) = -120. A zero velocity has sign 0, so the target
        // becomes 0.
        val targetOffset = (layoutInfoProvider.a(density) + abs(initialValue))
            .let { sign(initialVelocity) * it }

        return s_2.b(
            scope,
            targetOffset,
            initialValue,
            acc,
            lowVelocityAnimationSpec,
            onDelta,
        )
    }
}
