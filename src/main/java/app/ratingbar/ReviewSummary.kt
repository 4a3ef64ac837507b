/*
 * Builds the review points box: each label is paired with its point string, rows whose string is
 * missing or does not parse as a number are dropped, the rest are formatted with
 * NumberFormatUtils.formatWon, and the box draws a bold title over label and amount rows in that
 * fixed order.
 */
package app.ratingbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.ui.NumberFormatUtils
import app.model.response.ReviewAdditionalInfoData
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.BdsTypography

/**
 * The points a review earns, under the review form: one row for each kind of review that has a
 * point amount. Nothing is shown without point benefits.
 */
@Composable
fun ReviewSummary(pointBenefits: ReviewAdditionalInfoData.DataBean.PointBenefitsBean?) {
    if (pointBenefits == null) return
    // A point of "500" keeps its row, while null or text such as "abc" drops it.
    val rows = listOf(
        "텍스트 리뷰" to pointBenefits.textReviewPoint,
        "포토 리뷰" to pointBenefits.photoReviewPoint,
        "첫 포토 리뷰" to pointBenefits.firstPhotoReviewPoint,
    ).mapNotNull { (label, point) -> point?.toDoubleOrNull()?.let { label to NumberFormatUtils.formatWon(it) } }
    // If every amount was dropped, the title is not drawn either.
    if (rows.isEmpty()) return
    // Padding before background leaves a 16dp margin outside the rounded box, and the second
    // padding insets the text inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(BrandColors.boxBackground, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        StyledText(
            text = "리뷰 작성 시 적립 포인트",
            style = BdsTypography.body.copy(color = BrandColors.textPrimary, fontWeight = FontWeight.Bold)
        )
        rows.forEach { (label, amount) ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // weight(1f) lets the label take the spare width, so the amount sits at the row's
                // right end.
                StyledText(
                    text = label,
                    modifier = Modifier.weight(1f),
                    style = BdsTypography.caption.copy(color = BrandColors.textSecondary)
                )
                StyledText(text = amount, style = BdsTypography.caption.copy(color = BrandColors.textPrimary))
            }
        }
    }
}
