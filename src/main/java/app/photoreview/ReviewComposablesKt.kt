/*
 * Compose functions that draw parts of a review screen: a dismissable overlay, a page counter, a
 * five-slot star row, a block of labeled details and a header with nickname and date. None of them
 * holds state, so every value and callback comes from the caller. The details block calls the star
 * row for its satisfaction line. It takes body info as a ready string rather than building it from
 * the review's user. Styles come from the shared typography with palette colors, except where a
 * flag switches to fixed colors.
 */
package app.photoreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.ui.compose.StyledText
import app.compose.noRippleClickable
import app.model.response.ReviewsBean as ReviewBean
import px.BrandColors as AppColors
import ui.typography.TypographyHelper.defaultTypography

/**
 * Covers the whole available area with a translucent layer. A tap on the layer or on the top-end
 * close icon calls onClose, so the overlay goes away only if the caller removes it in that
 * callback. The centered image is only drawn and handles no taps of its own.
 */
@Composable
public fun showCloseBar(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3000000))
            .noRippleClickable { onClose() }
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close_line_r),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 2.dp)
                .padding(14.dp)
                .noRippleClickable { onClose() }
        )
        Image(
            painter = painterResource(R.drawable.ic_img_gesture_swipe),
            contentDescription = "",
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Shows the zero-based index as one-based next to the total, so index 0 with total 5 reads "1"
 * then "/5". The index is not checked against the total. When isVideo is true, both parts use
 * fixed colors instead of palette colors.
 */
@Composable
public fun showPageIndicator(index: Int, total: Int, modifier: Modifier, isVideo: Boolean = false) {
    Row(modifier = modifier) {
        StyledText(
            text = (index + 1).toString(),
            style = defaultTypography.caption2.copy(color = if (isVideo) Color.White else AppColors.indexText)
        )
        StyledText(
            text = "/$total",
            style = defaultTypography.caption2.copy(color = if (isVideo) Color(0xFF5B6166) else AppColors.valueText)
        )
    }
}

/**
 * Draws one tinted icon for each point of score, then plain icons for the empty slots, so score 3
 * gives three tinted and two plain.
 */
@Composable
public fun showStarRating(modifier: Modifier = Modifier, score: Int) {
    Row(modifier = modifier) {
        for (i in 0 until score) {
            Image(
                painter = painterResource(R.drawable.ic_favorite_fill_r),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color(0xFFF4CA20))
            )
        }
        // Remaining slots up to five are drawn untinted
        if (score != 5) {
            // 5 - score counts the empty slots, so score 2 loops three times.
            for (i in 0 until 5 - score) {
                Box {
                    Image(
                        painter = painterResource(R.drawable.ic_favorite_fill_r),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

/**
 * Lays out up to four labeled rows: satisfaction, option, fit and body info. The satisfaction and
 * option rows depend only on the review. Fit and body info are drawn only when showStars is true.
 */
@Composable
public fun showReviewDetails(review: ReviewBean, showStars: Boolean, bodyInfo: String) {
    val evaluation = review.evaluation
    val option = review.product
    // Nothing is shown when the review has no score, option, fit or body info
    val isVisible = if (evaluation?.satisfaction == 0) {
        !(option?.option_name.isNullOrEmpty() && evaluation?.displayWearingSensation() == "-" && bodyInfo.isEmpty())
    } else {
        true
    }
    if (isVisible) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            // A null evaluation also passes this test. Its row then draws with score 0, which is
            // five plain stars.
            if (evaluation?.satisfaction != 0) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    StyledText(
                        text = "\ub9cc\uc871\ub3c4",
                        modifier = Modifier.padding(end = 2.dp).width(40.dp),
                        style = defaultTypography.caption1.copy(color = AppColors.labelText, fontWeight = FontWeight.Bold)
                    )
                    showStarRating(score = evaluation?.satisfaction ?: 0)
                }
            }
            // Takes a value only when displayWearingSensation() returns something other than "-".
            // Otherwise it stays empty and the fit row is skipped.
            var fit = ""
            if (!option?.option_name.isNullOrEmpty()) {
                Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                    StyledText(
                        text = "\uc635\uc158",
                        modifier = Modifier.padding(end = 2.dp).width(40.dp),
                        style = defaultTypography.caption1.copy(color = AppColors.labelText, fontWeight = FontWeight.Bold)
                    )
                    // A long option name is cut to one line with an ellipsis, while the fit and
                    // body info values may wrap.
                    StyledText(
                        text = option?.option_name ?: "",
                        style = defaultTypography.caption1.copy(color = AppColors.valueText),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            if (showStars) {
                if (evaluation != null) {
                    if (evaluation.displayWearingSensation() != "-") {
                        fit = evaluation.displayWearingSensation()
                    }
                    // Fit code "00" means no fit was chosen
                    if (fit.isNotEmpty() && evaluation.wearing_sensation_code != "00") {
                        // The row needs both a non-empty fit text and a code other than "00". A
                        // fit text paired with code "00" still hides the row.
                        Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                            StyledText(
                                text = "\ucc29\uc6a9\uac10",
                                modifier = Modifier.padding(end = 2.dp).width(40.dp),
                                style = defaultTypography.caption1.copy(color = AppColors.labelText, fontWeight = FontWeight.Bold)
                            )
                            StyledText(
                                text = fit,
                                style = defaultTypography.caption1.copy(color = AppColors.valueText)
                            )
                        }
                    }
                }
                // The body info row needs a non-null user, even though the text it shows comes
                // from the bodyInfo argument and is not read from the user.
                val bodyProfile = review.user
                if (bodyProfile != null) {
                    bodyProfile!!
                    if (bodyInfo.isNotEmpty()) {
                        Row(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
                            StyledText(
                                text = "\uccb4\ud615",
                                modifier = Modifier.padding(end = 2.dp).width(40.dp),
                                style = defaultTypography.caption1.copy(color = AppColors.labelText, fontWeight = FontWeight.Bold)
                            )
                            StyledText(
                                text = bodyInfo,
                                style = defaultTypography.caption1.copy(color = AppColors.valueText)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Places the nickname at the start and the date at the end of one line inside the caller's
 * modifier. isBest turns only the nickname white, and the date keeps its palette color.
 */
@Composable
public fun showReviewHeader(modifier: Modifier, nickname: String, date: String, isBest: Boolean = false) {
    Box(modifier = modifier) {
        StyledText(
            text = nickname,
            modifier = Modifier.align(Alignment.CenterStart),
            style = defaultTypography.heading2.copy(
                color = if (isBest) Color.White else AppColors.nicknameText,
                fontWeight = FontWeight.Bold
            )
        )
        Row(modifier = Modifier.align(Alignment.CenterEnd)) {
            StyledText(
                text = date,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = defaultTypography.heading2.copy(color = AppColors.dateText)
            )
        }
    }
}
