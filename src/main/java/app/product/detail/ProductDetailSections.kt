package app.product.detail

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zenvarel.R
import app.compose.common.AnimatedProgressBar as PagerProgressBar
import app.navigation.ActivityEventHandler as ActivityEvents
import app.navigation.FragmentNavigationHandler as CouponNavigation
import app.navigation.StoreNavigationHandler as LinkNavigation
import app.navigation.MyPageNavigationHandler as PageNavigation
import app.navigation.AnalyticsEventHandler as ViewEvents
import seller.SellerEntity
import app.event.AppEvent
import app.event.NavigationEvent3
import app.event.BookmarkEvent
import app.event.StoreEvent
import app.event.PageEvent
import modifiers.clickableArea
import extension.hexColor
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.delay
import product.analytics.StoreEventLogger.StoreTrackingData
import logging.Logger
import app.data.mapper.toProductTable
import app.model.response.CouponListData
import app.model.response.MenuItemData as ProductDetail
import effects.animatedSize as animateSize
import observer.ObserveProductLike
import observer.ObserveSellerBookmark
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import analytics2.TrackingEvent
import theme.AppColors
import typography.AppTypography
import app.common.ui.NumberFormatUtils.formatWon as formatAmount
import app.common.ui.NumberFormatUtils.formatWon as getMoneyWon
import app.common.ui.NumberFormatUtils.formatWonSpaced as getMoneyWonSpace
import app.page.MainViewModel as ProductViewModel
import app.ui.compose.StyledText as AppText

/**
 * Renders the shipping, points and authenticity block of the product page between two thick grey
 * dividers. Each row splits its width 1:4 between a bold label and its content, so the labels line
 * up in one column.
 */
@Composable
fun showDeliveryInfo(productData: ProductDetail.ProductData) {
    Column {
        Divider(
            modifier = Modifier.height(8.dp).fillMaxWidth(),
            color = Color(AndroidColor.parseColor("#F2F3F5"))
        )
        Column(Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)) {
            Row {
                AppText(
                    text = "배송",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                )
                Column(Modifier.weight(4f)) {
                    AppText(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = AppColors.textBody, fontSize = 13.sp)) {
                                append("하늘마켓은 ")
                            }
                            withStyle(
                                SpanStyle(color = AppColors.textBody, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            ) {
                                append("모든 상품 무료배송!")
                            }
                        }
                    )
                    // The overseas tag, the business-day estimate and the disclaimer below them
                    // are composed only for overseas products. Domestic products show just the
                    // free-shipping line.
                    if (productData.is_overseas) {
                        Row(
                            modifier = Modifier.padding(top = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AppText(
                                text = "해외배송",
                                modifier = Modifier
                                    .background(AppColors.tagBackground, RoundedCornerShape(4.dp))
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                style = TextStyle(
                                    color = AppColors.textPrimary,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            )
                            AppText(
                                text = "영업일 기준 6~15일 소요",
                                modifier = Modifier.padding(start = 6.dp),
                                style = TextStyle(color = AppColors.textBody, fontSize = 13.sp)
                            )
                        }
                        AppText(
                            text = "(판매자/택배사 사정에 따라 달라질 수 있습니다.)",
                            modifier = Modifier.padding(top = 4.dp),
                            style = TextStyle(color = AppColors.textTertiary, fontSize = 13.sp)
                        )
                    }
                }
            }
            val pointRate = productData.point_rate
            // The points row is skipped entirely when the rate is zero or negative, so products
            // without points leave no empty label behind.
            if (pointRate > 0f) {
                Row(Modifier.padding(top = 12.dp)) {
                    AppText(
                        text = "적립",
                        modifier = Modifier.weight(1f),
                        style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    )
                    // Whole-number rates are shown without a decimal part
                    val rateText = if (pointRate % 1 == 0f) pointRate.toInt().toString() else pointRate.toString()
                    // The text is the formatted point amount followed by the rate in parentheses.
                    // For example, a rate of 5.0 ends in "(5% 적립)", while 2.5 ends in "(2.5% 적립)".
                    AppText(
                        text = formatAmount(productData.pointAmount) + " (" + rateText + "% 적립)",
                        modifier = Modifier.weight(4f),
                        style = TextStyle(color = AppColors.textBody, fontSize = 13.sp)
                    )
                }
            }
            // rememberSaveable keeps the expanded flag through recomposition and saved-state
            // restoration, so an open authenticity panel stays open after, for example, a
            // rotation. It starts collapsed.
            var isExtend = rememberSaveable { mutableStateOf(false) }

            // The whole row is the tap target, not just the arrow. Each tap flips the flag and
            // logs the new value.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickableArea(onClick = {
                        isExtend.value = !isExtend.value
                        Logger.d("click !${isExtend.value}")
                    })
            ) {
                AppText(
                    text = "정품인증",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                )
                Row(Modifier.weight(4f)) {
                    AppText(
                        text = "하늘마켓의 모든 상품은 100% 정품입니다.",
                        modifier = Modifier.weight(1f),
                        style = TextStyle(color = AppColors.textBody, fontSize = 13.sp)
                    )
                    // One up-arrow drawable serves both states. It is rotated 180 degrees to point
                    // down while collapsed and left unrotated once expanded.
                    Image(
                        painter = painterResource(R.drawable.ic_up_l),
                        contentDescription = "",
                        modifier = Modifier.rotate(if (!isExtend.value) 180f else 0f)
                    )
                }
            }
            // The detail panel is composed only while expanded, so collapsing removes it from the
            // layout rather than hiding it.
            if (isExtend.value) {
                Column(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(hexColor("#F2F3F5"))
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                        .animateSize()
                ) {
                    Row {
                        Image(
                            painter = painterResource(R.drawable.logo),
                            contentDescription = "",
                            modifier = Modifier
                        )
                        Image(
                            painter = painterResource(R.drawable.activation),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 11.dp)
                        )
                    }
                    AppText(
                        text = "하늘마켓에서 판매되는 모든 브랜드 상품은 정식제조 정식수입원을 통해 유통되는 100% 정품임을 보증합니다.",
                        modifier = Modifier.padding(top = 8.dp),
                        lineHeight = 16.sp,
                        style = TextStyle(color = hexColor("#7A7F86"), fontSize = 12.sp)
                    )
                }
            }
        }
        Divider(
            modifier = Modifier.height(8.dp).fillMaxWidth(),
            color = hexColor("#F2F3F5")
        )
    }
}

