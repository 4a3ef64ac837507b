/*
 * Builds a horizontal shelf of store shortcuts in a Column: a heading with an optional "more"
 * link, a lazy row of circular store images with names, a spacer and a thin divider.
 * StoreListSection chooses whether to show the link from the list size. StoreRow adds at most its
 * own maxItems stores. StoreItemRow draws one store and reports a tap as (index, store) to
 * storeListener. The listState passed in travels down to each item, while the row scrolls with a
 * state it remembers for itself.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.clickable
import seller.SellerEntity
import theme.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText

/**
 * In this function maxItems only decides whether the "more" link shows; it is not passed on to
 * StoreRow.
 */
@Composable
fun StoreListSection(
    itemKey: String,
    listState: LazyListState,
    storeList: List<SellerEntity>,
    storeListener: (Int, SellerEntity) -> Unit,
    onGoToStoreListListener: () -> Unit,
    maxItems: Int = 10,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The link shows once the list size reaches maxItems: with the default of 10, a list of 10
        // stores shows it and a list of 9 hides it.
        BrandStoreShortcut(storeList.size >= maxItems, onGoToStoreListListener)

        // No maxItems is given here, so StoreRow falls back to its own default of 10 entries.
        StoreRow(
            itemKey = itemKey,
            listState = listState,
            storeList = storeList,
            storeListener = storeListener,
        )

        Spacer(modifier = Modifier.height(21.dp))

        // The 1dp divider is inset 16dp on each side, matching the heading's horizontal padding.
        Divider(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = Color(android.graphics.Color.parseColor("#F2F3F5"))
        )
    }
}

@Composable
fun BrandStoreShortcut(
    showMoreButton: Boolean,
    onGoToStoreListListener: () -> Unit
) {
    // The Box stacks the heading and the link in one 58dp slot. The heading spans the full width
    // at the start, and the link, as the later child, is drawn on top at the end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .height(58.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        StyledText(
            text = "브랜드 스토어 바로가기",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterStart),
            style = TextStyle(
                color = Color(android.graphics.Color.parseColor("#121212")),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )

        // Because wrapContentWidth comes before clickable, only the link text's own width responds
        // to taps.
        if(showMoreButton) {
            StyledText(
                text = "더 보기",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)
                    .clickable { onGoToStoreListListener() },
                style = TypographyHelper.defaultTypography.linkText.copy(
                    color = BrandColors.MoreTextColor
                )
            )
        }
    }
}

@Composable
fun StoreRow(
    itemKey: String,
    listState: LazyListState,
    storeList: List<SellerEntity>,
    storeListener: (Int, SellerEntity) -> Unit,
    maxItems: Int = 10,
) {
    // The row scrolls with its own state; listState is only handed on to the items.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = rememberLazyListState()
    ) {
        // Leading and trailing spacers are separate lazy items, so the 16dp edge insets scroll
        // away with the content.
        item {
            Spacer(modifier = Modifier.width(16.dp))
        }

        // The whole list is walked, but only indices below maxItems add items. With 15 stores and
        // maxItems 10, stores 0–9 appear and the row holds 12 items, counting both spacers.
        storeList.forEachIndexed { index, store ->
            if (index < maxItems) {
                item {
                    // Only the tail of the list is cut off, so the index passed on is both the
                    // position in storeList and the position in the row.
                    StoreItemRow(itemKey, listState, index, store, storeListener)
                }
            }
        }

        item {
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}

@Composable
fun StoreItemRow(
    itemKey: String,
    listState: LazyListState,
    index: Int,
    store: SellerEntity,
    storeListener: (Int, SellerEntity) -> Unit,
) {
    // Padding comes before width, so odd-index items take 82dp (74 plus 4 on each side) and
    // even-index items take 74dp, leaving 4dp between neighbours. Clickable comes last, so taps
    // cover the inner 74dp column only.
    Column(
        modifier = Modifier
            .padding(
                start = if (index % 2 == 0) 0.dp else 4.dp,
                end = if (index % 2 == 0) 0.dp else 4.dp,
                bottom = 6.dp
            )
            .width(74.dp)
            .wrapContentHeight()
            .clickable { storeListener(index, store) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Coil loads store.getImageUrl() with a crossfade and crops it to fill a 62dp circle. The
        // SrcAtop tint blends the tint colour over the image's own pixels and leaves transparent
        // areas clear.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(store.getImageUrl())
                .crossfade(true)
                .build(),
            contentDescription = "searchResultStoreImage",
            modifier = Modifier
                .width(62.dp)
                .height(62.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(BrandColors.StoreImageTint, BlendMode.SrcAtop)
        )

        Spacer(modifier = Modifier.size(8.dp))

        // A null name shows as empty text. Long names are cut to one line with an ellipsis at the
        // column's 74dp width.
        StyledText(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            text = store.name.orEmpty(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color(android.graphics.Color.parseColor("#121212")),
                fontSize = 13.sp
            )
        )
    }
}
