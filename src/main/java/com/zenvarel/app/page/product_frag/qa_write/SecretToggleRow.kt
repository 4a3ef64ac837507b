/*
 * Draws the content header row: a bold heading on the left and, on the right, a checkbox image
 * followed by the secret label. Clicking the image calls onSecretChange with the opposite of
 * isSecret through SecretCheckToggle. The row holds no state of its own, so the checkbox only
 * changes when the caller passes a new isSecret.
 */
package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.foundation.clickable
import px.BrandColors
import ui.typography.TypographyHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import com.zenvarel.R

// 비밀글 체크 토글 컴포넌트
internal class SecretToggleRow(
    private val onSecretChange: (Boolean) -> Unit,
    private val isSecret: Boolean
) {
    @Composable
    fun LazyItemScope.Content() {
        // The Box places both children in one full-width area, so CenterStart and CenterEnd put
        // the heading and the checkbox group at opposite edges, both vertically centered.
        Box(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 24.dp,
                    end = 18.dp
                )
                .fillMaxWidth()
        ) {
            StyledText(
                text = stringResource(R.string.content),
                modifier = Modifier.align(Alignment.CenterStart),
                style = TypographyHelper.defaultTypography.heading3.copy(
                    color = BrandColors.titleTextColor,
                    fontWeight = FontWeight.Bold
                )
            )
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keying remember on both values reuses the handler across recompositions and
                // rebuilds it when either value changes. If isSecret were left out of the keys,
                // the handler would keep inverting the old value.
                val onToggle = remember(onSecretChange, isSecret) {
                    SecretCheckToggle(onSecretChange, isSecret)
                }
                // Only the 24dp image takes clicks, not the label beside it. Its drawable switches
                // between the checked and unchecked icons according to isSecret.
                Image(
                    painter = painterResource(
                        if (isSecret) R.drawable.ic_checkbox_s
                        else R.drawable.ic_checkbox_n
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onToggle)
                )
                StyledText(
                    text = stringResource(R.string.secret_content),
                    modifier = Modifier
                        .padding(start = 6.dp),
                    style = TypographyHelper.defaultTypography.subtitle1.copy(
                        color = BrandColors.subText
                    )
                )
            }
        }
    }
}
