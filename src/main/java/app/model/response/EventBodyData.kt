/*
 * Models an event response body for kotlinx.serialization as one wrapper holding a required
 * DataBean and nullable error metadata, with nested beans for tags, buttons, product groups, HTML
 * coupon values and badges. Missing keys fall back to the declared defaults; productGroups, and
 * tag inside ProductGroupsBean, declare none. DataBean maps its raw type string to TypeEvent
 * lazily through getTypeEvent, caching the result in a private mutable field.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data has no default, so decoding needs the data object even when meta carries an error.
 */
@Serializable
data class EventBodyData(
    val data: DataBean,
    val meta: ErrorDetail?,
) : BaseResponse() {
    @Serializable
    data class DataBean(
        val id: String? = null,
        val name: String? = null,
        val text: String? = null,
        @SerialName("date_text")
        val dateText: String? = null,
        @SerialName("image_url")
        val imageUrl: String? = null,
        @SerialName("is_answer")
        val isAnswer: Boolean = false,
        @SerialName("is_tag")
        val isTag: Boolean = false,
        val tags: List<TagBean> = emptyList(),
        @SerialName("detail_html")
        val detailHtml: String? = null,
        val heading: String? = null,
        val type: String? = null,
        @SerialName("image_type")
        val imageType: String? = null,
        @SerialName("banner_image_url")
        val bannerImageUrl: String? = null,
        val title: String? = null,
        val coupon: CouponListData.DataBean? = null,
        val button: ButtonBean? = null,
        @SerialName("product_groups")
        val productGroups: ProductGroupsBean?,
        @SerialName("html_coupon_data")
        val htmlCouponData: List<HtmlCouponDataBean> = emptyList(),
        val badge: BadgeBean? = null,
        @SerialName("type_event")
        private var typeEvent: TypeEvent? = null,
    ) {
        @Serializable
        data class TagBean(
            val id: String? = null,
            val name: String? = null,
        ) {
            /**
             * Prints only the tag name, or the literal "null", so TagBean("1", "Sale") shows as
             * Sale and a list of such tags shows as [Sale].
             */
            override fun toString(): String {
                return name ?: "null"
            }
        }

        @Serializable
        data class ButtonBean(
            val type: String? = null,
            val link: String? = null,
            val text: String? = null,
        )

        @Serializable
        data class ProductGroupsBean(
            val tag: TagBean?,
            val products: List<ProductListData.Product> = emptyList(),
        )

        @Serializable
        data class HtmlCouponDataBean(
            val value: String? = null,
            val list: String? = null,
        )

        @Serializable
        data class BadgeBean(
            val type: String? = null,
            val name: String? = null,
        )

        /**
         * value is a plain constructor parameter rather than a property, so getTypeEvent repeats
         * these strings in its own when.
         */
        enum class TypeEvent(value: String) {
            PRODUCT("product"),
            PRODUCT_TEXT("product_text"),
            ANSWER("answer"),
            COUPON("coupon"),
            YOUTUBE("youtube"),
            PRODUCT_ANSWER("product_answer"),
        }

        // Resolves the event type from [type] once and caches it.
        fun getTypeEvent(): TypeEvent? {
            // A typeEvent already set, for example decoded from the type_event key, takes
            // precedence over type. An unmatched type such as "video" caches nothing, so the
            // lookup reruns and returns null on every call.
            if (typeEvent == null) {
                typeEvent = when (type) {
                    "product" -> TypeEvent.PRODUCT
                    "product_text" -> TypeEvent.PRODUCT_TEXT
                    "answer" -> TypeEvent.ANSWER
                    "coupon" -> TypeEvent.COUPON
                    "youtube" -> TypeEvent.YOUTUBE
                    "product_answer" -> TypeEvent.PRODUCT_ANSWER
                    else -> null
                }
            }
            return typeEvent
        }
    }
}
