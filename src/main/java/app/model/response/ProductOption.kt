package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An entry of a product's category hierarchy or an order line's delivery. In a category hierarchy
 * [type] "1", "2" and "3" are the root, first and second category, named [name] (the product page's
 * AppsFlyer and cart events read them). On an order line (key `option`) the order list reads its
 * [price] (the arrival text of a done line).
 */
@Parcelize
@Serializable
class ProductOption(
    val type: String? = null,
    val name: String? = null,
    val price: String? = null,
) : Parcelable
