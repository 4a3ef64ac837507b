package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * How an order was paid (an order's settlement): the method's code and its name.
 */
@Parcelize
@Serializable
data class PaymentMethod(
    val code: String? = null,
    val name: String? = null
) : Parcelable
