/*
 * Decodes an inquiry-list response made of a payload and optional meta error detail; when count,
 * inquiries or types are missing, they fall back to 0, null and an empty list.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
data class QnAListDataWithTotalCount(
    val data: DataBean,
    val meta: ErrorDetail?
): BaseResponse() {
    companion object

    @Serializable
    data class DataBean(
        val total_count: Int = 0,
        val inquiries: List<QnAListData.DataBean>? = null,
        val inquiry_types: List<InquiryTypesData> = listOf()
    ) {
        companion object


        @Serializable
        @Parcelize
        data class InquiryTypesData(
            val id: String? = null,
            val name: String? = null
        ) : Parcelable {
            /**
             * Declared outside the constructor, so it is left out of equals, hashCode and the
             * parcel.
             */
            var isSelected: Boolean = false
        }

    }


}
