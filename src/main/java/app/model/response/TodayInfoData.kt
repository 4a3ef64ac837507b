/*
 * Only the nested Data is @Serializable, and its fast and today ShiftBean lists default to null.
 */
package app.model.response

import kotlinx.serialization.Serializable

class TodayInfoData {

    @Serializable
    data class Data(
        val fast: List<ShiftBean>? = null,
        val today: List<ShiftBean>? = null
    )
}
