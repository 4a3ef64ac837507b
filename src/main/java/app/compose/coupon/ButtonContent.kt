/*
 * Draws the text "등록" in white with the default body typography. It redraws only when the composer
 * cannot skip the call.
 */
package app.compose.coupon

import a2.b0_2
import app.compose2.b2_2
import colors.BrandColors
import f2.z_2
import o0.j_2
import text.StyledText
import ui.typography.TypographyHelper

object ButtonContent : (b2_2, j_2, Int) -> Unit {
    override operator fun invoke(scope: b2_2, composer: j_2, i: Int) {
        // Skip when no input changed and the composer allows skipping
        if ((i and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val bodyStyle = TypographyHelper.defaultTypography.bodyStyle
            StyledText("등록", null, 0L, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, b0_2.b(16777210, BrandColors.White, 0L, 0L, 0L, null, bodyStyle, null, z_2.V, null, null), false, false, composer, 6, 0, 458750)
        }
    }

}
