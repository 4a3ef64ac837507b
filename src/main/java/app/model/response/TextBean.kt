package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

/**
 * Every field defaults to null, so a response missing any section still decodes instead of
 * throwing a missing-field error. Callers must null-check each section.
 */
@Serializable
data class TextBean(
    @SerialName("service_center")
    val serviceCenter: TextsData.DataEntity.ServiceCenterBean? = null,
    @SerialName("nonmember")
    val nonMember: NonMemberBean? = null,
    val common: CommonBean? = null,
) {
    @Serializable
    data class CommonBean(
        val footer: FooterBean? = null,
        val environment: EnvironmentBean? = null,
    ) {
        @Serializable
        data class FooterBean(
            val app: String = ""
        )

        @Serializable
        data class EnvironmentBean(
            // 사용 가능 포인트 기준
            @SerialName("point_use_rate")
            val point_use_rate: String = "",
            // 상품 구매 시 포인트 적립률
            @SerialName("purchase_point_rate")
            val purchase_point_rate: String = "",
            // 일반 텍스트 후기 작성 보상
            @SerialName("text_review_point")
            val text_review_point: String = "",
            // 일반 텍스트 후기 작성 보상(이벤트)
            @SerialName("text_review_event_point")
            val text_review_event_point: String = "",
            // 일반 포토 후기 작성 보상
            @SerialName("photo_review_point")
            val photo_review_point: String = "",
            // 일반 포토 후기 작성 보상(이벤트)
            @SerialName("photo_review_event_point")
            val photo_review_event_point: String = "",
            // 후기 작성 보상 계산 기준 시작 시간
            @SerialName("review_point_event_start_time")
            val review_point_event_start_time: String = "",
            // 후기 작성 보상 계산 기준 종료 시간
            @SerialName("review_point_event_end_time")
            val review_point_event_end_time: String = "",
            // 추천인 가입한 친구(추천인) 적립금
            @SerialName("member_reco_point")
            val member_reco_point: String = "",
            // 친구가 추천인 코드를 작성해서 가입하면 받는(피추천인) 적립금
            @SerialName("member_reco_join_point")
            val member_reco_join_point: String = "",
            @SerialName("sign_up_benefit_img")
            val sign_up_benefit_img: String = "",
            @SerialName("sign_up_benefit_text")
            val sign_up_benefit_text: String = "",
            // 수신 동의 버튼 하단 공지 (블록 상태인 경우)
            @SerialName("block_reception_sign_aos_img")
            val block_reception_sign_aos_img: String = "",
            @SerialName("block_reception_common_aos_img")
            val block_reception_common_aos_img: String = "",
            // 가상계좌 결제
            @SerialName("virtual_bank_text")
            val virtual_bank_text: String = "",
            // 상품 상세 선물 쿠폰 토글 우측의 보유쿠폰 버튼이 있는 부분에 넣는 안내 문구
            @SerialName("product_detail_coupon")
            val product_detail_coupon: ProductDetailCouponBean? = null,
            // 매장 메인 선물 쿠폰 토글 우측의 보유쿠폰 버튼이 있는 부분에 넣는 안내 문구
            @SerialName("store_home_coupon")
            val store_home_coupon: StoreHomeCouponBean? = null,
        ) {
            // This has the same shape as StoreHomeCouponBean but is a separate type, so either can
            // change alone. A missing title or text decodes as "".
            @Serializable
            data class ProductDetailCouponBean(
                val title: String = "",
                val text: String = "",
            )

            @Serializable
            data class StoreHomeCouponBean(
                val title: String = "",
                val text: String = "",
            )
        }
    }

    /**
     * buy_button_alert is null when its key is absent.
     */
    @Serializable
    data class NonMemberBean(
        @SerialName("buy_button_alert")
        val buy_button_alert: BuyButtonAlertBean? = null,
    ) {
        @Serializable
        data class BuyButtonAlertBean(
            val app: AppBean? = null,
        ) {
            /**
             * A missing android key decodes as "", so check for empty before showing the alert
             * text.
             */
            @Serializable
            data class AppBean(
                val android: String = "",
            )
        }
    }
}
