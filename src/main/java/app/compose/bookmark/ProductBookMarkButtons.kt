package app.compose.bookmark

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.ProductListData
import app.tracking.PageInfo
import seller.SellerEntity
import com.zenvarel.R

/** The like button of a listed product (the cards' form of ProductBookMarkButton). */
@Composable
fun ProductBookMarkButton(
    productData: ProductListData.CouponProduct,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(bottom = 8.dp, end = 8.dp),
    iconSize: Int = 24,
) = ProductBookMarkButtonWithIcons(productData, modifier, padding, iconSize = iconSize)

/** The like button of a listed product with the card's own icons (bookmarked / not). */
@Composable
fun ProductBookMarkButtonWithIcons(
    product: ProductListData.CouponProduct,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(bottom = 8.dp, end = 8.dp),
    @DrawableRes iconResId: Int = R.drawable.ic_wish_fill_w_on_24_l,
    @DrawableRes emptyIconResId: Int = R.drawable.ic_wish_line_w_off_24_l,
) = ProductBookMarkButtonWithIcons(
    productData = product,
    modifier = modifier,
    padding = padding,
    filledIcon = iconResId,
    outlinedIcon = emptyIconResId,
)

/** The like button of a seller's card ([SellerBookMarkButton] on [seller]). */
@Composable
fun SellerBookMarkButton(
    modifier: Modifier = Modifier,
    isBookmark: Boolean,
    seller: SellerEntity,
    onClick: ((SellerEntity) -> Unit)? = null,
    pageInfo: PageInfo? = null,
) = SellerBookMarkButton(seller, modifier)
