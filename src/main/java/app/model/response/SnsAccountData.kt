/*
 * Models a response listing SNS account entries, where each DataBean nests a TypeBean. All nested
 * fields default to null, so missing keys decode as null.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SnsAccountData(
    val data: MutableList<DataBean> = ArrayList(),
    val meta: ErrorDetail?,
) : BaseResponse() {
    @Serializable
    data class DataBean(
        val id: String? = null,
        @SerialName("sns_id")
        val snsId: String? = null,
        @SerialName("sns_common_id")
        val snsCommonId: String? = null,
        val type: TypeBean? = null,
    ) {
        @Serializable
        data class TypeBean(
            val id: String? = null,
            val name: String? = null,
            @SerialName("en_name")
            val enName: String? = null,
        ) {
            /**
             * Labels the field with its serial key en_name, so logged text matches the JSON names.
             */
            override fun toString(): String {
                return "TypeBean(id=$id, name=$name, en_name=$enName)"
            }
        }

        /**
         * Labels fields with their JSON keys, sns_id and sns_common_id, and prints type through
         * TypeBean's own toString.
         */
        override fun toString(): String {
            return "DataBean(id=$id, sns_id=$snsId, sns_common_id=$snsCommonId, type=$type)"
        }
    }
}
