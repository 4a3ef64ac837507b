package app.home.ranking

import androidx.compose.runtime.Composable
import app.model.response.RankBrandResponse
import app.product.BrandProductList

/**
 * Shows one brand's products; tapping one opens it through GoToProductRef.
 */
@Composable
internal fun BrandProductsItem(
    brandInfo: RankBrandResponse.Item,
    rankingPage: RankingHomePage
) {
    BrandProductList(
        productList = brandInfo.productList,
        modifier = null,
        onProductCLick = GoToProductRef(rankingPage)
    )
}
