/*
 * Builds the order sheet's tracking properties as FilterOption values, one function per property.
 * Each function reads either the cart's seller groups or the order body's product list. Per-line
 * properties flatten every seller's products through lines(); per-store properties map the sellers
 * directly. It also defines the checkout events as TrackingEvent subclasses.
 */
package app.analytics2

import analytics2.FilterOption
import analytics2.TrackingEvent
import analytics2.toCouponNames
import analytics2.toCouponTypes
import analytics2.toProductNames
import app.model.response.CartListData.CartListDataBean.CartSellerBean
import java.math.BigDecimal
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody

// The order sheet's event properties: over its stores' lines or over the order body's lines.

private fun List<CartSellerBean>.lines() = flatMap { it.products }

fun productNamesParam(sellers: List<CartSellerBean>) = sellers.toProductNames()

/**
 * A missing parentId becomes an empty string, so the list keeps one entry per line.
 */
fun productIdsParam(sellers: List<CartSellerBean>) =
    FilterOption.Product.ProductNumbers(ArrayList(sellers.lines().map { it.parentId.orEmpty() }))

/**
 * Each line's category names are joined with ">", e.g. "Women" and "Tops" give "Women>Tops".
 */
fun categoriesParam(sellers: List<CartSellerBean>) =
    FilterOption.Product.ProductOptions(ArrayList(sellers.lines().map { line -> line.categories.joinToString(">") { it.name.orEmpty() } }))

fun brandNamesParam(sellers: List<CartSellerBean>) =
    FilterOption.Store.BrandStoreNames(ArrayList(sellers.map { it.brandInfo?.name.orEmpty() }))

/**
 * Unlike brandNamesParam, sellers without a brand store are dropped, so this list can be shorter
 * than the seller list.
 */
fun brandStoreNamesParam(sellers: List<CartSellerBean>) =
    FilterOption.Store.BrandStoreNames(ArrayList(sellers.mapNotNull { it.brandStore?.name }))

fun storeNamesParam(sellers: List<CartSellerBean>) =
    FilterOption.Store.StoreNames(ArrayList(sellers.map { it.storeName.orEmpty() }))

fun storeTypesParam(sellers: List<CartSellerBean>) =
    FilterOption.Store.BrandStoreTypes(ArrayList(sellers.map { it.storeType?.name.orEmpty() }))

fun quantitiesParam(products: ArrayList<OrderBody.ProductsEntity>) =
    FilterOption.Product.ProductQuantities(ArrayList(products.map { it.qty.toString() }))

fun optionPricesParam(products: ArrayList<OrderBody.ProductsEntity>) =
    FilterOption.Product.SalePrices(ArrayList(products.map { it.option_add_price.orEmpty() }))

fun couponNamesParam(products: ArrayList<OrderBody.ProductsEntity>) = products.toCouponNames()

fun couponTypesParam(products: ArrayList<OrderBody.ProductsEntity>) = products.toCouponTypes()

/** E-commerce events of the order sheet: checkout begun, and each line checked out. */
sealed class CommerceEvent(eventName: String) : TrackingEvent(eventName) {

    sealed class Product(eventName: String) : CommerceEvent(eventName) {
        /**
         * The payload is filled in init, so each instance carries its number, price and quantity
         * from construction.
         */
        class Checkout(productNo: String, price: BigDecimal, quantity: Int) : Product("checkout_product") {
            init {
                payload.put("상품번호", productNo)
                payload.put("판매가", price)
                payload.put("수량", quantity)
            }
        }
    }

    sealed class Checkout(eventName: String) : CommerceEvent(eventName) {
        /**
         * Begin is one shared object and adds no properties of its own.
         */
        object Begin : Checkout("begin_checkout")
    }
}
