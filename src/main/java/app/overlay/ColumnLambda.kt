/*
 * Builds a row for the given content lambda. It first records in the flags whether the composer
 * reports a change for that lambda, and it returns early in the skip case. Otherwise it reads
 * density, layout direction and view configuration from the composer and registers them, together
 * with the row's measure result, through kh.d_2.A. Last, it calls the lambda with c2_2.a and with
 * the flags moved into that lambda's own parameter slot.
 */
package app.overlay

import androidx.compose.ui.platform.o4_2
import androidx.compose.ui.platform.s1_2
import app.compose2.c2_2
import app.compose2.z1_2
import eu.n_2
import o0.y2_2
import o2.l_2

/**
 * Full-width row with vertically centred children, filled by the given content lambda.
 */
object ColumnLambda : n_2<n_2<c2_2, o0.j_2, Int, Unit>, o0.j_2, Int, Unit> {

    override fun P(it: n_2<c2_2, o0.j_2, Int, Unit>, composer: o0.j_2, changed: Int) {
        var flags = changed
        if ((flags and 14) == 0) {
            flags = flags or if (composer.J(it)) 4 else 2
        }
        // Returns early only when the masked bits equal 18 and composer.s() is true. This needs
        // the 2 from a false composer.J(it) plus bit 16 from changed; a true J gives 4, and the
        // test fails.
        if ((flags and 91) == 18 && composer.s()) {
            composer.x()
            return
        }
        val baseModifier = androidx.compose.ui.e_2.a_2.c
        val modifier = androidx.compose.foundation.layout.f_2.c(baseModifier)
        val arrangement = b0.e_2.b
        val alignment = a1.a_2.a_3.l
        // These three steps move the first parameter's bits (mask 14) to mask 7168 and then add
        // 438. For example, 4 becomes 2048 or 438 = 2486, and the final call to it.P shifts this
        // back to 32 or 6 = 38.
        flags = flags shl 9
        flags = flags and 7168
        flags = flags or 438
        composer.e(693286680)
        val columnMeasure = z1_2.a(arrangement, alignment, composer)
        composer.e(-1323940314)
        // Each of these casts throws ClassCastException if the local holds another type.
        val density = composer.y(s1_2.e_4) as o2.c_2
        val layoutDirection = composer.y(s1_2.k_3) as l_2
        val viewConfig = composer.y(s1_2.p_3) as o4_2
        val applier = u1.g_2.a_2.b_5
        val layoutContent = s1.r_2.b(modifier)
        // This gives 6 for every flags value, because shl 9 moves mask 112 to 8192 and above,
        // which lies outside mask 7168. As a result, the test before it.P compares 0 with 2.
        val inner = ((flags shl 3) and 112) shl 9 and 7168 or 6
        if (composer.u() !is o0.d_2) {
            bk.i_2.t()
        }
        composer.r()
        if (composer.m()) {
            composer.v(applier)
        } else {
            composer.C()
        }
        composer.t()
        kh.d_2.A(composer, columnMeasure, u1.g_2.a_2.f_4)
        kh.d_2.A(composer, density, u1.g_2.a_2.d_5)
        kh.d_2.A(composer, layoutDirection, u1.g_2.a_2.g_4)
        kh.d_2.A(composer, viewConfig, u1.g_2.a_2.h)
        composer.h()
        e7.e_2.h(inner shr 3 and 112, layoutContent, y2_2(composer), composer, 2058660585)
        composer.e(-678309503)
        if ((inner shr 9 and 14 and 11) == 2 && composer.s()) {
            composer.x()
        } else {
            it.P(c2_2.a, composer, flags shr 6 and 112 or 6)
        }
        composer.H()
        composer.H()
        composer.I()
        composer.H()
        composer.H()
    }
}
