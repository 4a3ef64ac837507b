/*
 * Builds the Compose UI for a seller page: a profile block, a horizontally scrolling strip of
 * event cards, and a parallax header image with a top bar that fades in. SellerScreen is the entry
 * point; it stacks SellerProfile above EventList and turns their clicks into navigation events
 * sent through handlers obtained from Koin. HeaderImage and HeaderTopBar take the same raw pixel
 * scroll offset from the caller and derive translation and alpha from it on every frame in
 * graphicsLayer. The chosen composables hold no shared state; only ExpandableText keeps its own
 * saveable flag.
 */
package app.seller.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appbar.AppTopBar
import button.MoreButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvarel.R
import app.ui.compose.StyledText as AppText
import app.model.FileUpload as StyleCurationType
import effects.animatedSize
import seller.SellerEntity
import app.model.response.EventData
import mapper.ProductEventMapper.toStoreTrackingData as mapSeller
import modifier.simpleClickable
import app.navigation.FragmentNavigationHandler
import app.navigation.StoreNavigationHandler
import org.koin.androidx.compose.get
import sellerinfo.SellerInfoRow
import text.ExpandableTextLayout
import theme.DimColor
import theme.TitleColor
import app.tracking.PageInfo
import app.event.NavigationEvent3 as NavigationEvent
import app.event.StoreEvent

@Composable
fun SellerProfile(seller: SellerEntity, listState: LazyListState, trackerType: PageInfo) {
    // The handler is resolved from Koin during composition, and the seller-row click callback
    // sends through it.
    val navigationHandler = get<StoreNavigationHandler>()
    Column {
        SellerInfoRow(
            48.dp, 18.sp, TitleColor, 48.dp, seller, 0, null, false, listState, trackerType, null, false
        ) { _sellerData, _ ->
            navigationHandler.send(StoreEvent.SellerClicked(mapSeller(_sellerData)))
        }
        // The text shown under the row comes from brandInfo.subMainImageUrl when present,
        // otherwise from shareUrl; when both are null nothing is drawn here.
        val description = seller.brandInfo?.subMainImageUrl ?: seller.shareUrl
        if (description != null) {
            ExpandableText(description)
        }
    }
}

