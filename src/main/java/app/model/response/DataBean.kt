/*
 * Models a JSON response holding URL strings for terms, privacy, FAQ, push-consent and similar
 * pages, plus a nested image object whose only leaf is an Android badge string. Every property has
 * a default, so kotlinx.serialization can decode a payload that leaves keys out. Absent URLs
 * become null, while an absent image chain is built as empty objects down to an empty android
 * string. Callers can then read image_url.point_badge.app.android without null checks.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UrlsData.DataBean")
data class DataBean(
  @SerialName("terms_url") val terms_url: String? = null,
  @SerialName("privacy_url") val privacy_url: String? = null,
  @SerialName("third_party_url") val third_party_url: String? = null,
  @SerialName("faq_url") val faq_url: String? = null,
  @SerialName("business_info_url") val business_info_url: String? = null,
  @SerialName("import_point_url") val import_point_url: String? = null,
  @SerialName("image_url") val image_url: ImageUrlBean = ImageUrlBean(),
  @SerialName("marketing_push_url") val marketing_push_url: String? = null,
  @SerialName("night_push_url") val night_push_url: String? = null,
  @SerialName("third_party_order_url") val third_party_order_url: String? = null,
  @SerialName("privacy_collect_use_url") val privacy_collect_use_url: String? = null,
  @SerialName("privacy_collect_use_non_member_url") val privacyCollectUseNonMemberUrl: String? = null,
  @SerialName("privacy_sign_up_url") val privacySignUpUrl: String? = null,
  @SerialName("privacy_date_of_birth_url") val privacyDateOfBirthUrl: String? = null,
  @SerialName("payment_cancel_personal_info_url") val paymentCancelPersonalInfoUrl: String? = null,
  @SerialName("mypage_personal_info_url") val myPagePersonalInfoUrl: String? = null,
) {

  /**
   * A missing "image_url" key decodes as ImageUrlBean(PointBadgeBean(AppBean(""))) rather than
   * null.
   */
  @Serializable
  @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UrlsData.DataBean.ImageUrlBean")
  data class ImageUrlBean(
    @SerialName("point_badge") val point_badge: PointBadgeBean = PointBadgeBean(),
  ) {

    /**
     * Each nesting level holds exactly one field, mirroring the JSON path image_url → point_badge
     * → app.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UrlsData.DataBean.ImageUrlBean.PointBadgeBean")
    data class PointBadgeBean(@SerialName("app") val app: AppBean = AppBean()) {

      /**
       * An absent "android" key decodes to an empty string, so callers should check for emptiness
       * rather than null.
       */
      @Serializable
      @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UrlsData.DataBean.ImageUrlBean.PointBadgeBean.AppBean")
      data class AppBean(@SerialName("android") val android: String = "")
    }
  }
}
