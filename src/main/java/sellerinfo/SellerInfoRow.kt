package sellerinfo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.product.sellerCard
import app.tracking.PageInfo
import seller.SellerEntity

/** A store's row (app.product.sellerCard) with its sizes in dp. */
@Composable
fun SellerInfoRow(
    height: Dp,
    textSize: TextUnit,
    tintColor: Color,
    cardWidth: Dp,
    seller: SellerEntity,
    index: Int,
    label: String?,
    showImage: Boolean,
    listState: LazyListState,
    pageInfo: PageInfo?,
    subText: String?,
    showIndex: Boolean,
    onClick: (SellerEntity, Int) -> Unit,
) = sellerCard(
    height.value, textSize, tintColor, cardWidth.value, seller, index, label, showImage, listState, pageInfo, subText, showIndex, onClick,
)
