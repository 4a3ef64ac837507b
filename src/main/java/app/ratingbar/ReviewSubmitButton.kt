/*
 * Renders a full-width submit button that fades in over 300 ms when visible becomes true. Its
 * label follows reviewType: WRITE shows the register label, and any other type shows the
 * edit-complete label. Both the fill color and the click handling follow enabled, so a disabled
 * button still receives taps but drops them.
 */
package app.ratingbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.extension.onClick as customClickable
import px.BrandColors
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import app.ui.compose.StyledText as ReviewSubmitText
import ui.typography.BdsTypography

@Composable
fun ReviewSubmitButton(
    enabled: Boolean = true,
    onClickListener: () -> Unit,
    reviewType: ReviewWriteActivity.ReviewType,
    visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(300))
    ) {
        // Modifier order matters here: the first background paints white under the padding. Clip,
        // height and the second background then apply only inside that padding, which gives a
        // rounded 52 dp bar sitting on a white strip.
        Row(
            modifier = Modifier
                .background(BrandColors.white)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .height(52.dp)
                .background(
                    if (enabled) BrandColors.primary else BrandColors.disabled
                )
                .customClickable(onClick = {
                    // 비활성 상태에서는 클릭을 무시
                    if (enabled) onClickListener.invoke()
                }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Any reviewType other than WRITE falls into the else branch and gets the edit label.
            ReviewSubmitText(
                text = if (reviewType == ReviewWriteActivity.ReviewType.WRITE) "리뷰 등록" else "수정 완료",
                style = BdsTypography.heading3.copy(color = BrandColors.white)
            )
        }
    }
}
