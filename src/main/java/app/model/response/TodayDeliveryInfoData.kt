/*
 * Models a serializable delivery-info response whose Data payload describes an area's delivery
 * status and shift lists, with optional error meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/**
 * Only data lacks a default, so decoding fails if it is absent.
 */
@Serializable
data class TodayDeliveryInfoData(
    val data: Data,
    val meta: ErrorDetail?
) : BaseResponse() {
    companion object

    /**
     * Every field has a default, so missing keys decode as null or false.
     */
    @Serializable
    data class Data(
        val gungu_name: String? = null,
        val sido_name: String? = null,
        val road_address: String? = null,
        val is_baro_delivery_area: Boolean = false,
        val is_valid_area: Boolean = false,
        val aos_today_delivery_service_popup_url: String? = null,
        val ios_today_delivery_service_popup_url: String? = null,
        val fastList: List<ShiftBean>? = null,
        val todayList: List<ShiftBean>? = null
    ) {
        companion object
    }
}
