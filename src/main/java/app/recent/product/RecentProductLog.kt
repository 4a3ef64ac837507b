package app.recent.product

import app.model.response.MenuItemData
import mapper.ProductEventMapper
import product.analytics.ProductDetailEventLogger

/** The referral log of a recently viewed product (id, name, prices, store), as for a listed product. */
fun ProductEventMapper.map(product: MenuItemData.OptionGroup): ProductDetailEventLogger.Builder =
    ProductDetailEventLogger.Builder(product.id).apply {
        productId = product.id
        productName = product.name
        listPrice = product.price
        salePrice = product.salePrice
        storeId = product.seller?.id
        storeName = product.seller?.name
    }
