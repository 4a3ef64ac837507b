package app.model.response

/**
 * A count answer: the cart's lines (cart/count, POST cart, DELETE cart: lines removed), new alarms
 * (alarms/newcount) or coupons (coupons/count, with the available and expired counts). It is
 * CartCountData under the name the request files decode; the product page reads it as CartCountData.
 */
typealias CartResponse = CartCountData
