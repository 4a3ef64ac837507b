/*
 * Chooses a fling path by comparing the velocity's magnitude with behavior.g. At or below it, the
 * code animates through s_2.b toward a target taken from behavior.a. Above it, the work goes to
 * m_2.b.
 */
package animation

import androidx.activity.u_2
import kotlin.jvm.internal.Ref
import w.l_2
import y.r0_2
import animation.m_2
import animation.s_2
import kotlin.math.abs

/**
 * 플링 속도가 최소 기준 이하이면 스냅 오프셋까지 저속 애니메이션을 실행하고,
 * 그보다 크면 longSnap 동작을 실행한다.
 */
internal class SnapFlingResultContinuation(
    private val initialVelocity: Float,
    private val behavior: m_2,
    private val scope: r0_2,
    private val onDelta: (Float) -> Unit,
) {
    suspend fun invokeSuspend(): AnimationSnapshot<Float, l_2> {
        // The comparison is strict, so a velocity whose magnitude equals behavior.g takes the
        // short path.
        val isLongFling = abs(initialVelocity) > abs(behavior.g)
        return if (!isLongFling) {
            val target = behavior.a
                .c(0f, behavior.e)
            // The ref starts at the target, and SnapOffsetConsumer subtracts each delta from it
            // before calling onDelta. The caller therefore receives the offset still remaining,
            // not the raw delta.
            val targetNullRef = Ref.FloatRef()
                .also { it.element = target }
            val tracker = SnapOffsetConsumer(targetNullRef, onDelta)

            s_2.b(
                scope,
                target,
                target,
                u_2.a(0f, initialVelocity, 28),
                behavior.d,
                tracker,
            )
        } else {
            m_2.b(initialVelocity, scope, behavior, onDelta)
        }
    }
}
