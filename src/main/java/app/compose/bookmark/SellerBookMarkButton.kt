/*
 * Draws a seller's like icon and keeps it in step with bookmark changes broadcast across the app.
 * SellerBookMarkButton seeds a bookmarked flag and a count from the seller and hands both states
 * to StoreBookMarkEffect. A tap only sends a ChangeStoreBookmarksEvent carrying the current flag.
 * The icon changes only when the activity view model's sellerBookmarkChangesFlow later emits a
 * change for this seller's id, which the effect then applies to both states.
 */
package app.compose.bookmark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.event.BookmarkEvent
import app.extension.onClick as customClickable
import app.navigation.AnalyticsEventHandler
import app.page.MainViewModel
import com.zenvarel.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import seller.SellerEntity

/*
*  스토어 북마크 버튼
*  상품 북마크 버튼과 같이, 클릭은 현재 상태로 이벤트만 보내고 아이콘은 StoreBookMarkEffect의 브로드캐스트로 바뀜
* */
@Composable
fun SellerBookMarkButton(
    sellerEntity: SellerEntity,
    modifier: Modifier = Modifier,
    iconSize: Int = 24,
) {
    // The view model is scoped to the activity because the current Context is cast to
    // ViewModelStoreOwner, so every button on screen collects the same change stream. A Context
    // that is not a ViewModelStoreOwner makes this cast throw.
    val activityViewModel: MainViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    val analytics = get<AnalyticsEventHandler>()
    // Keyed on the seller id, so a different seller in the same slot reseeds the flag and count
    // from its entity, while recomposition for the same id keeps the values the broadcast applied.
    val bookmarkState = remember(sellerEntity.id) { mutableStateOf(sellerEntity.isStoreSeller()) }
    // The count is not drawn here; it is seeded for the effect, which keeps it matched to
    // broadcast changes.
    val bookmarkCount = remember(sellerEntity.id) { mutableStateOf(sellerEntity.getBookmarkCountWithSelf()) }
    StoreBookMarkEffect(activityViewModel, sellerEntity, bookmarkState, bookmarkCount)
    // The tap passes the flag as it stands, not a toggled value, and leaves bookmarkState
    // untouched, so the icon flips only when the broadcast comes back.
    Image(
        painter = painterResource(
            id = if (bookmarkState.value) R.drawable.ic_wish_fill_s_on_24_l else R.drawable.ic_wish_line_s
        ),
        contentDescription = null,
        modifier = modifier
            .size(iconSize.dp)
            .customClickable(onClick = {
                analytics.sendGlobalEvent(BookmarkEvent.ChangeStoreBookmarksEvent(sellerEntity, bookmarkState.value))
            })
    )
}

/**
 * 스토어 북마크 스트림 구독: 같은 스토어의 변경이 오면 상태와 북마크 수를 맞춤
 */
@Composable
fun StoreBookMarkEffect(
    viewModel: MainViewModel,
    sellerEntity: SellerEntity,
    isBookmarking: MutableState<Boolean>,
    bookmarkCount: MutableState<Int>,
) {
    val storeId = sellerEntity.id
    // Restarts and cancels the previous collection when the store id changes.
    LaunchedEffect(key1 = storeId) {
        // Each emission destructures into the changed store's id and its new bookmark value.
        viewModel.sellerBookmarkChangesFlow.collect { (broadCastId, bookmarkYn) ->
            if (broadCastId == storeId && isBookmarking.value != bookmarkYn) {
                // Changes for other stores, or ones that repeat the current value, are skipped, so
                // a repeated broadcast never moves the count twice.
                isBookmarking.value = bookmarkYn
                // Adds one on a bookmark and subtracts one otherwise, floored at 0: a count of 0
                // with an unbookmark broadcast stays 0 rather than becoming -1.
                bookmarkCount.value = (bookmarkCount.value + if (bookmarkYn) 1 else -1).coerceAtLeast(0)
            }
        }
    }
}
