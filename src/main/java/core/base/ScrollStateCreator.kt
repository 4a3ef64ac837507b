package core.base

import kotlinx.coroutines.CoroutineScope

/**
 * Restores a [NestedScrollViewState] from a List<Float> of size 2:
 * the first value is the offset, the second value is the max offset.
 */
class ScrollStateCreator(
    val scope: CoroutineScope,
) : (List<Float>) -> NestedScrollViewState {
    /**
     * Throws IndexOutOfBoundsException when the list has fewer than two values; any values after
     * the second are ignored.
     */
    override fun invoke(value: List<Float>): NestedScrollViewState {
        return NestedScrollViewState(
            scope = scope,
            offsetValue = value[0],
            maxOffsetValue = value[1]
        )
    }
}
