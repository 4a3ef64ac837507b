/*
 * Supplies a reusable do-nothing configurator for a ProductDetailEventLogger.Builder.
 */
package com.zenvarel.app.page.event_frag

import product.analytics.ProductDetailEventLogger

object EmptyBuilderAction : (ProductDetailEventLogger.Builder) -> Unit {
    override fun invoke(_builder: ProductDetailEventLogger.Builder) {}
}
