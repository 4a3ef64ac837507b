package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An entry of a product's category hierarchy or an order line's delivery option; the order list
 * reads its `price` (the arrival text of a done line).
 */
@Parcelize
@Serializable
class ProductOption(val price: String? = null) : Parcelable
