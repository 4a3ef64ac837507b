/*
 * Draws the review summary header: a line with the review count and, when there is a score, the
 * satisfaction stars and value. An optional rounded strip follows with one equal-width column per
 * wearing-sensation entry, each showing a percentage and a label. A thick divider closes the
 * section. All values are read from the given StatisticsBean and count; the composable keeps no
 * state of its own.
 */
package app.review.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.model.response.StatisticsBean
import app.ratingbar.ImageStarLabelView
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import java.text.DecimalFormat

/**
 * The same modifier is applied to both the header row and the sensation strip, so any size or
 * padding passed in affects both.
 */
@Composable
fun ReviewStatistics(
    modifier: Modifier = Modifier,
    showWearingSensations: Boolean,
    reviewCount: Int,
    statistics: StatisticsBean
) {
    val typography = TypographyHelper.defaultTypography

    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pattern adds grouping separators and drops decimals, for example 12345 becomes
        // "12,345" and 0 stays "0".
        val decimalFormat = DecimalFormat("#,##0")
        // weight(1f) lets the count title take all the leftover width, which pushes the stars and
        // score to the right end.
        StyledText(
            text = "리뷰 (${decimalFormat.format(reviewCount)})",
            style = typography.heading3.copy(color = BrandColors.contentText),
            modifier = Modifier.weight(1f)
        )
        // Rating stars and value are only shown when there is a satisfaction score
        if (statistics.satisfaction != 0f) {
            ImageStarLabelView(
                rating = statistics.satisfaction,
                iconImageEmpty = painterResource(R.drawable.ic_favorite_fill_r_none),
                iconImageFull = painterResource(R.drawable.ic_favorite_fill_r),
                labelColorEmpty = BrandColors.ratingLabelEmpty,
                labelColorFull = BrandColors.ratingLabelFull,
                starImageSize = 16.dp,
            )

            // The raw float is printed with Kotlin's toString, for example 4.5f shows as "4.5".
            StyledText(
                text = statistics.satisfaction.toString(),
                style = typography.body1.copy(color = BrandColors.reviewSummaryText),
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }

    // When this is false, only the header row and the divider are drawn.
    if (showWearingSensations) {
        Row(
            modifier = modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 15.dp)
                .fillMaxWidth()
                .height(74.dp)
                .background(BrandColors.sectionBackground, RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each entry gets weight(1f), so with three entries every column takes a third of the
            // strip. An empty list leaves a blank 74dp-tall band.
            statistics.wearingSensations.forEach {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // toInt() truncates rather than rounds, for example a ratio of 66.7 shows as
                    // "66%".
                    StyledText(
                        text = "${it.ratio.toInt()}%",
                        style = typography.heading3.copy(color = BrandColors.contentText),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    StyledText(
                        text = it.name.toString(),
                        style = typography.caption1.copy(color = BrandColors.sensationLabel),
                        modifier = Modifier.padding(top = 6.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
    // This divider is drawn whether or not the sensation strip is shown.
    HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionBackground)
}
