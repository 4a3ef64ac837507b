package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.ProductCard
import app.model.response.LandingEventZoning
import app.model.response.ProductListData
import kotlin.jvm.internal.Lambda

internal class InfoBannerItems(
    private val banners: List<LandingEventZoning>,
    private val allBanners: List<LandingEventZoning>,
    private val handler: MainFeedScreen
) : Lambda<Unit>(4), eu.o_2<c0.c_2, Int, o0.j_2, Int, Unit> {
    @Composable
    override fun Z(scope: c0.c_2, index: Int, composer: o0.j_2, changed: Int) {
        // Throws IndexOutOfBoundsException when index is outside banners.
        val it = banners[index]
        // The last-item check uses allBanners.size, not banners: with 5 entries only index 4 is
        // last and gets 50dp bottom padding instead of 40dp.
        val isLastItem = allBanners.size == index.inc()
        // A banner whose product is null draws nothing, leaving neither a card nor its padding.
        it.product?.let { product: ProductListData.CouponProduct ->
            ProductCard(
                modifier = androidx.compose.foundation.layout.f_2
                    .e(
                        Modifier.padding(
                            horizontal = 16.dp,
                        ),
                    )
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = if (isLastItem) 50.dp else 40.dp,
                    ),
                title = it.title,
                date = it.date,
                productData = product,
                discountRate = it.discountRate,
                onClick = ProductClickHandler(handler)
            )
        }
    }
}
