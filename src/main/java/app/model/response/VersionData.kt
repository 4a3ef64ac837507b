/*
 * Describes a serializable server response that holds integer version numbers for app and content
 * resources, plus optional error metadata in meta. The nested entity keeps the wire field names,
 * and its read-only properties give camelCase names over some of them.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serial name, so renaming or moving this Kotlin class does not change
 * it.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.VersionData")
data class VersionData(
    val data: DataEntity,
    val meta: ErrorDetail?,
) : BaseResponse() {
    /**
     * Every field has a default of 0 or null, so kotlinx.serialization fills in a default for any
     * key the payload leaves out.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.VersionData.DataEntity")
    data class DataEntity(
        val android_app: Int = 0,
        val android_app_compat: Int = 0,
        val package_name: String? = null,
        val brand: Int = 0,
        val brand_category: Int = 0,
        val item_category: Int = 0,
        val item_price: Int = 0,
        val login_image: Int = 0,
        val splash_image: Int = 0,
        val filter_version: Int = 0,
        val category_filter: Int = 0,
        val category_product: Int = 0,
        val url_version: Int = 0,
        val text_version: Int = 0,
    ) {
        /** The lowest app version that may still run; below it the intro forces the update. */
        val forceUpdateVersion: Int get() = android_app_compat
        /**
         * These getters only rename fields. android_app, package_name, brand, brand_category and
         * item_price have no such alias.
         */
        val urlVersion: Int get() = url_version
        val splashImageVersion: Int get() = splash_image
        val loginImageVersion: Int get() = login_image
        val itemCategoryVersion: Int get() = item_category
        val categoryProductVersion: Int get() = category_product
        val filterVersion: Int get() = filter_version
        val categoryFilterVersion: Int get() = category_filter
        val textVersion: Int get() = text_version
    }
}
