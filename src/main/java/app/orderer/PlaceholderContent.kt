/*
 * Draws the placeholder label. It shows text in the body-large typography with the primary brand
 * text color. Its modifier comes from textStyle.a, which gets weight 1.0 and true on top of
 * f_2.e(Modifier).
 */
package app.orderer

import a2.b0_2
import androidx.compose.ui.Modifier
import app.customtabs.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
import app.compose2.b2_2
import o0.j_2

class PlaceholderContent(
    val textStyle: b2_2,
    val text: String,
    val flags: Int,
) : (j_2, Int) -> Unit {

    override fun invoke(composer: j_2, changed: Int) {
        // Drawing is skipped only when changed masked by 0xb equals 2 and composer.s() reports
        // true.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            // Placeholder text, weighted within the row.
            val modifier = textStyle.a(
                androidx.compose.foundation.layout.f_2.e(Modifier),
                1.0f,
                true,
            )
            val bodyLarge = TypographyHelper.Default.bodyLarge
            val style = b0_2.b(16777214, BrandColors.textPrimary, 0L, 0L, 0L, null, bodyLarge, null, null, null, null)
            // flags shr 12 and 0xe passes the caller's bits from bit 12 up as the changed value:
            // for example, flags 0x2000 gives 2.
            StyledText.LabelText(
                text,
                modifier,
                0L,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                style,
                false,
                false,
                composer,
                flags shr 12 and 0xe,
                0,
                458748,
            )
        }
    }
}
