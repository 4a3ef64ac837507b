/*
 * Holds a parcelable, serializable list of cart items and turns it into a Gson request body.
 * getJsonObject walks the carts list in order and emits one object per item.
 */
package kr.co.quavorix.design_system.domain.seoul.model.request

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import logging.Logger
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.ArrayList

@Parcelize
@Serializable
data class CartBodyList(
    var carts: ArrayList<CartItem> = ArrayList(),
) : Parcelable {
    @Parcelize
    @Serializable
    data class CartItem(
        val product_id: String? = "",
        val name: String? = "",
        val qty: Int = 0,
        val parentId: String? = "",
    ) : Parcelable {
    }

    // Builds {"carts": [{"product_id": ..., "qty": ...}, ...]} for the request body
    fun getJsonObject(): JsonObject {
        val cartBody = JsonObject()
        val cartArray = JsonArray()

        try {
            for (i in carts.indices) {
                val cartObject = JsonObject()
                // Only product_id and qty are sent, so name and parentId never reach the body.
                // Gson writes a null product_id as JSON null.
                cartObject.addProperty("product_id", carts[i].product_id)
                cartObject.addProperty("qty", carts[i].qty)
                cartArray.add(cartObject)
            }

            cartBody.add("carts", cartArray)
        } catch (e: Exception) {
            Logger.e(e, e.message ?: "", e)
        }

        // An empty carts list still yields an empty "carts" array. If an exception was logged
        // before the array was attached, the object comes back without a "carts" key.
        return cartBody
    }
}
