package app.overlay

import o0.q3_2

/**
 * Animated value that is 1 when the current offset equals the minimum offset, and otherwise
 * the minimum offset minus the current offset, divided by 6.
 */
class ProgressFractionState(val state: FunctionAdapter) : Function2<o0.j_2, Int, q3_2<Float>> {

    override fun invoke(composer: o0.j_2, changed: Int): q3_2<Float> {
        composer.e(958225545)
        composer.e(629229517)
        val expendMaterialUi = state.minOffset

        // The denominator reduces to 6 up to rounding; minimum 30 and current 18 give (30 - 18) /
        // 6 = 2.
        val sumCheck = if (o2.e_2.a(state.currentOffset(), expendMaterialUi)) 1f
            else (expendMaterialUi - state.currentOffset()) / (6 + expendMaterialUi - expendMaterialUi)
        val progress = w.d_2.b(sumCheck, composer)
        composer.H()
        composer.H()
        return progress
    }
}
