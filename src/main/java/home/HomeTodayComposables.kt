/*
 * Draws the pieces of the Today tab: a row of recommended product cards, a row of special (event)
 * image cards, and the header, "더 보기" button and divider a banner section uses. Taps leave these
 * composables in three ways. A product tap goes back to the caller through onProductClick. A
 * special tap sends a global navigation event through the FragmentNavigationHandler taken from
 * Koin. The more button sends a BannerLinkClick event to the screen's child view model.
 */
package home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.banner2.IconTextButton
import app.banner2.ProductCard
import app.banner2.SectionHeader
import app.event.NavigationEvent3
import app.navigation.FragmentNavigationHandler
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import model.HomeTodayResponse
import org.koin.compose.koinInject
import px.BrandColors
import app.model.response.ProductListData.CouponProduct as HomeProduct

/**
 * The Today tab's recommended products: one row, about two and a half cards of the screen width.
 */
@Composable
fun TodayProducts(screenWidth: Int, products: List<HomeProduct>, onProductClick: (HomeProduct) -> Unit) {
    // The 16dp content padding insets the first and last cards while the row itself still spans
    // the full width.
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each card is 40% of screenWidth, read as dp. On a 360dp screen that is 144dp, so about
        // two and a half cards show at once. The caller must therefore pass the width in dp, not
        // pixels. A missing thumbnail or name becomes an empty string.
        items(products) { product ->
            ProductCard(
                modifier = Modifier.width((screenWidth * 0.4f).dp),
                imageUrl = product.imageThumbnailUrl.orEmpty(),
                title = product.name.orEmpty(),
                productData = product,
                type = null,
                onClick = onProductClick,
            )
        }
    }
}

/**
 * The Today tab's specials (events): image cards in one row; a tap opens the event page.
 */
@Composable
fun TodaySpecials(listState: LazyListState, specials: List<HomeTodayResponse.Content.Special>) {
    // Resolved once per composition and shared by every card's click handler.
    val navigator = koinInject<FragmentNavigationHandler>()
    // Cards here have a fixed 240dp width, not one derived from the screen width.
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(specials) { special ->
            Column(
                modifier = Modifier.width(240.dp).clickable {
                    // A special with a null id does nothing when tapped instead of navigating
                    // without an id.
                    special.id?.let { navigator.sendGlobalEvent(NavigationEvent3.GoToEventDetailEvent(it)) }
                },
            ) {
                // At 4:3 over the 240dp width the image is 180dp tall. It is cropped to fill that
                // box, then clipped to 8dp rounded corners.
                AsyncImage(
                    model = special.imageUrl,
                    contentDescription = special.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).clip(RoundedCornerShape(8.dp)),
                )
                // A null title shows as empty text, and a long title is cut to one line.
                StyledText(
                    text = special.title.orEmpty(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = BrandColors.textPrimary,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The title above a banner section's products.
 */
@Composable
fun BannerSectionHeader(section: HomeTodayResponse.BannerSection) {
    // Horizontal padding comes before fillMaxWidth, so the header spans the width less 16dp on
    // each side. A null title shows empty.
    SectionHeader(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().padding(top = 24.dp, bottom = 16.dp),
        title = section.title.orEmpty(),
    )
}

/**
 * The "더 보기" button under a banner section; it opens the section's link.
 */
@Composable
fun BannerSectionMore(screen: HomeTodayScreen, section: HomeTodayResponse.BannerSection) {
    // Centres the single button, with more space below (32dp) than above (24dp) before the next
    // section.
    Row(modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 32.dp), horizontalArrangement = Arrangement.Center) {
        // The tap does not open the link itself. It passes the whole section to the screen's child
        // view model as a BannerLinkClick event and leaves the handling there.
        IconTextButton(
            modifier = Modifier,
            buttonTitle = "더 보기",
            buttonClickListener = { screen.childViewModel.sendEvent(HomeTodayEvent.BannerLinkClick(section)) },
        )
    }
}

/**
 * The gap between two banner sections.
 */
@Composable
fun SectionDivider() {
    // An 8dp band in the brand divider colour.
    Divider(thickness = 8.dp, color = BrandColors.divider)
}
