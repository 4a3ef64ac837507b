/*
 * Draws the fixed label "바로 구매" as 16sp centered text, white when isEnabled is true and a second
 * fixed color otherwise, placed at the center of the receiver's alignment scope.
 */
package app.productoption

import android.graphics.Color
import app.compose.Alignment
import app.compose2.ComposeModifierFactory
import app.ui.compose.StyledText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.RadiusUtils
import com.google.android.gms.internal.ads.gy_2
import f2.z_2

/**
 * 바로 구매 버튼 콘텐츠를 표시합니다.
 */
@Composable
private fun ComposeModifierFactory.ButtonContent(isEnabled: Boolean) {
    // The hex string is parsed to an Android color int and handed to gy_2.g. Centering happens
    // twice: TextAlign centers the lines, while alignModifier centers the whole text.
    StyledText(
        style = TextStyle(
            color = gy_2.g(
                Color.parseColor(if (isEnabled) "#FFFFFF" else "#B7BBBF")
            ),
            fontSize = RadiusUtils.toSp(16),
            fontWeight = z_2.V,
            textAlign = TextAlign.Center,
        ),
        text = "바로 구매",
        modifier = this.alignModifier( Modifier, alignment = Alignment.Center),
    )
}
