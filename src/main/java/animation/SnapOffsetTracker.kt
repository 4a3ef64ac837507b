package animation

import kotlin.jvm.internal.Ref

/**
 * 남은 오프셋에서 변화량을 빼고 갱신된 값을 전달하는 함수
 */
internal class SnapOffsetTracker(
    private val offsetRef: Ref.FloatRef,
    private val onDelta: (Float) -> Unit,
) : (Float) -> Unit {

    /**
     * onDelta receives the remaining offset, not diff. For example, 30 remaining minus 10 passes
     * 20.
     */
    override fun invoke(diff: Float) {
        offsetRef.element -= diff
        onDelta(offsetRef.element)
    }
}
