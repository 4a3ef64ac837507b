/*
 * Every card here goes through CurationCard, which stacks a cropped, rounded image, an optional
 * status line, a title of up to two lines and an optional one-line caption, and reports a tap
 * anywhere on that column. Each strip composable returns early on an empty list and lays
 * fixed-width cards in a LazyRow. Each per-item composable is full width and takes the whole list
 * only to give its last element a smaller bottom gap. Status text comes from statusText, which
 * depends on the caller's current time and selected tag. Countdowns therefore change only when the
 * caller passes a new time.
 */
package app.history.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.banner2.SectionHeader
import app.banner2.UiStyle
import app.common.ui.NumberFormatUtils
import app.extension.onClick
import app.model.FileUpload
import app.model.event.EventFilterType
import app.model.response.BannerData
import app.model.response.EventData
import app.model.response.LandingEventZoning
import app.model.response.ProductListData.CouponProduct
import app.ui.compose.StyledText
import app.util.DateFormatter
import coil.compose.AsyncImage
import datetime.toRemainTimeText
import px.BrandColors
import seller.SellerEntity
import ui.typography.TypographyHelper
import java.text.SimpleDateFormat
import java.util.Locale

// The curation list's sections (StyleCurationScreen): a title per source type, the top strip,
// the tag chips and one card per landing event, event or pop-up banner. Taps go back to the
// screen through the callbacks (product detail, event page, store home, banner link).

@Composable
private fun CurationHeader(title: String) {
    // Every section title goes through here, so all of them get the same 16dp side padding and
    // 24dp vertical padding.
    SectionHeader(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        title = title
    )
}

/**
 * The five fixed titles are English labels used as they are; unlike CurationTitle, they don't come
 * from FileUpload.
 */
@Composable
fun LandingEventTitle() = CurationHeader("EDITION")

@Composable
fun TimeSaleTitle() = CurationHeader("TIMESALE")

@Composable
fun EventTitle() = CurationHeader("PROMOTION")

@Composable
fun TopEventTitle() = CurationHeader("BRAND ISSUE")

@Composable
fun PopUpTitle() = CurationHeader("POP-UP")

/** THEME and STYLE lists are titled by their type's name. */
@Composable
fun CurationTitle(type: FileUpload) = CurationHeader(type.name)

/** Image with the status line (countdown or opening time), title and caption under it. */
@Composable
private fun CurationCard(
    imageUrl: String?,
    title: String?,
    caption: String?,
    status: String?,
    modifier: Modifier = Modifier,
    aspectRatio: Float = 1f,
    onClick: () -> Unit
) {
    // The click sits on the whole column, so a tap on the status, title or caption acts like a tap
    // on the image.
    Column(modifier = modifier.onClick(onClick = onClick)) {
        // The image is cropped to a width:height ratio: 1 is square, 0.74 is taller than wide and
        // 1.6 is wider. The clip comes before the background, so the card colour fills the rounded
        // shape wherever no image is drawn.
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clip(RoundedCornerShape(8.dp))
                .background(BrandColors.cardBackground)
        )
        // Null and empty both hide the line, so cards built with status = null (the strips,
        // THEME/STYLE and banners) leave no gap for it.
        if (!status.isNullOrEmpty()) {
            // A status that starts with "D-" is drawn in the primary text colour; any other, such
            // as openText's "MM.dd HH:mm OPEN", is drawn in the discount colour.
            StyledText(
                text = status,
                modifier = Modifier.padding(top = 8.dp),
                color = if (status.startsWith("D-")) BrandColors.textPrimary else BrandColors.discountColor,
                fontWeight = FontWeight.Bold,
                style = TypographyHelper.defaultTypography.caption1
            )
        }
        // Unlike status and caption, title gets no null check and is passed to StyledText as it
        // is; a long title stops at two lines with an ellipsis.
        StyledText(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            color = BrandColors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = TypographyHelper.defaultTypography.subtitle2
        )
        // The caption is optional and kept to one ellipsized line, 2dp under the title.
        if (!caption.isNullOrEmpty()) {
            StyledText(
                text = caption,
                modifier = Modifier.padding(top = 2.dp),
                color = BrandColors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TypographyHelper.defaultTypography.body3
            )
        }
    }
}

/** Opening time of a planned landing event, e.g. "03.15 10:00 OPEN". */
private fun openText(startMillis: Long): String =
    SimpleDateFormat("MM.dd HH:mm", Locale.KOREA).format(startMillis) + " OPEN"

/** A planned event that hasn't started shows when it opens; the others count down to their end. */
private fun statusText(startMillis: Long, endMillis: Long, now: Long, tag: EventFilterType?): String =
    if (tag == EventFilterType.PLAN && startMillis > now) openText(startMillis) else endMillis.toRemainTimeText(now)

