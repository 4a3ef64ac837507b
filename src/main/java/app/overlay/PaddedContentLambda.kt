/*
 * Places an optional content lambda either in one of two rows or, when the lambda is null, in a
 * placeholder. It records in its flags whether the composer reports changes for its three
 * arguments. Next it works out a start padding of 16 minus the content padding's start for the
 * current direction. It then picks one of two row branches by isRowLayout. Both row branches read
 * the same locals from the composer, register them through kh.d_2.A in the same order, and call
 * content with only its own flag bits.
 */
package app.overlay

import androidx.compose.ui.platform.o4_2
import androidx.compose.ui.platform.s1_2
import app.compose2.r1_2
import app.compose2.z1_2
import eu.p_2
import o0.y2_2
import o2.l_2

/**
 * Lays out [content] with a start padding of 16 minus the start padding of [contentPadding].
 * Without content a placeholder is shown; otherwise the content is placed in a row that either
 * wraps its width or uses the shared row modifier.
 */
object PaddedContentLambda : p_2<Function2<o0.j_2, Int, Unit>?, r1_2, Boolean, o0.j_2, Int, Unit> {

    override fun z0(
        content: Function2<o0.j_2, Int, Unit>?,
        contentPadding: r1_2,
        isRowLayout: Boolean,
        composer: o0.j_2,
        changed: Int,
    ) {
        // Each argument has its own slot. content sets 4 or 2 in mask 14, contentPadding sets 32
        // or 16 in mask 112, and isRowLayout sets 256 or 128 in mask 896. A slot already set by
        // the caller is kept.
        var flags = changed
        if ((flags and 14) == 0) {
            flags = flags or if (composer.J(content)) 4 else 2
        }
        if ((flags and 112) == 0) {
            flags = flags or if (composer.J(contentPadding)) 32 else 16
        }
        if ((flags and 896) == 0) {
            flags = flags or if (composer.c(isRowLayout)) 256 else 128
        }
        // 1170 is 1024 + 128 + 16 + 2. So the early return needs all three checks to give their
        // lower value and changed to carry 1024. For example, changed = 1024 with three false
        // checks gives 1170.
        flags = if ((flags and 5851) == 1170 && composer.s()) {
            composer.x()
            return
        } else {
            flags
        }
        val modifier = androidx.compose.ui.e_2.a_2.c
        // Start padding of the content is resolved for the current layout direction.
        val dir = if (composer.y(s1_2.k_3) != l_2.Ltr) l_2.Rtl else l_2.Ltr
        val paddingStart = androidx.compose.foundation.layout.e_2.e(contentPadding, dir)
        // For example, a start padding of 4 gives 12, and a start padding of 24 gives -8, which is
        // passed on as -8f.
        val paddingAmount = 16 - paddingStart
        val paddedModifier = androidx.compose.foundation.layout.f_2.n(modifier, paddingAmount.toFloat())
        // paddedModifier goes only to this placeholder call. The row branches build their
        // modifiers from modifier or MyPageViewModel.rowModifier, so a null content returns here
        // before any row is built.
        if (content == null) {
            composer.e(454403453)
            ia.f_2.i(paddedModifier, composer, 0)
            composer.H()
            return
        }
        // The two branches differ only in their group key and in the modifier given to s1.r_2.b.
        // Keep their call sequences in step when editing either one.
        if (isRowLayout) {
            composer.e(454403528)
            val rowModifier = androidx.compose.foundation.layout.f_2.r(modifier, null, 3)
            val alignCx = a1.a_2.a_3.l
            composer.e(693286680)
            val columnMeasure = z1_2.a(b0.e_2.a, alignCx, composer)
            composer.e(-1323940314)
            val density = composer.y(s1_2.e_4) as o2.c_2
            val layoutDir = composer.y(s1_2.k_3) as l_2
            val viewConfig = composer.y(s1_2.p_3) as o4_2
            val factory = u1.g_2.a_2.b_5
            val measureModifier = s1.r_2.b(rowModifier)
            if (composer.u() !is o0.d_2) {
                bk.i_2.t()
            }
            composer.r()
            if (composer.m()) {
                composer.v(factory)
            } else {
                composer.C()
            }
            composer.t()
            kh.d_2.A(composer, columnMeasure, u1.g_2.a_2.f_4)
            kh.d_2.A(composer, density, u1.g_2.a_2.d_5)
            kh.d_2.A(composer, layoutDir, u1.g_2.a_2.g_4)
            kh.d_2.A(composer, viewConfig, u1.g_2.a_2.h)
            composer.h()
            measureModifier.P(y2_2(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            // Only content's own slot is passed on. For example, flags 1170 gives 2.
            content.invoke(composer, flags and 14)
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
        } else {
            composer.e(454403681)
            // This is a shared field read from another class, so every row built here uses that
            // same modifier.
            val dropdownMenu = MyPageViewModel.rowModifier
            val alignCy = a1.a_2.a_3.l
            composer.e(693286680)
            val columnMeasureB = z1_2.a(b0.e_2.a, alignCy, composer)
            composer.e(-1323940314)
            val densityB = composer.y(s1_2.e_4) as o2.c_2
            val layoutDirB = composer.y(s1_2.k_3) as l_2
            val viewConfigB = composer.y(s1_2.p_3) as o4_2
            val factoryB = u1.g_2.a_2.b_5
            val menuModifier = s1.r_2.b(dropdownMenu)
            if (composer.u() !is o0.d_2) {
                bk.i_2.t()
            }
            composer.r()
            if (composer.m()) {
                composer.v(factoryB)
            } else {
                composer.C()
            }
            composer.t()
            kh.d_2.A(composer, columnMeasureB, u1.g_2.a_2.f_4)
            kh.d_2.A(composer, densityB, u1.g_2.a_2.d_5)
            kh.d_2.A(composer, layoutDirB, u1.g_2.a_2.g_4)
            kh.d_2.A(composer, viewConfigB, u1.g_2.a_2.h)
            composer.h()
            menuModifier.P(y2_2(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            content.invoke(composer, flags and 14)
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
        }
        // Runs after either row branch and follows that branch's opening call with key 454403528
        // or 454403681. The null path makes its own H call before it returns.
        composer.H()
    }

}
