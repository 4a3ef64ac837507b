/*
 * Renders one tappable banner tile: an optional 16dp spacer, a column holding a 60dp rounded image
 * and a one-line centred title, then another optional spacer. The image and title come straight
 * from the held `BannerData`. A tap on the column sends the banner's type and link as a
 * `NavigationEvent4.BannerEvent` through the `DeepLinkHandler` passed in. The class only stores
 * its constructor values, and all drawing happens when `invoke` runs inside a `LazyItemScope`.
 */
package app.maincategory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.response.BannerData
import app.navigation.DeepLinkHandler
import app.event.NavigationEvent4
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ui.typography.TypographyHelper
import px.BrandColors
import app.ui.compose.StyledText

/**
 * Holds the spacer flags, the click handler and the banner data. The `invoke` operator is an
 * extension on `LazyItemScope`, so it can only be called where that scope is the receiver, such as
 * inside a lazy list item.
 */
class CategoryBannerItem(
    private val showTopSpacer: Boolean,
    private val showBottomSpacer: Boolean,
    private val onClick: DeepLinkHandler,
    private val category: BannerData,
) {
    @Composable
    operator fun LazyItemScope.invoke() {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // This spacer sits inside the Row, so its 16.dp square adds horizontal space before
            // the banner column rather than vertical space above it.
            if(showTopSpacer)
                Spacer(Modifier.size(16.dp))


            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(start = 0.dp, end = 0.dp)

                    .clickable {
                        onClick.sendGlobalEvent(
                            NavigationEvent4.BannerEvent(
                                category.type,
                                category.link
                            )
                        )
                    }
            ) {
                // The request uses the composition's current context, and crossfade fades the
                // image in once it has loaded.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(category.imageUrl)
                    .crossfade(true)
                    .build()
                // A null content description means accessibility services treat the image as
                // decorative, so the title is the only readable label.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(4.dp))
                )

                // A null title becomes an empty string, so the text slot is still laid out and the
                // tiles stay aligned. Long titles are cut to one centred line ending in an
                // ellipsis.
                StyledText(
                    text = category.title ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                        style = TextStyle(
                            color = BrandColors.textColor,
                            fontFamily = TypographyHelper.defaultTypography.body2.fontFamily,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // This trailing spacer mirrors the leading one and adds 16.dp after the column when
            // `showBottomSpacer` is true.
            if(showBottomSpacer)
                Spacer(Modifier.size(16.dp))
        }
    }
}
