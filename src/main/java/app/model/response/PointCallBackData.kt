/*
 * Models a point callback response: a data wrapper holding an optional point (id, name, price, end
 * time) plus optional error metadata, decoded with kotlinx.serialization.
 */
package app.model.response

import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PointCallBackData(
    val data: DataBean,
    val meta: ErrorDetail?
) {
    companion object

    @Serializable
    data class DataBean(
        val point : PointBean? = null
    ){
        companion object

        /**
         * end_time is read from the JSON key end_time and falls back to 0 when that key is absent.
         */
        @Serializable
        data class PointBean (
            val id : String? = null,
            val name : String? = null,
            val price : String? = null,
            @SerialName("end_time")
            val end_time : Long = 0L
        ){
            companion object
        }
    }
}
