package app.ui.infobar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import px.BrandColors

/**
 * The callable forms of this folder's composables (showTitleContentDialog and showActionButton
 * are their compiled forms; PaddedContainer and InfoRow hold the others).
 */

/** A row of the bold title and the content text, then a rounded icon button with its name. */
@Composable
fun TitleContentDialog(
    modifier: Modifier,
    title: String,
    content: String,
    iconRes: Int,
    hintString: String,
    color: Color,
    typography: TextStyle,
    clickHandler: (() -> Unit)?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val text = buildAnnotatedString {
            // The trailing space separates the title from the content.
            withStyle(SpanStyle(color = BrandColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                append("$title ")
            }
            withStyle(SpanStyle(color = BrandColors.subText, fontSize = 13.sp)) {
                append(content)
            }
        }
        Text(text, modifier = Modifier.weight(1f).padding(end = 24.dp).fillMaxWidth())
        ActionButton(iconRes, hintString, typography, color, clickHandler)
    }
}

/** A 32dp rounded button in the given colour: the icon, then the name. With no action, a tap does nothing. */
@Composable
fun ActionButton(
    iconRes: Int,
    buttonName: String,
    textStyle: TextStyle,
    backgroundColor: Color,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(32.dp)
            .background(backgroundColor)
            .clickable { onClick?.invoke() }
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(iconRes), "", modifier = Modifier.padding(end = 2.dp))
        StyledText(buttonName, style = textStyle)
    }
}

/** A group of info rows inside the section's insets. */
@Composable
fun InfoGroup(content: @Composable () -> Unit) = PaddedContainer.renderContent(content)

/** A label and its value in one row (the info rows' form). */
@Composable
fun LabelValueRow(label: String?, value: String?) = InfoRow.renderRow(label, value)
