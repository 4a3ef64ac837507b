/*
 * Builds one full-width row that puts an optional icon and a title together at the start and a
 * subtitle at the far end. The inner Row groups the icon and title so that the outer row's
 * SpaceBetween only separates that group from the subtitle. A null subtitle is shown as empty
 * text, so the row always has two children.
 */
package app.ui.infobar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper
import androidx.compose.foundation.layout.Spacer
import com.zenvarel.R

/**
 * The title style is fixed; only the subtitle style can be overridden, and by default it uses the
 * same icon label style and color as the title.
 */
@Composable
fun IconTitleSubtitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    subtitleStyle: TextStyle = TypographyHelper.getDefaultTypography().iconLabelStyle.copy(color = BrandColors.iconLabelColor),
    showIcon: Boolean = true, // 아이콘 표시 여부
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 아이콘(또는 빈 자리)과 제목을 한 줄에 배치
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 선택적으로 아이콘을 표시
            if (showIcon) {
                // The 2dp start and 4dp end padding add 6dp of width before the title, and the
                // image has an empty content description.
                Image(
                    painter = painterResource(R.drawable.ic_moreinfo_line_gray40),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 2.dp, end = 4.dp) // 아이콘과 텍스트 사이의 여백 설정
                )
            } else {
                // When the icon is hidden, an unsized Spacer takes its place, so the title starts
                // at the row's start edge with no offset.
                Spacer(Modifier)
            }

            // 제목 표시
            StyledText(
                text = title,
                style = TypographyHelper.getDefaultTypography().iconLabelStyle.copy(color = BrandColors.iconLabelColor)
            )
        }

        // 부제목 표시
        StyledText(
            text = subtitle ?: "",
            style = subtitleStyle
        )
    }
}