@Composable
fun EventItem(event: EventData, onClick: (EventData) -> Unit) {
    // clip comes before the size and click modifiers, so the rounded corners cut both the image
    // and the click area of the 140 by 192 dp card.
    Box(
        modifier = Modifier
            .padding(start = 4.dp, end = 4.dp)
            .clip(RoundedCornerShape(8))
            .width(140.dp)
            .height(192.dp)
            .simpleClickable(onClick = { onClick(event) })
    ) {
        // Height follows from width divided by the aspect ratio, so at 140 dp wide the image is
        // about 192.5 dp tall and the card clips the rest. SrcAtop draws the DimColor tint only
        // where the image has pixels.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .crossfade(true)
                .data(event.imageUrl)
                .build(),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().aspectRatio(0.72727275f),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(DimColor, BlendMode.SrcAtop)
        )
        // Aligned to BottomStart inside the Box, the title sits over the lower part of the image
        // with 16 dp insets.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
        ) {
            AppText(
                event.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color(android.graphics.Color.parseColor("#FFFFFF")),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

@Composable
fun EventList(
    events: List<EventData>,
    onClick: (EventData) -> Unit,
    onMoreClick: () -> Unit,
    maxCount: Int = 10
) {
    Row(
        modifier = Modifier
            .background(Color(android.graphics.Color.parseColor("#FFFFFF")), RectangleShape)
            .padding(top = 20.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .horizontalScroll(rememberScrollState())
    ) {
        Spacer(Modifier.width(12.dp))
        // take copes with lists shorter than maxCount, so with 4 events all 4 cards are drawn and
        // with 25 only the first 10.
        events.take(maxCount).forEachIndexed { _, event ->
            EventItem(event, onClick)
        }
        Spacer(Modifier.width(24.dp))
        // The check uses the full list size, not the count after take, so the more button appears
        // whenever there are at least 3 events.
        if (events.size >= 3) {
            Row(
                modifier = Modifier.wrapContentWidth().height(190.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 190 dp row centres the button vertically against the 192 dp cards.
                MoreButton(Modifier, "\uc18c\uc2dd \ub354 \ubcf4\uae30", R.drawable.ic_arrowright_line_s, onMoreClick)
            }
            Spacer(Modifier.width(24.dp))
        }
    }
}

@Composable
fun ExpandableText(text: String) {
    // An empty string draws no text and puts in a 20 dp square spacer. A blank but non-empty
    // string still goes through the text layout.
    if (text.isNotEmpty()) {
        // rememberSaveable keeps the expanded flag through recomposition and saved-state restore.
        // Each click on the text toggles it.
        val expanded = rememberSaveable { mutableStateOf(false) }
        ExpandableTextLayout(
            expanded.value,
            text,
            3,
            Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .animatedSize()
                .simpleClickable(onClick = { expanded.value = !expanded.value }),
            toggleButton = {},
            color = Color(android.graphics.Color.parseColor("#202429")),
            fontSize = 14.sp,
            lineHeight = 19.6.sp
        )
    } else {
        Spacer(Modifier.size(20.dp))
    }
}

@Composable
fun SellerScreen(seller: SellerEntity, eventsList: List<EventData>, listState: LazyListState, trackerType: PageInfo) {
    val navigationHandler = get<FragmentNavigationHandler>()
    Column {
        SellerProfile(seller, listState, trackerType)
        if (eventsList.isNotEmpty()) {
            EventList(
                events = eventsList,
                onClick = { _eventData ->
                    navigationHandler.send(NavigationEvent.GoToEventDetailEvent(_eventData.id))
                },
                onMoreClick = {
                    navigationHandler.send(NavigationEvent.GoToStyleCurationEvent(StyleCurationType.BRAND_ISSUE))
                }
            )
        }
        val description = seller.brandInfo?.subMainImageUrl ?: seller.shareUrl
        // Adds bottom space after the profile whenever there is non-blank description text or at
        // least one event, using the same fallback order as SellerProfile.
        if (!description.isNullOrBlank() || eventsList.isNotEmpty()) {
            Spacer(Modifier.height(20.dp))
        }
    }
}

@Composable
fun HeaderImage(scrollOffset: Int = 0, height: Dp = 0.dp, fadeOffset: Dp = 0.dp, imageUrl: String? = null) {
    // Both sizes become pixels so they can be mixed with the pixel scrollOffset inside
    // graphicsLayer.
    val heightPx = with(LocalDensity.current) { height.toPx() }
    val fadeOffsetPx = with(LocalDensity.current) { fadeOffset.toPx() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .graphicsLayer {
                // Parallax: moves at half the scroll speed and fades out while scrolling
                translationY = -scrollOffset / 2f
                // This is 1 minus scrollOffset divided by (heightPx minus 3 times fadeOffsetPx).
                // For example, with heightPx 600 and fadeOffsetPx 100 the divisor is 300, so an
                // offset of 150 gives alpha 0.5 and 300 gives 0.
                alpha = -1f / (heightPx - fadeOffsetPx * 3f) * scrollOffset + 1
            }
    ) {
        if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(height),
                contentScale = ContentScale.Crop
            )
        }
    }
    // The gradient box uses the same half-speed translation, so it moves with the image. With
    // heightPx 600 and fadeOffsetPx 100 it goes from transparent at y 300 to black at y 450.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .graphicsLayer { translationY = -scrollOffset / 2f }
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Black),
                    startY = fadeOffsetPx * 3,
                    endY = heightPx - 1.5f * fadeOffsetPx
                )
            )
    )
}

@Composable
fun HeaderTopBar(scrollOffset: Int = 0, maxOffset: Dp = 0.dp) {
    val maxOffsetPx = with(LocalDensity.current) { maxOffset.toPx() }
    // The inner background box and the app bar share the same 52 dp height.
    Box(modifier = Modifier.fillMaxWidth().height(52.dp)) {
        // Background fades in as the content scrolls
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .graphicsLayer { alpha = 1f / maxOffsetPx * scrollOffset }
                .background(Color.Black)
        )
        // The bar is drawn after the background box with a transparent background, so the fading
        // black box shows through behind it.
        AppTopBar(title = {}, navigationIcon = {}, backgroundColor = Color.Transparent)
    }
}
