/*
 * Draws one seller row: an optional rank number, a circular avatar, the seller name with a
 * bookmark count beneath it, and a bookmark button. Two saveable values, a flag seeded from
 * isStoreSeller() and a count seeded from getBookmarkCountWithSelf(), are handed with
 * MainViewModel to StoreBookMarkEffect. The count text reads that same state, so it recomposes
 * whenever the effect changes the state. A click anywhere on the row reports the entity and its
 * index to the caller.
 */
package app.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import app.compose.bookmark.SellerBookMarkButton
import app.compose.bookmark.StoreBookMarkEffect
import app.navigation.StoreNavigationHandler
import app.page.MainViewModel
import px.BrandColors as AppColors
import app.tracking.PageInfo
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import coil.request.ImageRequest
import text.NumberText
import com.zenvarel.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import seller.SellerEntity

@Composable
fun sellerCard(
    height: Float = 36f,
    textSize: TextUnit = 14.sp,
    tintColor: Color = AppColors.Gray400,
    cardWidth: Float = 68f,
    sellerEntity: SellerEntity,
    index: Int,
    label: String?,
    showImage: Boolean = true,
    listState: LazyListState,
    pageInfo: PageInfo?,
    subText: String?,
    showIndex: Boolean = false,
    onClickListener: (SellerEntity, Int) -> Unit,
) {
    // The view model is scoped to the hosting context, which is cast to ViewModelStoreOwner; a
    // context that is not one throws ClassCastException here.
    val mainViewModel: MainViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    val navigationHandler: StoreNavigationHandler = get()
    // The initial values are read only on first composition and survive recomposition and
    // configuration change, so a later sellerEntity passed at the same call site does not reset
    // them.
    val storeSellerState = rememberSaveable { mutableStateOf(sellerEntity.isStoreSeller()) }
    val bookmarkCountState = rememberSaveable { mutableStateOf(sellerEntity.getBookmarkCountWithSelf()) }

    StoreBookMarkEffect(
        viewModel = mainViewModel,
        sellerEntity = sellerEntity,
        isBookmarking = storeSellerState,
        bookmarkCount = bookmarkCountState,
    )
    // Prefers the English name when it is non-null and non-empty, then name, then an empty string;
    // for example, an empty English name with name "Shop" shows "Shop".
    val bind = if (!sellerEntity.getEnName().isNullOrEmpty()) sellerEntity.getEnName() ?: "" else sellerEntity.name ?: ""
    // The row height comes from cardWidth (68dp by default), while the height parameter only sizes
    // the avatar (36dp by default).
    Row(
        modifier = Modifier.fillMaxWidth().height(cardWidth.dp).padding(start = 16.dp, end = 16.dp)
            .clickable { onClickListener(sellerEntity, index) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rank is shown 1-based, and indices 0 to 2 use the highlight color; for example,
        // index 2 shows a highlighted "3" and index 3 shows a gray "4".
        if (showIndex) {
            StyledText(
                (index + 1).toString(),
                modifier = Modifier.padding(end = 6.dp).widthIn(min = 36.dp).align(Alignment.CenterVertically),
                style = TextStyle(
                    color = Color(if (index < 3) 0xFFE8046A else 0xFF989CA1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(sellerEntity.getImageUrl()).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.size(height.dp).clip(CircleShape).align(Alignment.CenterVertically),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(AppColors.ImageOverlay, BlendMode.SrcAtop),
        )
        // A weight of 1 with fill takes all width left between the avatar and the button, and the
        // fixed 36dp height puts the name at the top and the count at the bottom.
        Box(
            modifier = Modifier.height(36.dp).padding(start = 10.dp).weight(1f, true).align(Alignment.CenterVertically),
        ) {
            // Kept to one ellipsized line so that a long name cannot push the bookmark button off
            // the row.
            StyledText(
                bind,
                modifier = Modifier.align(Alignment.TopStart),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = Color(0xFF121212), fontSize = textSize, fontWeight = FontWeight.Bold),
            )
            Row(modifier = Modifier.align(Alignment.BottomStart)) {
                Image(
                    painter = painterResource(R.drawable.ic_wish_line_r_l_gray400_14),
                    contentDescription = "bookmark icon",
                    colorFilter = ColorFilter.tint(tintColor, BlendMode.SrcAtop),
                )
                // Reads the saveable count rather than the entity, so bookmark changes made
                // through the effect show up here.
                StyledText(
                    NumberText.withSeparators(bookmarkCountState.value),
                    modifier = Modifier.padding(start = 1.dp),
                    style = TextStyle(color = tintColor, fontSize = 12.sp),
                )
            }
        }
        Box(modifier = Modifier.padding(start = 16.dp).align(Alignment.CenterVertically)) {
            SellerBookMarkButton(sellerEntity = sellerEntity)
        }
    }
}
