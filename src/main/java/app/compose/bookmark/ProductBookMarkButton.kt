/*
 * Compose heart buttons that show and change a product's bookmark state. Each button keeps a local
 * flag seeded from the product data and draws the filled or outlined icon from it. A tap does not
 * flip the flag; it sends a ChangeProductsBookmarksEvent carrying the current flag through the
 * analytics handler. The flag changes only in ProductsBookMarkEffect, which listens to the
 * activity-scoped MainViewModel's shared bookmark stream and applies entries whose id matches. A
 * Lottie heart is drawn over the filled icon and plays when the tap started from the unbookmarked
 * state.
 */
package app.compose.bookmark

import account.AccountManager
import com.zenvarel.app.base.database.table.BookMarkDataTable.BookMarkType as BookmarkType
import app.navigation.AnalyticsEventHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenvarel.R
import app.event.BookmarkEvent
import app.extension.onClick as customClickable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.data.mapper.toProductTable
import app.data.mapper.toProductTableWithExtras
import app.model.response.MenuItemData
import app.model.response.ProductListData
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.page.MainViewModel
import app.tracking.PageInfo

/*
*  상품 북마크 버튼
*  사이즈와 패딩, 상품정보를 담은 OptionGroup을 아규먼트로 받음
* */
@Composable
fun ProductBookMarkButton(
    productData: MenuItemData.OptionGroup,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(bottom = 8.dp, end = 8.dp),
    iconSize: Int = 24,
) {
    // The current context is cast to ViewModelStoreOwner, and this throws if it is not one. Every
    // button under the same activity therefore gets the same MainViewModel and listens to the same
    // stream.
    val activityViewModel: MainViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    val analytics = get<AnalyticsEventHandler>()
    //북마크 상태 기억
    val bookmarkState = remember { mutableStateOf(productData.isBookmarkedProduct) }
    // A null id becomes an empty string, so the effect reacts only to stream entries whose id is
    // also empty.
    ProductsBookMarkEffect(activityViewModel, productData.id.orEmpty(), bookmarkState)
    //하트 애니메이션
    val composition =
        rememberLottieComposition(LottieCompositionSpec.Asset("ic_seoul_heart.json"))
    // The animation flag stays false until a tap and is never reset apart from the next tap.
    val isRunning = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .padding(
                padding
            )
            .size(iconSize.dp)
    ) {
        // The event carries the flag as it was before the tap, for example false when bookmarking.
        // The icon switches only after a matching stream entry updates bookmarkState.
        Image(
            painter = painterResource(
                id = if (bookmarkState.value) {
                    R.drawable.ic_wish_fill_w_on_24_l
                } else {
                    R.drawable.ic_wish_line_w_off_24_l
                }
            ),
            contentDescription = null,
            modifier = modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .customClickable(onClick = {
                    //하트 애니메이션 재생 여부 설정
                    isRunning.value = !bookmarkState.value
                    //변경 내역 confirm
                    analytics.sendGlobalEvent(
                        BookmarkEvent
                            .ChangeProductsBookmarksEvent(
                                productData.toProductTable(),
                                bookmarkState.value,
                                trackerType = null
                            )
                    )
                })
        )
        // The Lottie view exists only while the flag is true. If the tap was an un-bookmark,
        // isRunning is already false, and the view is removed once the stream clears the flag.
        if (bookmarkState.value) {
            LottieAnimation(composition.value, modifier.align(Alignment.Center), isRunning.value)
        }
    }
}

/**
 * Works like ProductBookMarkButton but takes a list Product, lets callers choose both icons, maps
 * the product with toProductTableWithExtras and forwards pageInfo as the event's trackerType.
 */
@Composable
fun ProductBookMarkButtonWithIcons(
    productData: ProductListData.Product,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(bottom = 8.dp, end = 8.dp),
    iconSize: Int = 24,
    pageInfo: PageInfo? = null,
    @DrawableRes filledIcon: Int = R.drawable.ic_wish_fill_w_on_24_l,
    @DrawableRes outlinedIcon: Int = R.drawable.ic_wish_line_w_off_24_l
) {
    val activityViewModel: MainViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    val analytics = get<AnalyticsEventHandler>()
    //북마크 상태 기억
    val bookmarkState = remember(productData.id) { mutableStateOf(productData.isBookmarked) }
    // Here remember is keyed on productData.id, so a slot reused for another product starts from
    // that product's isBookmarked. The unkeyed remember above keeps the old flag instead.
    ProductsBookMarkEffect(activityViewModel, productData.id.orEmpty(), bookmarkState)
    //하트 애니메이션
    val composition =
        rememberLottieComposition(LottieCompositionSpec.Asset("ic_seoul_heart.json"))
    val isRunning = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .padding(
                padding
            )
            .size(iconSize.dp)
    ) {
        Image(
            painter = painterResource(
                id = if (bookmarkState.value) {
                    filledIcon
                } else {
                    outlinedIcon
                }
            ),
            contentDescription = null,
            modifier = modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .customClickable(onClick = {
                    //하트 애니메이션 재생 여부 설정
                    isRunning.value = !bookmarkState.value
                    //변경 내역 confirm
                    analytics.sendGlobalEvent(
                        BookmarkEvent
                            .ChangeProductsBookmarksEvent(
                                productData.toProductTableWithExtras(),
                                bookmarkState.value,
                                trackerType = pageInfo
                            )
                    )
                })
        )
        // Same condition as in the first button: the heart animation is composed only while the
        // product shows as bookmarked.
        if (bookmarkState.value) {
            LottieAnimation(composition.value, modifier.align(Alignment.Center), isRunning.value)
        }
    }
}


/**
 * 스트림 구독
 */
@Composable
fun ProductsBookMarkEffect(
    activityViewModel: MainViewModel,
    productsId: String,
    isBookMarkState: MutableState<Boolean>
) {
    // The AccountManager is resolved from Koin on each recomposition, but the running effect keeps
    // the instance it captured at launch.
    val accountManager = get<AccountManager>()
    // Keyed on productsId, so a new id cancels the old collection and starts a new one. Collection
    // runs until the caller leaves composition.
    LaunchedEffect(key1 = productsId) {
        //스트림 수신
        activityViewModel.productBookmarkStateFlowShared
            .onEach { value ->
                //류니크 아이디
                val broadCastId = value.first
                // Each stream value is a pair of product id and bookmark flag.
                val bookmarkYn = value.second

                //같은 아이디일때만 업데이트
                if (productsId == broadCastId) {
                    //현재 상태와 업데이트 상태 비교
                    if (isBookMarkState.value != bookmarkYn) {
                        // The stream flag only decides whether to update; the stored value comes
                        // from the database query, which is given the local flag. For example, if
                        // local is false and the entry is (id, true), isBookMarked(id, false,
                        // PRODUCT) is called. Entries that agree with the local flag cause no
                        // query.
                        isBookMarkState.value =
                            accountManager.databaseHandle
                                .isBookMarked(productsId, isBookMarkState.value, BookmarkType.PRODUCT)
                    }
                }
            }
            .collect()
    }
}
