/*
 * Decodes a BaseResponse carrying a list of id/text entries plus optional meta error details.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
data class ReviewReportReasonsData(
    val data : List<DataBean>,
    val meta: ErrorDetail?,
) : BaseResponse() {

    /**
     * Entries are also Parcelable for passing through Android bundles; both fields default to
     * null.
     */
    @Parcelize
    @Serializable
    data class DataBean(
        val id: String? = null,
        val text: String? = null,
    ) : Parcelable
}