/**
 * Start and end both go through DateFormatter.formatDate and are joined with " ~ "; the result is
 * the caption of the PROMOTION and BRAND ISSUE cards.
 */
private fun periodText(event: EventData): String =
    "${DateFormatter.formatDate(event.startTime)} ~ ${DateFormatter.formatDate(event.endTime)}"

/**
 * The last item of a vertical section gets 24dp below it, and every other item gets 40dp. Callers
 * decide "last" with events.lastOrNull() == event, which compares by equals, so an earlier item
 * equal to the last one also gets 24dp.
 */
private fun bottomGap(isLast: Boolean) = if (isLast) 24.dp else 40.dp

/** Pinned row of the source type's tags; the selected one is filled. */
@Composable
fun TagChipsHeader(
    tags: List<EventFilterType>,
    selectedTag: EventFilterType?,
    onSelectTag: (EventFilterType) -> Unit
) {
    // The row paints an opaque background, so while pinned it hides items that scroll beneath it.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(BrandColors.Background),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A chip is selected when it equals selectedTag, and a null selectedTag fills no chip. A
        // tap always reports the chip's own tag, even when that chip is already selected.
        items(tags) { tag ->
            val selected = tag == selectedTag
            // The modifier order matters: clip then background gives the rounded fill, and onClick
            // before padding makes the padded area tappable inside that fill.
            StyledText(
                text = tag.label,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (selected) BrandColors.textPrimary else BrandColors.cardBackground)
                    .onClick { onSelectTag(tag) }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = if (selected) BrandColors.White else BrandColors.textSecondary,
                fontWeight = if (selected) FontWeight.Bold else null,
                style = TypographyHelper.defaultTypography.body3
            )
        }
    }
}

/** EDITION's strip of new landing events; a tap opens the event's product. */
@Composable
fun TopLandingEventList(
    events: List<LandingEventZoning>,
    onProductClick: (CouponProduct?) -> Unit
) {
    // With no events nothing is emitted, so the strip takes no space in the list.
    if (events.isEmpty()) return
    // Cards are 140dp wide and 8dp apart, with 16dp of padding before the first card and after the
    // last.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Here status is always null, whatever the dates. The caption is the event's text, and the
        // tap passes event.product, which may be null.
        items(events) { event ->
            CurationCard(
                imageUrl = event.imageUrl,
                title = event.title,
                caption = event.text,
                status = null,
                modifier = Modifier.width(140.dp),
                onClick = { onProductClick(event.product) }
            )
        }
    }
}

/** One EDITION landing event, full width. */
@Composable
fun LandingEventItem(
    event: LandingEventZoning,
    events: List<LandingEventZoning>,
    currentTimeMillis: Long,
    selectedTag: EventFilterType?,
    onProductClick: (CouponProduct?) -> Unit
) {
    // For example, with PLAN selected and startTime an hour ahead, statusText returns the opening
    // time. Once startTime has passed, or under any other tag, it returns the countdown to
    // endTime.
    CurationCard(
        imageUrl = event.imageUrl,
        title = event.title,
        caption = event.text,
        status = statusText(event.startTime, event.endTime, currentTimeMillis, selectedTag),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = bottomGap(events.lastOrNull() == event)),
        onClick = { onProductClick(event.product) }
    )
}

/** TIMESALE's strip of sales about to end, each with its countdown. */
@Composable
fun TimeSaleTopSection(
    events: List<LandingEventZoning>,
    currentTimeMillis: Long,
    selectedTag: EventFilterType?,
    onProductClick: (CouponProduct?) -> Unit
) {
    // An empty list skips the strip before any layout is created.
    if (events.isEmpty()) return
    // These cards are 240dp wide, wider than the 140dp EDITION strip.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The caption is the linked product's name and is hidden when product is null; status
        // follows the same tag rule as the full-width items.
        items(events) { event ->
            CurationCard(
                imageUrl = event.imageUrl,
                title = event.title,
                caption = event.product?.name,
                status = statusText(event.startTime, event.endTime, currentTimeMillis, selectedTag),
                modifier = Modifier.width(240.dp),
                onClick = { onProductClick(event.product) }
            )
        }
    }
}

/** One cell of the TIMESALE grid: the product of a landing event with the event's countdown. */
@Composable
fun TimeSaleProductItem(
    product: CouponProduct,
    events: List<LandingEventZoning>,
    currentTimeMillis: Long,
    onProductClick: (CouponProduct?) -> Unit,
    selectedTag: EventFilterType?
) {
    // This links the product back to its event by product id; when several events hold the same
    // product, the first one wins.
    val event = events.firstOrNull { it.product?.id == product.id }
    // Without a matching event, the card falls back to the product thumbnail and shows no status.
    // The caption prefers salePrice over price: with salePrice null and price 15000, it shows
    // 15000 through formatNumber followed by "원". With both null there is no caption.
    CurationCard(
        imageUrl = event?.imageUrl ?: product.imageThumbnailUrl,
        title = product.name,
        caption = (product.salePrice ?: product.price)?.let { NumberFormatUtils.formatNumber(it) + "원" },
        status = event?.let { statusText(it.startTime, it.endTime, currentTimeMillis, selectedTag) },
        modifier = Modifier.padding(horizontal = 2.dp),
        aspectRatio = 0.74f,
        onClick = { onProductClick(product) }
    )
}

