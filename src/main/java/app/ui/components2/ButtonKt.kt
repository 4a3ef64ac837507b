/*
 * Lays out a section in three parts: an optional bold heading, the caller's content, then a
 * closing separator. Without text, a 28dp white divider takes the heading's place. isSecondary
 * swaps the thin inset rule for a 50dp white block.
 */
package app.ui.components2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText as AppText
@Composable
fun LabeledButton(
    text: String? = null,
    isSecondary: Boolean = false,
    content: @Composable () -> Unit,
) {
    if (text != null) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The heading fills the row width, with 16dp on each side, 28dp above and 32dp below.
            AppText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 28.dp,
                        end = 16.dp,
                        bottom = 32.dp,
                    ),
                style = TypographyHelper.styles.heading.copy(
                    color = BrandColors.headingText,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }

    // This test is the exact opposite of the one above it, so either the heading or the white
    // spacer comes before the content, never both.
    if (text == null) {
        Divider(thickness = 28.dp, color = Color.White)
    }

    content()

    if (!isSecondary) {
        // The default rule is 1dp thick, uses BrandColors.divider and is inset 16dp from each
        // edge.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            thickness = 1.dp,
            color = BrandColors.divider,
        )
    } else {
        Divider(thickness = 50.dp, color = Color.White)
    }
}
