/*
 * Draws a one-line profile header inside a full-width Box. The user's name sits on the left, and
 * an underlined edit link is pinned to the right edge. Both of them call goToProfileEdit.
 */
package app.home.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import px.BrandColors
import androidx.compose.foundation.clickable
import analytics2.TrackingEvent
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

@Composable
fun ProfileEditRow(userName: String, goToProfileEdit: () -> Unit){
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 12.dp)) {
        // The 24dp end padding keeps space free at the right of the name row. weight(1f, fill =
        // false) lets a short name take only its own width while capping a long one at the room
        // left, where it is cut to one ellipsized line.
        Row(modifier = Modifier.padding(end = 24.dp)) {
            // A tap on the name sends MyInfoEditEvent before it navigates.
            StyledText(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clickable(onClick = {
                        TrackingEvent.ClickEvent.MyEvent.MyInfoEditEvent.send()
                        goToProfileEdit()
                    }),
                text = userName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyHelper.defaultTypography.subtitle1.copy(color = BrandColors.TextPrimary)
            )
        }

        // Overlays the name row at CenterEnd and navigates without sending the tracking event.
        StyledText(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable(onClick = { goToProfileEdit() }),
            text = "내 정보 수정",
            style = TypographyHelper.defaultTypography.caption1.copy(
                color = BrandColors.TextSecondary,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