/** One PROMOTION event: image, title and period; a tap opens the event page. */
@Composable
fun EventItem(
    event: EventData,
    events: List<EventData>,
    currentTimeMillis: Long,
    onEventClick: (String) -> Unit
) {
    // The status is a plain countdown to endTime with no tag check, unlike the landing items. The
    // ratio is 1.6 only when isSquareRatio is explicitly false; true or null keeps the card
    // square.
    CurationCard(
        imageUrl = event.imageUrl,
        title = event.title,
        caption = periodText(event),
        status = event.endTime.toRemainTimeText(currentTimeMillis),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = bottomGap(events.lastOrNull() == event)),
        aspectRatio = if (event.isSquareRatio == false) 1.6f else 1f,
        onClick = { onEventClick(event.id) }
    )
}

/** BRAND ISSUE's strip of new events. */
@Composable
fun TopEventSection(
    events: List<EventData>,
    currentTimeMillis: Long,
    onEventClick: (String) -> Unit
) {
    // The function returns before the LazyRow when there is nothing to show.
    if (events.isEmpty()) return
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The caption prefers the brand's name and falls back to the seller's name; with neither,
        // it is null and hidden.
        items(events) { event ->
            CurationCard(
                imageUrl = event.imageUrl,
                title = event.title,
                caption = event.brandInfoData?.name ?: event.seller?.getSellerName(),
                status = event.endTime.toRemainTimeText(currentTimeMillis),
                modifier = Modifier.width(240.dp),
                onClick = { onEventClick(event.id) }
            )
        }
    }
}

/** One BRAND ISSUE event under its store's name; the name opens the store home. */
@Composable
fun StoreEventItem(
    event: EventData,
    events: List<EventData>,
    currentTimeMillis: Long,
    onStoreClick: (SellerEntity?) -> Unit,
    onEventClick: (String) -> Unit
) {
    // The side padding and the last-item gap sit on the outer column, so the store name and the
    // card share them.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = bottomGap(events.lastOrNull() == event))
    ) {
        // This uses the same brand-first fallback as the BRAND ISSUE strip's caption.
        val storeName = event.brandInfoData?.name ?: event.seller?.getSellerName()
        // When neither name is known, the name row is left out, and the store link goes with it.
        if (!storeName.isNullOrEmpty()) {
            // The tap passes event.seller, which may be null even when the name shown came from
            // brandInfoData.
            StyledText(
                text = storeName,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .onClick { onStoreClick(event.seller) },
                color = BrandColors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = TypographyHelper.defaultTypography.body2
            )
        }
        // The card keeps the default square ratio and no modifier of its own, because the
        // surrounding column already supplies the padding.
        CurationCard(
            imageUrl = event.imageUrl,
            title = event.title,
            caption = periodText(event),
            status = event.endTime.toRemainTimeText(currentTimeMillis),
            onClick = { onEventClick(event.id) }
        )
    }
}

/** One THEME or STYLE event with its product count. */
@Composable
fun CurationEventItem(
    event: EventData,
    events: List<EventData>,
    uiStyle: UiStyle,
    currentTimeMillis: Long,
    onEventClick: (EventData) -> Unit
) {
    // The caption shows the product count when it is positive: 12 gives "12개 상품", while 0 or less
    // falls back to event.text. The Style layout gets taller 0.75 cards, and any other uiStyle
    // gets square ones. The tap hands over the whole event.
    CurationCard(
        imageUrl = event.imageUrl,
        title = event.title,
        caption = if (event.productCount > 0) "${event.productCount}개 상품" else event.text,
        status = null,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = bottomGap(events.lastOrNull() == event)),
        aspectRatio = if (uiStyle == UiStyle.Style) 0.75f else 1f,
        onClick = { onEventClick(event) }
    )
}

/** POP-UP banners, one under the other; a tap follows the banner's link. */
@Composable
fun PopUpBannerList(
    banners: List<BannerData>,
    onBannerClick: (BannerData) -> Unit
) {
    // This is a plain Column, not a lazy list, so every banner is composed at once; an empty list
    // leaves only the padded, empty column.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Banners keep the given order and get tall 0.76 cards with no status line; a tap hands
        // over the whole BannerData.
        banners.forEach { banner ->
            CurationCard(
                imageUrl = banner.imageUrl,
                title = banner.title,
                caption = banner.description,
                status = null,
                aspectRatio = 0.76f,
                onClick = { onBannerClick(banner) }
            )
        }
    }
}
