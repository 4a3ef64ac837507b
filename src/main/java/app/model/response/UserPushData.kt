/*
 * Serializable response pairing push data with optional error metadata in meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class UserPushData(val data: DataBean, val meta: ErrorDetail?) : BaseResponse() {
    @Serializable
    data class DataBean(val completed_time: Long = 0, val push: MyProfileData.DataBean.PushBean? = null)
}
