/*
 * Draws a style-curation feed card and the seller row it uses. FeedCard shows a cropped image with
 * a darkened lower half, optional badges and overlaid seller info, then an optional subtitle and a
 * row of products beneath the card. SellerInfoRow shows the seller's avatar, name, bookmark count
 * and bookmark button. FeedCard keeps the displayed bookmark count in its own state:
 * SellerInfoRow's bookmark callback writes the reported count back into it.
 */
package app.banner2

import app.event.StoreEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.bookmark.SellerBookMarkButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvarel.R
import text.ExpandableTextLayout as ExpandableText
import text.NumberText
import app.ui.compose.StyledAnnotatedText
import app.ui.compose.StyledText
import app.navigation.StoreNavigationHandler as GlobalEventHandler
import logging.productLogParams
import logging.sellerLogParams
import app.model.response.MainFeedData
import app.model.response.ProductListData
import org.koin.androidx.compose.get
import px.BrandColors.TextInverse
import px.BrandColors.TextPrimary
import px.BrandColors.TextTertiary
import product.ProductListItem
import seller.SellerEntity
import app.tracking.PageInfo
import typography.bdsTypography
import ui.descriptionArea

/**
 * The card is routed by keyword when onKeywordClick is set, and by seller otherwise; the seller
 * block and products row appear only when their inputs allow it.
 */
@Composable
public fun FeedCard(
  modifier: Modifier = Modifier,
  lazyListState: LazyListState,
  imageUrl: String,
  description: String = "",
  subtitle: String = "",
  brandName: String = "",
  spacing: Dp = 16.dp,
  products: List<ProductListData.CouponProduct> = emptyList(),
  discountRate: Long? = null,
  price: Long? = null,
  category: MainFeedData.FeedData.FeedCategory? = null,
  seller: SellerEntity? = null,
  pageInfo: PageInfo? = null,
  onSellerClick: ((SellerEntity?) -> Unit)? = null,
  onKeywordClick: ((String) -> Unit)? = null,
) {
  // The handler is resolved through Koin and only receives the two analytics events sent when the
  // description is tapped.
  val globalEventHandler: GlobalEventHandler = get()
  // Starts at the seller's bookmark count, or 0 when seller is null. It is kept across
  // recompositions with the same seller and later overwritten with the count the bookmark
  // callback reports.
  var sellerBookmark by remember(seller) { mutableStateOf(seller?.bookmarkCount ?: 0) }
  val isExpanded by rememberSaveable { mutableStateOf(false) }
  Column(modifier = modifier.fillMaxWidth()) {
    Box(
      modifier = Modifier.clip(RoundedCornerShape(8.dp)).fillMaxWidth().clickable {
        // A keyword callback wins over the seller callback and receives brandName, even when
        // brandName is empty; with neither set, the tap does nothing.
        if (onKeywordClick != null) onKeywordClick(brandName) else onSellerClick?.invoke(seller)
      },
    ) {
      // Height follows width divided by this ratio, so a 360 dp wide card is about 495 dp tall.
      Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.72727275f)) {
        AsyncImage(
          model = ImageRequest.Builder(LocalContext.current).crossfade(true).data(imageUrl).build(),
          contentDescription = "",
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.Crop,
        )
        // A spacer and the gradient each take weight 1f, so the gradient covers the bottom half of
        // the image.
        Column(modifier = Modifier.fillMaxSize()) {
          Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
          // Darkens the lower half of the image so the overlaid seller info stays readable
          Canvas(modifier = Modifier.fillMaxWidth().weight(1f)) {
            drawRect(
              brush = Brush.verticalGradient(
                listOf(Color.Black.copy(alpha = 0.0f), Color.Black.copy(alpha = 0.7f)),
              ),
            )
          }
        }
      }
      // && binds tighter than ||, so this reads as category != null || (price != null &&
      // discountRate != null); a card with only a price and no discount shows no badge row.
      if (category != null || price != null && discountRate != null) {
        Row(
          modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          // A null discountRate counts as 0 here; for example, price 10000 with discountRate 12000
          // shows the closed badge.
          if (price != null && (discountRate ?: 0L) > price) {
            Image(painter = painterResource(R.drawable.ic_closed_badge), contentDescription = "")
          }
          if (category != null) {
            // Badges are chosen by the enum's position, not its name, so reordering FeedCategory
            // changes which badge is drawn; any position above 3 throws.
            val res = when (category.ordinal) {
              0 -> R.drawable.ic_new_badge
              1 -> R.drawable.ic_lookbook_badge
              2 -> R.drawable.ic_sale_badge
              3 -> R.drawable.ic_event_badge
              else -> throw NoWhenBranchMatchedException()
            }
            Image(painter = painterResource(res), contentDescription = "")
          }
        }
      }
      // Aligned to the bottom start of the outer box, this block sits over the darkened half of
      // the image.
      if (seller != null) {
        Column(
          modifier = Modifier.align(Alignment.BottomStart)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        ) {
          // isBookmarked is left at its default of true, so the row uses its light colours over
          // the dark gradient.
          SellerInfoRow(
            bookmarkCount = sellerBookmark,
            seller = seller,
            onSellerClick = onSellerClick,
            onBookmarkClick = { sellerBookmark = it.bookmarkCount },
            pageInfo = pageInfo,
          )
          if (description.isNotEmpty()) {
            ExpandableText(
              expanded = isExpanded,
              text = description,
              collapsedMaxLines = 3,
              modifier = Modifier.padding(top = 12.dp).descriptionArea().clickable {
                globalEventHandler.sendEvent(StoreEvent.ExpandDescription(sellerLogParams(seller)))
                globalEventHandler.sendEvent(StoreEvent.ClickStore(sellerLogParams(seller)))
              },
              toggleButton = {
                if (!isExpanded) {
                  // The toggle is drawn only while isExpanded is false, as white ellipsis text
                  // followed by a bold label.
                  StyledAnnotatedText(
                    text = buildAnnotatedString {
                      withStyle(SpanStyle(color = Color.White, fontSize = 14.sp)) {
                        append("...")
                      }
                      withStyle(SpanStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                        append("\ub354\ubcf4\uae30")
                      }
                    },
                  )
                }
              },
              color = Color.White,
              fontSize = 14.sp,
              lineHeight = 19.6.sp,
            )
          }
        }
      }
    }
    // The subtitle sits below the card, with the spacing parameter as its top gap, and is cut to
    // one line with an ellipsis.
    if (subtitle.isNotEmpty()) {
      StyledText(
        text = subtitle,
        modifier = Modifier.padding(start = 1.dp, top = spacing, end = 1.dp, bottom = 2.dp).fillMaxWidth(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = bdsTypography.caption2.copy(color = TextPrimary),
      )
    }
    // With fewer than three products the row is skipped; otherwise every product is drawn, each
    // with weight 1f, so all share the width equally.
    if (products.size >= 3) {
      Row(
        modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // The key and position come from the list index, so items are identified by order rather
        // than by product.
        products.forEachIndexed { index, productItem ->
          ProductListItem(
            modifier = Modifier.weight(1f),
            position = index,
            key = "styleCurationBrandFeed$index",
            itemData = productItem,
            disableNotice = false,
            showClosedNoticeIfNeeded = false,
            pageInfo = pageInfo,
            lazyListState = lazyListState,
            logParams = productLogParams(productItem),
            contentPadding = PaddingValues(start = 0.dp, top = 8.dp, end = 2.dp, bottom = 0.dp),
          )
        }
      }
    }
  }
}

