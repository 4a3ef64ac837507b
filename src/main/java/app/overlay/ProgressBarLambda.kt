/*
 * Shows a title lambda in an animated container whose visibility depends on progress lying in
 * 0..1. It records in its flags whether the composer reports changes for its three arguments. It
 * then builds an enter value and an exit value; when useReducedMotion is set, each one gains a
 * part combined through .b. Everything is passed to v.g_2.d, with the title wrapped in
 * AnimatedContentLambda.
 */
package app.overlay

import eu.p_2
import v.k0_2
import v.l0_2
import v.n0_2
import v.p0_2
import v.t_2
import w.j_2
import w.z1_2

/**
 * Shows [title] in an animated visibility container while [progress] lies within 0..1.
 * The enter and exit transitions get extra parts when [useReducedMotion] is set.
 */
object ProgressBarLambda : p_2<Boolean, Float, Function2<o0.j_2, Int, Unit>, o0.j_2, Int, Unit> {

    override fun z0(
        useReducedMotion: Boolean,
        progress: Float,
        title: Function2<o0.j_2, Int, Unit>,
        composer: o0.j_2,
        changed: Int,
    ) {
        // The slots are mask 14 for useReducedMotion (4 or 2), mask 112 for progress via
        // composer.g (32 or 16) and mask 896 for title (256 or 128).
        var flags = changed
        if ((flags and 14) == 0) {
            flags = flags or if (composer.c(useReducedMotion)) 4 else 2
        }
        if ((flags and 112) == 0) {
            flags = flags or if (composer.g(progress)) 32 else 16
        }
        if ((flags and 896) == 0) {
            flags = flags or if (composer.J(title)) 256 else 128
        }
        flags = if ((flags and 5851) == 1170 && composer.s()) {
            composer.x()
            return
        } else {
            flags
        }

        // progress itself is also an argument of t_2.d, so a change in progress changes this value
        // as well as the visibility.
        val opaqueAnimation: n0_2 = if (useReducedMotion) {
            t_2.c(a1.a_2.a_3.j, 13).b(t_2.d(null, progress, 1))
        } else {
            t_2.d(null, progress, 1)
        }
        val opaqueSpacing: p0_2
        if (useReducedMotion) {
            val spring400 = j_2.c(400f, o2.h_2(z1_2.a()), 1)
            val opaqueSpringMotion = t_2.j(spring400, l0_2(k0_2.d))
            opaqueSpacing = opaqueSpringMotion.b(t_2.e(null, 3))
        } else {
            opaqueSpacing = t_2.e(null, 3)
        }

        // Visible-when: 0.0 <= progress <= 1.0
        val visible = progress in 0f..1f

        // A NaN progress fails both range comparisons, so visible is false. AnimatedContentLambda
        // computes flags shr 6 and 14, which moves title's 256 or 128 to 4 or 2.
        v.g_2.d(
            visible,
            null,
            opaqueAnimation,
            opaqueSpacing,
            null,
            v0.b_2.b(
                composer,
                -1024601025,
                AnimatedContentLambda(flags, title),
            ),
            composer,
            196608,
            18,
        )
    }
}
