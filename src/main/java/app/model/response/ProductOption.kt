package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An entry of a product's category hierarchy or an order line's delivery; nothing reads its fields.
 */
@Parcelize
@Serializable
class ProductOption() : Parcelable
