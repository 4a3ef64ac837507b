/*
 * Supplies the content of a button row: a fixed label, centred in the row and styled 16 sp with
 * centred alignment.
 */
package app.productoption

import android.graphics.Color
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.text.StyledText
import kotlin.jvm.internal.Lambda

/**
 * The enabled flag only picks the text colour: dark when true, light grey when false.
 */
class ButtonContent2(
    private val enabled: Boolean
) : Lambda<Unit>(3), (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Alignment is built inside the received RowScope because align is only available there.
        StyledText(
            text = "장바구니",
            modifier = with(scope) { Modifier.align(Alignment.CenterVertically) },
            style = TextStyle(
                color = ComposeColor(Color.parseColor(if (enabled) "#121212" else "#B7BBBF")),
                fontSize = 16.sp,
                fontWeight = f2.z_2.V,
                textAlign = TextAlign.Center
            )
        )
    }
}