/**
 * Shows the avatar and name, which open the seller, plus the bookmark count and button;
 * isBookmarked switches between light colours for dark backgrounds and darker text colours.
 */
@Composable
public fun SellerInfoRow(
  modifier: Modifier = Modifier,
  bookmarkCount: Int,
  seller: SellerEntity,
  isBookmarked: Boolean = true,
  onSellerClick: ((SellerEntity) -> Unit)? = null,
  onBookmarkClick: ((SellerEntity) -> Unit)? = null,
  pageInfo: PageInfo? = null,
) {
  Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    // The avatar is clipped to a 36 dp circle and forwards taps to onSellerClick, as the name
    // column does.
    AsyncImage(
      model = ImageRequest.Builder(LocalContext.current).data(seller.profileImageUrl).allowHardware(true).crossfade(true).build(),
      contentDescription = "",
      modifier = Modifier.size(36.dp).clip(CircleShape).clickable { onSellerClick?.invoke(seller) },
      contentScale = ContentScale.Crop,
    )
    Column(
      modifier = Modifier.padding(start = 8.dp).weight(1f).fillMaxHeight().clickable {
        onSellerClick?.invoke(seller)
      },
    ) {
      // A null or empty name falls back to enName, and a null enName gives an empty string; for
      // example, name "" with enName "Shop" shows "Shop".
      val name = (seller.name.takeUnless { it.isNullOrEmpty() } ?: seller.enName).orEmpty()
      StyledText(
        text = name,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = bdsTypography.body1.copy(
          color = if (isBookmarked) TextInverse else TextPrimary,
          fontWeight = FontWeight.Bold,
        ),
      )
      Row(
        modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The heart icon follows the same isBookmarked switch as the text colours.
        Image(
          painter = painterResource(
            if (isBookmarked) R.drawable.ic_wish_line_r_ffffff_0_6 else R.drawable.ic_wish_line_r_l_gray400_14,
          ),
          contentDescription = "",
          modifier = Modifier.padding(end = 1.dp),
        )
        // The count is formatted with NumberText.withSeparators and takes the remaining row width.
        StyledText(
          text = NumberText.withSeparators(bookmarkCount),
          modifier = Modifier.weight(1f),
          style = bdsTypography.body3.copy(
            color = if (isBookmarked) Color.White.copy(alpha = 0.6f) else TextTertiary,
          ),
        )
      }
    }
    // The button receives onBookmarkClick unchanged; in FeedCard, that callback overwrites the
    // displayed count.
    SellerBookMarkButton(
      modifier = Modifier.padding(start = 8.dp),
      isBookmark = isBookmarked,
      seller = seller,
      onClick = onBookmarkClick,
      pageInfo = pageInfo,
    )
  }
}
