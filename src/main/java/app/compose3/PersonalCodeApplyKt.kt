/*
 * Shows a full-screen agreement page built from key/text pairs: each pair becomes a bold heading
 * followed by one bullet row per line of its text. A divider and a full-width button are aligned
 * to the bottom of the same Box that holds the entries. Tapping the button reports the choice
 * through applyClickListener. Drag gestures over the whole page go to PointerChangeHandler, which
 * ignores them.
 */
package app.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import ui.typography.BdsTypography
import app.extension.onClick as clickAction
import app.model.response.OrderTemporaryData
import app.ui.compose.StyledText
import androidx.compose.foundation.gestures.detectDragGestures

@Composable
fun PersonalCodeApply(
    textList: List<OrderTemporaryData.TextKeyBean>,
    applyClickListener: (Boolean, Boolean) -> Unit
) {
    // Drags anywhere on the page reach detectDragGestures, but the handler it calls does nothing
    // with them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BrandColors.background)
            .pointerInput(Unit) { detectDragGestures(onDrag = PointerChangeHandler) }
    ) {
        // This column starts at the top of the Box and is not scrollable. The bottom column is a
        // later child of the same Box, so it is drawn over these entries wherever the two overlap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // Each bean adds a 21dp gap, its heading, an 8dp gap, its bullet rows and a 40dp gap.
            // An empty list shows only the bottom button.
            textList.forEach { bean ->
                Spacer(modifier = Modifier.height(21.dp))
                PersonalCodeKeyText(bean.key)
                Spacer(modifier = Modifier.height(8.dp))
                PersonalCodeTexts(bean.text)
                Spacer(modifier = Modifier.height(40.dp))
            }
        }

        // Alignment.BottomCenter pins this column to the bottom of the full-size Box, whatever the
        // height of the entries above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
                .align(Alignment.BottomCenter)
        ) {
            Divider(color = BrandColors.divider, thickness = 1.dp)
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // This 52dp rounded box acts as the button. A tap always calls
            // applyClickListener(true, false), so the two flags never vary from this screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(BrandColors.buttonBackground, RoundedCornerShape(8.dp))
                    .clickAction { applyClickListener(true, false) },
                contentAlignment = Alignment.Center
            ) {
                // The label is drawn in the page background colour so that it stands out against
                // the button colour.
                StyledText(
                    text = "동의하고 주문 계속하기",
                    style = BdsTypography.button.copy(color = BrandColors.background)
                )
            }
        }
    }
}

/**
 * Splits the text on "\n" and gives each piece its own bullet row. For example, "a\nb" gives two
 * rows. An empty string still gives one bullet with no text, and a trailing newline adds an empty
 * last bullet.
 */
@Composable
fun PersonalCodeTexts(texts: String) {
    val lines = texts.split("\n")

    for (line in lines) {
        Row(modifier = Modifier.padding(start = 4.dp)) {
            StyledText(
                text = " • ",
                style = BdsTypography.body.copy(color = BrandColors.bodyText)
            )
            StyledText(
                text = line,
                style = BdsTypography.body.copy(color = BrandColors.bodyText, lineHeight = 18.sp)
            )
        }
        // The 2dp gap follows every row, the last one included.
        Spacer(modifier = Modifier.height(2.dp))
    }
}

@Composable
fun PersonalCodeKeyText(key: String) {
    StyledText(
        text = key,
        style = BdsTypography.title.copy(color = BrandColors.titleText, fontWeight = FontWeight.Bold)
    )
}
