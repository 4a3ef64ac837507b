/*
 * Renders one product card per zoning entry in an index-driven lazy list. For each index it reads
 * the entry from banners and draws a ProductCard with its image, title, status text and coupon
 * product. Clicks go to the screen through ProductClickHandler, and the final entry gets wider
 * bottom spacing.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.ProductCard
import app.model.response.LandingEventZoning
import app.model.response.ProductListData

internal class InfoBannerItems(
    private val banners: List<LandingEventZoning>,
    private val allBanners: List<LandingEventZoning>,
    private val handler: MainFeedScreen
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val it = banners[index]
        // Last-ness is measured against allBanners, not banners. With allBanners.size 3, index 2
        // gives 3 == 3, so the card gets 50dp bottom padding instead of 40dp.
        val isLastItem = allBanners.size == index.inc()
        // An entry with a null product draws nothing, including its spacing.
        it.product?.let { product: ProductListData.CouponProduct ->
            ProductCard(
                modifier = Modifier.padding(
                            horizontal = 16.dp,
                        )
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = if (isLastItem) 50.dp else 40.dp,
                    ),
                imageUrl = it.imageUrl,
                title = it.title,
                productData = product,
                statusText = it.text,
                onClick = ProductClickHandler(handler)
            )
        }
    }
}
