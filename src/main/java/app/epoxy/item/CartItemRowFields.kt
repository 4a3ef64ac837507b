package app.epoxy.item

import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem

// The cart row's reading of a cart line (CartProductInfoEpoxyItem), on the keys the cart answer gives.

/** The price of one piece (the sale price), before the option's surcharge. */
fun CartItem.basePrice(): Double = sale_price.toDouble()

/** The option's surcharge per piece (negative for a cheaper option). */
fun CartItem.additionalPrice(): Double = option_price.toDouble()

/** sale_status 2 is a sold-out line. */
val CartItem.showSoldOutBadge: Boolean get() = sale_status == 2

/** No stock is left for the option. */
val CartItem.isStockLimited: Boolean get() = stock <= 0

/** The line is on sale (sale_status 1). */
val CartItem.isDisplayed: Boolean get() = sale_status == 1

/** The product sets no per-order maximum (max_quantity 0). */
val CartItem.isUnlimited: Boolean get() = max_quantity <= 0

/** The per-order maximum, null when there is none. */
val CartItem.maxAllowedQuantity: Int? get() = max_quantity.takeIf { it > 0 }

val CartItem.isOptionVisible: Boolean get() = !isHidden

/** An essential option (is_essential) cannot be removed on its own. */
val CartItem.isRequired: Boolean get() = isMainOption

val CartItem.hasOptions: Boolean get() = !option_name.isNullOrEmpty()

/** The surcharge as text; its sign tells a cheaper option. */
val CartItem.priceDiffText: String? get() = option_price.toString()

/** The option label shown after the required/optional mark. */
val CartItem.extraLabel: String? get() = option_name

/** A line whose product is gone has no product id. */
val CartItem.isDeleted: Boolean get() = product_id.isNullOrEmpty()

val CartItem.productDisplayName: String? get() = name

val CartItem.storeName: String? get() = seller?.name

/** What the product-page event reads of the line. */
val CartItem.productInfo: CartProductInfo get() = CartProductInfo(sale_price.toString(), seller?.id, null)

class CartProductInfo(val salePrice: String?, val storeId: String?, val isFeatured: Boolean?)
