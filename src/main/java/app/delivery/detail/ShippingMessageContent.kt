/*
 * Builds the single delivery-memo row from entrance info, combining the message with the password
 * or a fallback note for entrance types 7 and 8. It renders nothing when the detail is null.
 */
package app.delivery.detail

import androidx.compose.runtime.Composable
import app.model.response.OrderDetailBean
import app.ui.infobar.InfoRow
import px.BrandColors

@Composable
fun ShippingMessageContent(
    entranceInfo: app.model.response.RecipientInfo.EntranceInfo
) {
    // With a null detail, the let block is skipped and no memo row appears at all.
    entranceInfo.detail?.let { detail ->
        var message_: String? = detail.password ?: ""
        val message = detail.message
        val entranceType = detail.type

        when (entranceType) {
            // Type 7, e.g. message "Gate" with password "1234", gives "Gate (1234)"; an empty or
            // null password appends the no-password note instead.
            7 -> {
                // 공동현관
                message_ = if (message_.isNullOrEmpty()) {
                    "$message (비밀번호 없이 출입 가능)"
                } else {
                    "$message ($message_)"
                }
            }

            8 -> {
                // 택배함
                message_ = if (message_.isNullOrEmpty()) {
                    "$message (택배함 번호 없음)"
                } else {
                    "$message ($message_)"
                }
            }
        }

        // Types 7 and 8 always produce non-empty text, so the placeholder and hint colour are
        // reached only for other types with no password.
        val displayMessage = if (message_.isNullOrEmpty()) "배송 요청사항 없음" else message_
        val messageColor = if (message_.isNullOrEmpty()) BrandColors.textHint else BrandColors.textPrimary

        InfoRow("배송메모",displayMessage,messageColor)
    }
}
