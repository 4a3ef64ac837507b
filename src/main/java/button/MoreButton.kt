/*
 * Stacks the icon above its label in a horizontally centered column, and the whole column takes
 * the tap.
 */
package button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.extension.onClick
import app.ui.compose.StyledText
import px.BrandColors

/**
 * A round "more" button: the icon over its label.
 */
@Composable
fun MoreButton(modifier: Modifier, text: String, iconRes: Int, onClick: () -> Unit) {
    Column(modifier.onClick(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // The label text also serves as the image's content description for accessibility
        // services.
        Image(painter = painterResource(iconRes), contentDescription = text)
        // The label is fixed at 12sp in the primary text colour, whatever the caller's modifier.
        StyledText(text, style = TextStyle(color = BrandColors.textPrimary, fontSize = 12.sp))
    }
}
