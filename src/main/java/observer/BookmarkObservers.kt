package observer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.compose.bookmark.ProductsBookMarkEffect
import app.page.MainViewModel
import seller.SellerEntity

/** Keeps [isLiked] on the product's like state as the main view model reports its changes (the app's ProductsBookMarkEffect). */
@Composable
fun ObserveProductLike(viewModel: MainViewModel, productId: String, isLiked: MutableState<Boolean>) =
    ProductsBookMarkEffect(viewModel, productId, isLiked)

/**
 * Keeps [isBookmarked] and its [count] on the store's follow state as the main view model reports its changes
 * (store id to followed); [onChange] hears of each change.
 */
@Composable
fun ObserveSellerBookmark(
    viewModel: MainViewModel,
    seller: SellerEntity,
    isBookmarked: MutableState<Boolean>,
    count: MutableState<Int>,
    onChange: ((SellerEntity) -> Unit)? = null,
) {
    LaunchedEffect(seller.id) {
        viewModel.storeBookmarkChangesFlow.collect { (id, followed) ->
            if (id == seller.id && followed != isBookmarked.value) {
                isBookmarked.value = followed
                count.value += if (followed) 1 else -1
                onChange?.invoke(seller)
            }
        }
    }
}
