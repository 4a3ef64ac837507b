package app.productoption

import androidx.compose.ui.graphics.Color
import android.graphics.Color
import app.compose.Alignment
import app.compose2.ComposeModifierFactory
import app.ui.compose.StyledText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.RadiusUtils
import androidx.compose.ui.text.font.FontWeight

/**
 * 바로 구매 버튼 콘텐츠를 표시합니다.
 */
@Composable
private fun ComposeModifierFactory.ButtonContent(isEnabled: Boolean) {
    // White text when enabled and light gray when disabled. The label is 16sp and centered in the
    // receiver's alignment.
    StyledText(
        style = TextStyle(
            color = Color(
                Color.parseColor(if (isEnabled) "#FFFFFF" else "#B7BBBF")
            ),
            fontSize = RadiusUtils.toSp(16),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        text = "바로 구매",
        modifier = this.alignModifier( Modifier, alignment = Alignment.Center),
    )
}
