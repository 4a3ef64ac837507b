package kr.co.quavorix.design_system.domain.seoul.model.request

import kotlinx.serialization.Serializable

/**
 * Property names serve as JSON keys unchanged, so the snake_case names must match the payload.
 * Renaming a property breaks decoding unless a serial name is added.
 */
@Serializable
data class TextsData(val data: DataEntity? = null) {

    /**
     * Every section defaults to null, so a response that lacks any of them still decodes. Callers
     * must null-check each section before use.
     */
    @Serializable
    data class DataEntity(
        val nonmember: NonMemberBean? = null,
        val common: CommonBean? = null,
        val service_center: ServiceCenterBean? = null
    ) {

        @Serializable
        data class CommonBean(
            var footer: FooterBean? = null,
            var environment: EnvironmentBean? = null
        ) {

            @Serializable
            data class FooterBean(
                var app: String = ""
            )

            /**
             * A missing key decodes as an empty string, not null, so an absent image or text reads
             * as "".
             */
            @Serializable
            data class EnvironmentBean(
                var sign_up_benefit_img: String = "",
                var sign_up_benefit_text: String = "",
                var block_reception_sign_aos_img: String = "",
                var block_reception_common_aos_img: String = ""
            )
        }

        // 서비스 센터
        @Serializable
        data class ServiceCenterBean(
            var product: ProductBean? = null, // 상품 상세
            var my_page: MyPageBean? = null
        ) {
            @Serializable
            data class ProductBean(
                val kakao_consulting_time_text: String? = null,  //상담톡 가능 시간 정보
                val today_delivery_consulting_rest_time_text: String? = null,// 당일배송 상담 쉬는 시간 정보
            )

            /**
             * Each text is nullable with a null default, so a key left out of the payload yields
             * null.
             */
            @Serializable
            data class MyPageBean(
                val call_delivery_consulting_time_text: String? = null,// 일반배송 상담 가능 시간 정보
                val call_delivery_consulting_rest_time_text: String? = null,// 일반배송 상담 쉬는 시간 정보
                val today_delivery_consulting_time_text: String? = null,// 당일배송 상담 가능 시간 정보
                val today_delivery_consulting_rest_time_text: String? = null,// 당일배송 상담 쉬는 시간 정보
                val today_delivery_delay_info_text: String? = null,// 당일배송 지연 정보
                val seller_direct_message_info_text_1: String? = null,// 셀러에게 메시지 남기기 정보
                val seller_direct_message_info_text_2: String? = null,// 셀러에게 메시지 남기기 정보
                val seller_entry_text: String? = null,// 셀러입점 문의 정보
            )
        }

        // 팝업 노출 여부
        @Serializable
        data class PopupImgData(
            var isVisible: Boolean
        )

        // 비로그인 변수
        @Serializable
        data class NonMemberBean(
            val buy_button_alert: BuyButtonAlertBean? = null
        ) {
            @Serializable
            data class BuyButtonAlertBean(
                val app: AppBean? = null,
            ) {
                /**
                 * When the android key is absent, decoding gives "" rather than failing.
                 */
                @Serializable
                data class AppBean(
                    val android: String = ""
                )
            }
        }
    }
}
