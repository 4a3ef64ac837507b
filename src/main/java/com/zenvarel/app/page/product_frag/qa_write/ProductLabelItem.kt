/*
 * Renders the product's thumbnail and name as one lazy-list item by passing both fields of the
 * given ProductInfo to LabeledTextBlock.
 */
package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.product.ProductInfo
import app.qa.ui.LabeledTextBlock

// 상품 정보 라벨 아이템
internal class ProductLabelItem(private val info: ProductInfo) {
    @Composable
    fun LazyItemScope.Content() {
        LabeledTextBlock(
            imageUrl = info.productThumbnailUrl,
            text = info.productName
        )
    }
}
