/*
 * Draws one brand's products as a product list with no filter, routing each product click to
 * GoToProductRef for this page.
 */
package app.home.ranking

import androidx.compose.runtime.Composable
import app.model.response.RankBrandResponse
import app.product.productList

@Composable
internal fun BrandProductsItem(
    brandInfo: RankBrandResponse.Item,
    rankingPage: RankingHomePage
) {
    productList(
        productsList = brandInfo.productList,
        filter = null,
        onClickListener = GoToProductRef(rankingPage)
    )
}
