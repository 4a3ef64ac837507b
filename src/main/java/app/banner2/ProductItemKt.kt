/*
 * Draws a product card in which a tinted remote image sets the card's size, with badges laid over
 * its top edge and the title over its bottom edge. The Box layers its three children in order: the
 * image, a top row of badges, and a bottom column of text. The badge row chooses its type badge
 * from the style passed in and adds a closed badge by comparing the two prices. Tapping anywhere
 * on the card passes eventId to the optional callback.
 */
package app.banner2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import px.BrandColors
import androidx.compose.foundation.clickable
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvarel.R

/**
 * The card has no fixed height; it follows the image's 8:11 aspect ratio.
 */
@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    badgeType: UiStyle,
    eventId: String,
    imageUrl: String,
    title: String,
    index: Int,
    price: Long,
    closingPrice: Long? = null,
    onClick: ((eventId: String) -> Unit)? = null,
) {
    // The 16dp horizontal padding is applied before the caller's modifier and the clip, so the
    // rounded clip and the click area sit inside that margin. Because clickable comes after clip,
    // the touch feedback is also clipped to the rounded corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .then(modifier)
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .clickable { onClick?.invoke(eventId) },
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the width and takes its height from the 8:11 ratio, so a 320dp-wide card
        // is 440dp tall. Crop fills that box without distortion, and the tint keeps the text on
        // top of it readable.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .crossfade(true)
                .data(imageUrl)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(8f / 11f),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(BrandColors.ImageTint),
        )

        // The badges sit 16dp in from the top and sides, with 8dp between them.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The when covers both UiStyle values with no else branch, so a new UiStyle value will
            // not compile until it is given a drawable here.
            val badgeDrawableRes = when (badgeType) {
                UiStyle.Theme -> R.drawable.ic_theme_badge
                UiStyle.Style -> R.drawable.ic_style_badge
            }

            // The closed badge appears only when price is strictly greater than closingPrice. For
            // example, 12000 against 10000 shows it, while 10000 against 10000 or a null
            // closingPrice does not.
            if (closingPrice != null && price > closingPrice) {
                Image(
                    painter = painterResource(R.drawable.ic_closed_badge),
                    contentDescription = "",
                )
            }

            // The type badge always comes after the closed badge when both are shown.
            Image(
                painter = painterResource(badgeDrawableRes),
                contentDescription = "badge"
            )
        }

        // Aligning the column to BottomStart places the text over the lower part of the image
        // instead of below it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
        ) {

            // The title is held to one line and ends in an ellipsis, so a long title cannot push
            // the text column upward.
            StyledText(
                text = title,
                style = TypographyHelper.typography.display1.copy(color = BrandColors.OverlayText),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // An index of 0 hides this label entirely, and any other value is shown as it is after
            // the fixed prefix.
            if (index != 0) {
                StyledText(
                    text = "상품 $index",
                    modifier = Modifier.padding(top = 2.dp),
                    style = TypographyHelper.typography.body4.copy(color = BrandColors.OverlayText),
                )
            }
        }
    }
}
