/*
 * Turns a two-argument formatter into an index-only function by passing it the index together with
 * the product group stored at that index.
 */
package app.product.detail2

import app.model.response.ProductListData

internal class ProductLabelMapper(
    private val productLabelFormatter: (Int, List<ProductListData.CouponProduct>) -> Any?,
    private val products: List<List<ProductListData.CouponProduct>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return productLabelFormatter.invoke(index, products[index])
    }
}
