/*
 * Renders one review card in Compose: a header row with author and date, an optional square
 * thumbnail beside the detail rows, up to two lines of review text, then a divider. ReviewList
 * hands the middle section to ReviewDetails, which picks the InfoRow lines to show from the
 * review's evaluation, product option and reviewer body data. InfoRow draws either a star rating
 * or one ellipsized text line, optionally wrapped in TitledSection, which puts a fixed-width bold
 * label before the content. joinWithSeparator builds the body summary piece by piece, adding " / "
 * only after a non-empty start.
 */
package app.review.ui

import ui.typography.TypographyHelper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean
import app.extension.onClick as clickableItem
import app.photoreview.showStarRating
import px.BrandColors
import app.ui.compose.StyledText
import app.util.DateFormatter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.ui.text.font.FontWeight

/**
 * 후기 카드. 사진이 있으면 첫 사진을 썸네일로 함께 보여준다.
 */
@Composable
fun ReviewList(
    modifier: Modifier = Modifier,
    showProductDetails: Boolean,
    index: Int,
    reviewData: PhotoReviewBean,
    reviewList: List<PhotoReviewBean>,
    reviewImageClickListener: (Int, ReviewsBean) -> Unit,
    reportClickListener: (String, String, Boolean) -> Unit,
    singleReviewClickListener: (Int, List<PhotoReviewBean>) -> Unit,
) {
    // Every read goes through the nullable review, so a missing review still renders a card with
    // an empty author and a zero timestamp passed to the formatter.
    val rev = reviewData.review
    val author = rev?.user?.name ?: ""
    val createdTime = rev?.createdTime ?: 0L

    // The whole card is clickable and reports its index plus the full list. The modifier parameter
    // is not used here; it only styles the header row below.
    val cardModifier = Modifier
        .fillMaxWidth()
        .clickableItem { singleReviewClickListener(index, reviewList) }

    Column(modifier = cardModifier) {
        // The author text takes weight 1f, so it fills the spare width and pushes the date to the
        // right edge.
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyledText(
                text = author,
                modifier = Modifier.weight(1f),
                style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.textStrong, fontWeight = FontWeight.Bold),
            )
            StyledText(
                text = DateFormatter.formatDate(createdTime),
                style = TypographyHelper.defaultTypography.subtitle3.copy(color = BrandColors.textSubtle),
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
        ) {
            val images = rev?.images
            // hasImages drives both the thumbnail and the compact flag for ReviewDetails, so cards
            // with a photo show their detail rows without title labels.
            val hasImages = !images.isNullOrEmpty()
            if (hasImages) {
                // 첫 사진만 썸네일로 보여준다.
                val imageUrl = images?.firstOrNull()?.image_thumbnail_url

                val context = LocalContext.current
                val imageRequest = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                    .build()

                // A height of 80dp with aspectRatio 1f makes a square; Crop fills it, and the
                // corners are clipped to a 4dp radius.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .height(80.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color(0x05000000)),
                )
            }

            Column(modifier = Modifier.fillMaxWidth()) {
                ReviewDetails(
                    modifier = Modifier,
                    reviewData = reviewData,
                    showProductDetails = showProductDetails,
                    compact = hasImages,
                )
            }
        }

        // The text block appears only when the text is non-null, so an empty string still gets the
        // padded block; longer text is cut to two lines with an ellipsis.
        val content = rev?.text
        if (content != null) {
            StyledText(
                text = content,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyHelper.defaultTypography.body2.copy(color = BrandColors.textBody),
            )
        }

        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = BrandColors.divider,
        )
    }
}

/**
 * Draws one detail line. A rating of -1 means no rating; any other value wins over value and shows
 * stars, titled or bare. Otherwise a non-null value is drawn as one ellipsized line, and with
 * neither nothing is drawn.
 */
@Composable
fun InfoRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String? = null,
    rating: Int = -1,
    titled: Boolean = true,
    compact: Boolean = false,
) {
    if (rating != -1) {
        if (titled) {
            TitledSection(modifier = modifier.padding(bottom = 4.dp), title = title) {
                showStarRating(score = rating)
            }
        } else {
            showStarRating(modifier = Modifier.padding(bottom = 4.dp), score = rating)
        }
        // Returning here keeps a rating row from also showing the value text.
        return
    }

    if (value != null) {
        if (titled) {
            // With compact true, the 4dp bottom padding is dropped here and showPadding is true,
            // so TitledSection skips its padding branch as well.
            TitledSection(
                modifier = if (!compact) modifier.padding(bottom = 4.dp) else modifier,
                title = title,
                showPadding = compact,
            ) {
                StyledText(
                    text = value,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyHelper.defaultTypography.subtitle2.copy(color = BrandColors.textDefault)
                )
            }
        } else {
            val textModifier = Modifier.fillMaxWidth()
            StyledText(
                text = value,
                modifier = if (!compact) textModifier.padding(bottom = 4.dp) else textModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyHelper.defaultTypography.subtitle2.copy(color = BrandColors.textDefault)
            )
        }
    }
}