/**
 * Draws a label that takes all spare width on the left and a value at its natural width pushed to
 * the right edge. showPriceInfo uses it for each line of the price breakdown.
 */
@Composable
fun showLabelValueRow(label: String, value: String) {
    Row {
        AppText(
            text = label,
            modifier = Modifier.weight(1f),
            style = TextStyle(color = Color(AndroidColor.parseColor("#121212")), fontSize = 12.sp)
        )
        AppText(
            text = value,
            style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp)
        )
    }
}

/**
 * Shows one full-width pill button. Its label, border colour and click action all depend on
 * whether the user must log in and whether any coupon is in the NORMAL state.
 */
@Composable
fun showCouponButton(
    productData: ProductDetail.ProductData
) {
    // The view model is requested with the hosting context as its store owner, so every composable
    // here that does the same gets the instance scoped to that host. The context must implement
    // ViewModelStoreOwner, or the cast throws.
    val mainViewModel: ProductViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    )
    val fragmentNavigation: CouponNavigation = get()
    val activityEvents: ActivityEvents = get()
    val navigation: PageNavigation = get()
    // Remembered with productData as its key, so it is recomputed whenever new product data arrives.
    // It is true only when at least one coupon has type NORMAL.
    val isCouponAvailable = remember(productData) {
        derivedStateOf { productData.coupons.any { it.stateEnum == CouponListData.DataBean.DataState.NORMAL } }
    }

    // The click checks login first, so guests get the sign-in popup whatever the coupons.
    // Logged-in users with a NORMAL coupon are sent to the coupon screen with this product's id
    // and coupon list, and the download click is tracked. Everyone else triggers EmptyEventD.
    OutlinedButton(
        onClick = {
            if (mainViewModel.needLogin) {
                activityEvents.send(AppEvent.GuestBookmarkEvent.SignInPopupEvent("에서 로그인 클릭"))
            } else if (isCouponAvailable.value) {
                fragmentNavigation.sendGlobalEvent(NavigationEvent3.GoToCouponFromProductEvent(productData.product_id, productData.coupons))
                TrackingEvent.ClickEvent.ProductDetailEvent.ProductCouponDownloadEvent.send()
            } else {
                navigation.sendGlobalEvent(PageEvent.EmptyEventD)
            }
        },
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(42.dp),
        shape = CircleShape,
        border = BorderStroke(
            1.dp,
            if (isCouponAvailable.value) AppColors.accent else Color(AndroidColor.parseColor("#CFD2D7"))
        )
    ) {
        // The content swaps with availability. When a coupon can be taken, it is a centred label
        // with a download icon; otherwise it is a plain label for viewing received coupons.
        Box {
            if (isCouponAvailable.value) {
                Row(Modifier.align(Alignment.Center)) {
                    AppText(
                        text = "할인 쿠폰 받기",
                        modifier = Modifier.padding(end = 6.dp),
                        style = TextStyle(
                            color = Color(AndroidColor.parseColor("#121212")),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_download),
                        contentDescription = ""
                    )
                }
            } else {
                AppText(
                    text = "내가 받은 쿠폰 보기",
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor("#121212")),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

/**
 * Draws a thin divider above a 52dp bar split evenly into a share button and a like button, with a
 * short vertical divider between them. Sharing is left entirely to the caller's listener.
 */
@Composable
fun showShareBar(
    productData: ProductDetail.ProductData,
    openShareDialogListener: () -> Unit
) {
    val mainViewModel: ProductViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    )
    val viewEvents: ViewEvents = get()
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth(),
    ) {
        Divider(
            modifier = Modifier.height(1.dp).fillMaxWidth(),
            color = Color(AndroidColor.parseColor("#F2F3F5"))
        )
        Row(
            modifier = Modifier.height(52.dp),
        ) {
            TextButton(
                onClick = { openShareDialogListener() },
                modifier = Modifier.fillMaxSize().weight(1f)
            ) {
                AppText(
                    text = "공유",
                    style = TextStyle(color = Color(AndroidColor.parseColor("#3E4145")), fontSize = 14.sp)
                )
            }
            Divider(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxHeight()
                    .width(1.dp),
                color = Color(AndroidColor.parseColor("#F2F3F5"))
            )
            // The like state is seeded once from productData.isLiked and is not keyed to
            // productData. Later changes reach the icon only through ObserveProductLike, which is
            // handed this same state holder.
            val isLiked = remember { mutableStateOf(productData.isLiked) }
            ObserveProductLike(mainViewModel, productData.product_id, isLiked)
            // The click sends the product's table row together with the like value as it stands at
            // click time. The click itself does not write isLiked, so the icon changes only when
            // something else writes that state.
            TextButton(
                onClick = {
                    viewEvents.sendGlobalEvent(BookmarkEvent.ChangeProductsBookmarksEvent(productData.toProductTable(), isLiked.value, null))
                },
                modifier = Modifier.fillMaxSize().weight(1f)
            ) {
                Image(
                    painter = painterResource(
                        if (isLiked.value) R.drawable.ic_wish_fill_s_on_24_l
                        else R.drawable.ic_wish_line_r_g_off_16_l
                    ),
                    contentDescription = "like",
                    modifier = Modifier.size(16.dp)
                )
                AppText(
                    text = "좋아요",
                    modifier = Modifier.padding(start = 4.dp),
                    style = TextStyle(color = Color(AndroidColor.parseColor("#3E4145")), fontSize = 14.sp)
                )
            }
        }
    }
}

/**
 * Shows the product images in a full-width pager that slides to the next page every four seconds.
 * When there is more than one image, it overlays a centred progress bar near the bottom.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun showImagePager(
    productData: ProductDetail.ProductData,
    pagerState: PagerState = rememberPagerState(initialPage = app.compose.common.initialPageOf(productData.images.size))
) {
    val images = productData.images
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The bar width is a fixed fraction of the screen width in dp. For example, a 360dp screen
    // gives (360 × 0.44444445).toInt() = 160dp.
    val progressWidth = (screenWidthDp * 0.44444445f).toInt()
    val virtualCount = images.size
    // With two or more images, the pager gets Int.MAX_VALUE pages and swiping is on. A single
    // image gets one page and swiping is turned off.
    val isInfiniteScroll = virtualCount > 1
    // Counts finished flings; every change restarts the auto slide timer
    val selectedIndex = remember { mutableStateOf(0) }

    // This effect is keyed on the fling counter, so each finished fling cancels the loop and
    // starts a fresh one. That gives a full four seconds before the next automatic slide. Without
    // flings, it keeps advancing one page every four seconds.
    LaunchedEffect(selectedIndex.value) {
        while (true) {
            delay(4000L)
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }

    // The pager height follows the screen width. For example, a 360dp-wide screen gives 360 × 1.13
    // = 406.8dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height((screenWidthDp * 1.13).dp)
    ) {
        // A huge page count lets the pager keep advancing. Each page index is folded back onto a
        // real image with page % images.size; for example, page 7 with 3 images shows image 1.
        val pageCount = if (isInfiniteScroll) Int.MAX_VALUE else 1
        HorizontalPager(
            count = pageCount,
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(object : NestedScrollConnection {
                    // Returning Velocity.Zero claims none of the leftover fling velocity. The only
                    // effect here is bumping the counter, which restarts the auto-slide timer.
                    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                        selectedIndex.value = selectedIndex.value + 1
                        return Velocity.Zero
                    }
                }),
            state = pagerState,
            userScrollEnabled = images.size > 1
        ) { page ->
            AsyncImage(
                model = images[page % images.size].url,
                contentDescription = "{imageUrl}",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // The progress bar is composed only for more than one image, the same condition that
        // enables swiping.
        if (images.size > 1) {
            val currentPage = remember { derivedStateOf { pagerState.currentPage } }
            // Progress counts the real image position starting from one. For example, with 3
            // images and current page 7, it is (7 % 3 + 1) / 3 = 2/3.
            val progressRatio = ((currentPage.value % images.size) + 1).toFloat() / images.size

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Center
            ) {
                PagerProgressBar(
                    Modifier.width(progressWidth.dp).height(4.dp),
                    progressRatio,
                )
            }
        }
    }
}

/**
 * Renders the seller card: avatar, display name, a shortened bookmark count and a like button. The
 * card sits on a rounded grey background that opens the seller's store when tapped.
 */
@Composable
fun showSellerHeader(
    seller: SellerEntity,
) {

    val mainViewModel: ProductViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    )
    val fragmentNavigation: LinkNavigation = get()

    // Both states are seeded once from the seller and are then updated by ObserveSellerBookmark,
    // which receives them. The nested showLikeButton keeps its own separate pair.
    val isBookmarked = remember { mutableStateOf(seller.isBookmarked) }
    val bookMarkCountState = remember { mutableStateOf(seller.bookmarkCount) }

    ObserveSellerBookmark(mainViewModel, seller, isBookmarked, bookMarkCountState)

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(AndroidColor.parseColor("#F2F3F5")))
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .clickableArea(onClick = {
                val sellerId = seller.id
                if (sellerId != null) {
                    // Navigation happens only when the seller has an id. The tracking data carries
                    // the id, name and partner flag into the store event.
                    val params = StoreTrackingData(sellerId)
                    params.name = seller.name
                    params.isPartner = seller.is_partner
                    fragmentNavigation.sendGlobalEvent(StoreEvent.GoToStoreAmplitudeEvent(params))
                }
            }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = seller.profileImage,
            contentDescription = "",
            modifier = Modifier.size(36.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .heightIn(min = 36.dp)
                .padding(horizontal = 8.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center
        ) {
            val nickname = seller.nickname
            // The nickname wins when it is non-null and non-empty. Otherwise the name is used, and
            // the title is empty when the name is null too.
            val title = if (nickname == null || nickname.isEmpty()) seller.name ?: "" else seller.nickname ?: ""
            AppText(
                text = title,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = TextStyle(color = Color(AndroidColor.parseColor("#121212")), fontSize = 14.sp)
            )
            Row(
                modifier = Modifier.fillMaxHeight().padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_wish_line_r_l_gray400_14),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 0.dp, end = 1.dp)
                )
                // Shortens the count with k/m/b/t suffixes from one thousand upwards
                val count = bookMarkCountState.value.toDouble()
                val suffixes = arrayOf("k", "m", "b", "t")
                // log10 gives the digit count minus one; for example, 45,600 gives 4. A zero count
                // skips log10, whose result for 0.0 is negative infinity.
                var exponent = if (count != 0.0) log10(count).toInt() else 0
                if (exponent >= 3) {
                    // Rounding the exponent down to a multiple of three picks the suffix group: 4
                    // or 5 become 3 (k), 6 to 8 become 6 (m), and so on.
                    while (exponent % 3 != 0) exponent--
                }
                val divisor = 10.0.pow(exponent)
                // Counts from 1,000 up are divided, rounded to one decimal and suffixed. For
                // example, 45,600 / 1000 gives "45.6k", and 1,250 gives round(12.5) / 10 = 1.3, so
                // "1.3k". Below 1,000 the plain integer is shown, such as "999".
                val countText = if (exponent >= 3) {
                    "${Math.round(count / divisor * 10.0) / 10.0}${suffixes[exponent / 3 - 1]}"
                } else {
                    "${count.toInt()}"
                }
                AppText(
                    text = countText,
                    style = TextStyle(color = Color(AndroidColor.parseColor("#989CA1")), fontSize = 12.sp)
                )
            }
        }
        // The like button sits at the end of the row and receives the same seller. Taps on it go
        // to its own click handler rather than the card's store navigation.
        showLikeButton(seller)
    }
}

