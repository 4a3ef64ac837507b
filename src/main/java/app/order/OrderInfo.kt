package app.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ordered line a review is written for (the review page's "reviewProductTmpData"): the option
 * and its product, the store, the order line, and what the product row of the form shows.
 */
@Parcelize
class OrderInfo(
    var productId: String? = null,
    var productParentId: String? = null,
    var optionName: String? = null,
    var sellerId: String? = null,
    var imageUrl: String? = null,
    var productName: String? = null,
    var sellerGroupId: String? = null,
    var sellerTypeName: String? = null,
    var sellerTypeId: String? = null,
    var isPartnerSeller: Boolean = false,
    var shippingType: String? = null,
    var orderDetailNo: String? = null,
) : Parcelable
