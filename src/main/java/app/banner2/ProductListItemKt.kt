/*
 * Draws one ranked row in a product list: a rank number, an 80dp product image, a column with
 * seller name, product name and price, and a bookmark toggle at the end. The caller's modifier is
 * chained after the row's own 16dp horizontal padding and full width. Seller and product taps go
 * to optional callbacks, so passing null leaves those areas clickable but without effect.
 */
package app.banner2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.bookmark.ProductBookMarkButtonWithIcons
import app.model.response.ProductListResponse
import app.model.response.ProductListData
import app.product2.ProductFontSize
import app.banner2.ProductListItem as ProductCardItem
import androidx.compose.foundation.clickable as clickableAction
import mapper.ProductEventMapper
import app.ui.compose.StyledText
import app.tracking.PageInfo
import px.BrandColors
import ui.typography.TypographyHelper
import seller.SellerEntity
import text.NumberText
import com.zenvarel.R

/**
 * index, columnKey, trackerType and listState are not used by this row itself; they are passed
 * through unchanged to the image card.
 */
@Composable
fun ProductListItem(
    modifier: Modifier,
    index: Int,
    columnKey: String,
    rank: Int,
    trackerType: PageInfo,
    listState: LazyListState,
    productData: ProductListData.Product,
    onProductClick: ((ProductListData.Product) -> Unit)? = null,
    onSellerClick: ((SellerEntity) -> Unit)? = null
) = Row(
    modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .then(modifier),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // Any rank of 3 or below gets Accent, so rank 0 or a negative rank is highlighted too; for
    // example, rank 3 gives Accent and rank 4 gives Secondary.
    StyledText(
        text = rank.toString(),
        modifier = Modifier.padding(start = 2.dp, end = 16.dp),
        style = TypographyHelper.defaultTypography.heading3.copy(
            // The top three ranks are highlighted
            color = when (rank <= 3) {
                true -> BrandColors.Accent
                false -> BrandColors.Secondary
            }
        )
    )

    // The card is shown image-only at a fixed 80dp with its own bookmark hidden, because this row
    // draws its own bookmark button at the end.
    ProductCardItem(
        modifier = Modifier
            .size(80.dp),
        index = index,
        columnKey = columnKey,
        product = productData,
        trackerType = trackerType,
        listState = listState,
        eventBuilder = ProductEventMapper.map(productData),
        productFontSize = ProductFontSize(0, 0, 0, 0, 16, 63),
        imageOnly = true,
        showBookmark = false,
    )

    // weight(1f) gives the text column all width left over after the rank, image and bookmark,
    // which keeps the bookmark at the row's end.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 10.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When seller is null, the text is empty and a tap does nothing; onSellerClick receives
        // the seller entity, not the product.
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .clickableAction { productData.seller?.let { onSellerClick?.invoke(it) } }
            , text = productData.seller?.name ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyHelper.defaultTypography.subtitle3.copy(
                color = BrandColors.Primary,
                fontWeight = FontWeight.Bold
            )
        )
        // Long names are cut to one line with an ellipsis so every row keeps the same height.
        StyledText(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .clickableAction { onProductClick?.invoke(productData) },
            text = productData.productName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyHelper.defaultTypography.body3.copy(
                color = BrandColors.Primary
            )
        )
        // The whole price row shares the product-name tap target, so tapping the price also calls
        // onProductClick.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .clickableAction { onProductClick?.invoke(productData) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The percentage label appears only for a nonzero rate; a rate of 15 renders as "15%".
            if (productData.discountRate != 0) {
                StyledText(
                    modifier = Modifier.padding(end = 4.dp),
                    text = "${productData.discountRate}%",
                    style = TypographyHelper.defaultTypography.heading3.copy(
                        color = BrandColors.Accent
                    )
                )
            }
            // salePrice is used only when the rate is above zero; otherwise listPrice is shown.
            // For example, rate 20 shows salePrice and rate 0 shows listPrice, grouped by
            // NumberText.withSeparators and followed by 원.
            StyledText(
                text = "${NumberText.withSeparators((if (productData.discountRate > 0L) productData.salePrice else productData.listPrice).toLong())}원",
                style = TypographyHelper.defaultTypography.heading3.copy(
                    color = BrandColors.Primary
                )
            )
        }

    }

    // Zero padding keeps the toggle flush with the row's end padding; the two resource ids are the
    // filled and empty icon states.
    ProductBookMarkButtonWithIcons(
        product = productData,
        modifier = Modifier,
        padding = PaddingValues(0.dp),
        iconResId = R.drawable.ic_wish_fill_s_l_pink500_24,
        emptyIconResId = R.drawable.ic_wish_line_r_989ca1,
    )
}
