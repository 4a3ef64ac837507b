package app.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.model.response.ProductListData
import app.tracking.PageInfo
import com.zenvarel.app.page.filter_act.model2.ProductFilter2
import seller.SellerEntity

/**
 * A store card in a list of [listType] (= [sellerCard] with the store's name and picture); a tap
 * opens the store through [onGotoStore]. The card shows no product row or follow button itself.
 */
@Composable
fun sellerCard(
    listType: String,
    seller: SellerEntity,
    index: Int,
    listState: LazyListState,
    screen: PageInfo?,
    onGotoProduct: ((ProductListData.ProductDataBean, ProductFilter2) -> Unit)?,
    showSubscribeButton: Boolean,
    onGotoStore: (SellerEntity, Int) -> Unit,
) {
    sellerCard(
        sellerEntity = seller,
        index = index,
        label = listType,
        listState = listState,
        pageInfo = screen,
        subText = null,
        onClickListener = onGotoStore,
    )
}