/**
 * Puts the title in a fixed 40dp column, then the caller's content in the same Row.
 */
@Composable
fun TitledSection(
    modifier: Modifier,
    title: String,
    showPadding: Boolean = false,
    content: @Composable () -> Unit,
) {
    // 결과를 쓰지 않으므로 modifier에는 반영되지 않는다.
    if (!showPadding) {
        modifier.padding(bottom = 4.dp)
    }
    Row(modifier = modifier) {
        StyledText(
            text = title,
            modifier = Modifier.width(40.dp),
            style = TypographyHelper.defaultTypography.subtitle2.copy(color = BrandColors.textLabel, fontWeight = FontWeight.Bold)
        )
        content()
    }
}

/**
 * Emits rows straight into the caller's Column in a fixed order: satisfaction, then, for reviews
 * that are not the viewer's own, option, fit and body summary. The modifier parameter is not
 * applied, and compact turns off every row's title.
 */
@Composable
fun ReviewDetails(
    modifier: Modifier,
    reviewData: PhotoReviewBean,
    showProductDetails: Boolean,
    compact: Boolean,
) {
    val rev = reviewData.review
    val isOwnReview = rev?.isOwnReview ?: false

    // satisfaction stays 0 when the review or its evaluation is missing. A value of 0 means no
    // rating row is drawn.
    var satisfaction = 0
    if (rev != null && rev.evaluation != null) {
        satisfaction = rev.evaluation.satisfaction
    }
    if (satisfaction != 0) {
        InfoRow(title = "만족도", value = null, rating = satisfaction, titled = !compact)
    }

    // A null review counts as not own, so the option row can still be reached, though each value
    // read from it is then null.
    if (!isOwnReview) {
        // 옵션
        val optionName = rev?.product?.option_name
        if (!optionName.isNullOrEmpty()) {
            // Spaces are added around slashes, e.g. "Black/L" becomes "Black / L".
            InfoRow(title = "옵션", value = optionName.replace("/", " / "), titled = !compact)
        }

        // 착용감
        val wearingSensation = rev?.evaluation?.wearing_sensation_code
        // Fit needs a non-empty code and showProductDetails; if displayWearingSensation returns
        // null, InfoRow draws nothing.
        if (!wearingSensation.isNullOrEmpty() && showProductDetails) {
            val wearingSensationText = rev?.evaluation?.displayWearingSensation()

            InfoRow(title = "착용감", value = wearingSensationText, titled = !compact)
        }

        // 체형 시작
        if (showProductDetails) {
            val user = rev?.user
            if (user != null) {
                // 신장
                var height = ""
                // height accumulates the whole body summary, not only the height. A height of "0"
                // adds nothing, so the next part starts without a separator.
                if (user.height != "0") {
                    height = user.height + "cm"
                }

                // 상의
                val shirtSizeRaw = user.shirt_size
                // "00" is mapped to "-", which joinWithSeparator turns into an empty piece, so
                // unset sizes are left out.
                val shirtSize = if (shirtSizeRaw.equals("00")) "-" else shirtSizeRaw
                // With height "175" and shirt size "95", the string goes from "175cm" to "175cm /
                // 상의 95".
                height = height + joinWithSeparator("상의 ", height, shirtSize)

                // 하의
                val pantsSizeRaw = user.pants_size
                val pantsSize = if (pantsSizeRaw.equals("00")) "-" else pantsSizeRaw
                height = height + joinWithSeparator("하의 ", height, pantsSize)

                // 신발
                val footwearSizeRaw = user.footwear_size
                val footwearSize = if (footwearSizeRaw.equals("00")) "-" else footwearSizeRaw
                val footwearStr = joinWithSeparator("", height, footwearSize)
                // The "mm" suffix is added only to a non-empty footwear piece; continuing the
                // example with pants "00" and shoe "260" gives "175cm / 상의 95 / 260mm".
                height = height + if (footwearStr.isEmpty()) footwearStr else footwearStr + "mm"

                // If every part came out empty, no row is drawn; compact = true removes the bottom
                // padding in both the titled and the untitled form.
                if (height.isNotEmpty()) {
                    InfoRow(title = "체형", value = height, titled = !compact, compact = true)
                }
            }
        }
    }
}

// 값이 "-"이면 빈 문자열, 아니면 앞선 내용이 있을 때 " / "를 붙여 라벨과 값을 잇는다.
fun joinWithSeparator(label: String, current: String, value: String?): String {
    // The "-" check returns before any separator is built, so a skipped part leaves no stray " /
    // ".
    if (value == "-") return ""
    // current only picks the separator; the caller does the appending, so just the new piece is
    // returned.
    val base = if (current.isEmpty()) StringBuilder() else StringBuilder(" / ")
    return "$base$label$value"
}