/**
 * Shows the product name and the price line. When a seller or coupon discount applies, it also
 * shows a grey breakdown box with the expected final price.
 */
@Composable
fun showPriceInfo(productData: ProductDetail.ProductData) {
    Column(Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp)) {
        AppText(
            text = productData.name,
            style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp)
        )
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-zero discount rate adds the percentage before the sale price and the
            // struck-through base price after it. With a zero rate, only the sale price appears.
            if (productData.discountRate != 0) {
                AppText(
                    text = productData.discountRate.toString() + "%",
                    modifier = Modifier.padding(end = 6.dp),
                    style = TextStyle(color = AppColors.discount, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                )
            }
            AppText(
                text = getMoneyWon(productData.sale_price),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            )
            if (productData.discountRate != 0) {
                AppText(
                    text = getMoneyWon(productData.getPrice()),
                    modifier = Modifier.padding(start = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = AppColors.textTertiary,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        val sellerDiscount = productData.seller_discount_price
        val priceInfo = productData.price_info
        val couponDiscount = priceInfo.coupon_discount_price
        // Both discounts arrive as strings, and null or unparsable text counts as 0.0. The box
        // appears only if at least one of the two parses to a positive number.
        if ((sellerDiscount?.toDoubleOrNull() ?: 0.0) > 0.0 || (couponDiscount?.toDoubleOrNull() ?: 0.0) > 0.0) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(AndroidColor.parseColor("#F2F3F5")))
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Row {
                    AppText(
                        text = "최종 예상 구매가",
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The expected final price is read from price_info and falls back to 0.0 when
                    // missing or unparsable. It is not computed from the rows below.
                    AppText(
                        text = getMoneyWonSpace(priceInfo.expect_sale_price?.toDoubleOrNull() ?: 0.0),
                        style = TextStyle(color = AppColors.discount, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    )
                }
                Divider(
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    thickness = 1.dp,
                    color = AppColors.divider
                )
                // The base price row is always present. Each discount row below repeats the parse
                // check, so a zero or unparsable discount adds no line.
                showLabelValueRow("기본가격", getMoneyWonSpace(productData.getPrice().toDouble()))
                Spacer(Modifier.height(8.dp))
                if ((sellerDiscount?.toDoubleOrNull() ?: 0.0) > 0.0) {
                    showLabelValueRow("판매자 즉시 할인", "- " + getMoneyWonSpace(sellerDiscount!!.toDouble()))
                    Spacer(Modifier.height(8.dp))
                }
                if ((couponDiscount?.toDoubleOrNull() ?: 0.0) > 0.0) {
                    showLabelValueRow("쿠폰 최대 할인", "- " + getMoneyWonSpace(couponDiscount!!.toDouble()))
                }
            }
        }
    }
}

/**
 * Renders a flat, pill-shaped LIKE button for a seller, with a filled or outline heart chosen by
 * the bookmark state. The optional onChange callback is passed on to ObserveSellerBookmark.
 */
@Composable
fun showLikeButton(
    seller: SellerEntity? = null,
    onChange: ((SellerEntity) -> Unit)? = null
) {
    val mainViewModel: ProductViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    )
    val viewEvents: ViewEvents = get()
    val activityEvents: ActivityEvents = get()

    // Without a seller, the button starts unliked with a zero count and no observer is attached.
    // Since nothing else writes isLiked, the heart then stays the outline version.
    val isLiked = remember { mutableStateOf(seller?.isBookmarked ?: false) }
    val bookmarkCount = remember { mutableIntStateOf(seller?.bookmarkCount ?: 0) }
    if (seller != null) {
        ObserveSellerBookmark(mainViewModel, seller, isLiked, bookmarkCount, onChange)
    }

    // Guests get the sign-in popup. Otherwise the click sends the seller id with the current liked
    // value and leaves updating the state to the observer. All five elevation levels are zero, so
    // the button stays flat when pressed, hovered or focused.
    Button(
        onClick = {
            if (mainViewModel.needLogin) {
                activityEvents.send(AppEvent.GuestBookmarkEvent.SignInPopupEvent("에서 로그인 클릭"))
            } else {
                viewEvents.sendGlobalEvent(BookmarkEvent.ChangeStoreIdBookmarksEvent(seller?.id ?: "", isLiked.value))
            }
        },
        modifier = Modifier.height(32.dp),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = CircleShape,
        border = BorderStroke(1.dp, AppColors.buttonBorder),
        contentPadding = PaddingValues(start = 14.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(
                    if (isLiked.value) R.drawable.ic_wish_fill_s_on_24_l
                    else R.drawable.ic_wish_line_s
                ),
                contentDescription = "like",
                modifier = Modifier.size(20.dp)
            )
            AppText(
                text = "LIKE",
                modifier = Modifier.padding(start = 2.dp),
                style = AppTypography.label.copy(color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            )
        }
    }
}
