package app.overlay

import o0.q3_2

/**
 * Animated fraction of the current offset between the minimum offset plus 20 and the
 * maximum offset: `(current - lower) / (max - lower)`.
 */
class OffsetFractionState(val state: FunctionAdapter) : Function2<o0.j_2, Int, q3_2<Float>> {

    override fun invoke(composer: o0.j_2, changed: Int): q3_2<Float> {
        composer.e(1753813396)
        composer.e(-2050575847)
        val currentOffsetPx = state.currentOffset()
        val topEdge = state.minOffset
        val lower = topEdge + 20
        // Minimum 0, maximum 120 and current 70 give lower 20, range 100, fraction 0.5; outside
        // that span it leaves 0..1.
        val range = state.maxOffset - lower
        val offsetFraction = w.d_2.b((currentOffsetPx - lower) / range, composer)
        composer.H()
        composer.H()
        return offsetFraction
    }
}
