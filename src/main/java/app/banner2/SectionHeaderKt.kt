/*
 * Draws a section heading: a thick divider line with a title row beneath it. The title takes all
 * free width, and an optional subtitle sits at the right end of the same row.
 */
package app.banner2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import px.BrandColors
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
) = Column(
    modifier = Modifier.then(modifier),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // A 5dp bar with a 6dp gap below it separates this section from the content above.
    HorizontalDivider(
        modifier = Modifier
            .padding(bottom = 6.dp),
        thickness = 5.dp,
        color = BrandColors.Primary
    )

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title fill the space the subtitle leaves; the title has no line
        // limit, so long titles wrap.
        StyledText(
            text = title,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = BrandColors.Primary,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 39.sp
            )
        )
        // A null subtitle omits the text entirely, while an empty string still adds an empty text
        // node.
        subtitle?.let {
            StyledText(
                text = it,
                style = TextStyle(
                    color = BrandColors.Primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
