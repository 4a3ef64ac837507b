/*
 * Wraps Compose content in AppTheme, supplies ThemeOverride for the m0.t_2.a_6 composition local,
 * and then composes it through ContentSlot.
 */
package app.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.AppTheme

object ThemedContainer {
    // Evaluated once when the class is initialized; the results are not kept.
    init {
        l0.p_2.c(f1.s_2.c, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.c, f1.s_2.c, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.b)
        l0.p_2.c(f1.s_2.c, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.c, f1.s_2.c, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.b)
        l0.p_2.c(f1.s_2.c, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.c, f1.s_2.c, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.b, f1.s_2.b)
    }

    @JvmStatic
    @Composable
    fun Content(content: @Composable () -> Unit) {
        AppTheme {
            // The provider sits inside AppTheme, so the innermost value wins: the content sees
            // ThemeOverride for m0.t_2.a_6 even if AppTheme supplies its own value.
            CompositionLocalProvider(m0.t_2.a_6 provides ThemeOverride) {
                ContentSlot(content)()
            }
        }
    }
}
