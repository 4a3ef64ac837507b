package model

import app.model.response.CertificationData
import app.model.response.MemberInfoResponse
import app.model.response.MyProfileData
import app.model.response.ProfileModifyData

/**
 * The member-info screen's views of the member answers (ProfileEditFragment reads these shapes).
 */
class UserSelfResponse(val data: Data) {
    class Data(
        val loginId: String?,
        val email: String?,
        val mobile: String?,
        val birthDate: String?,
        val agreement: Agreement? = null,
    )

    class Agreement(val isUseAboutAgreement: Boolean)

    companion object {
        /** GET users/self: the login id is the user name, falling back to the e-mail. */
        fun of(profile: MyProfileData?): UserSelfResponse {
            val bean = profile?.data
            return UserSelfResponse(
                Data(
                    loginId = bean?.username ?: bean?.email ?: bean?.id,
                    email = bean?.email,
                    mobile = bean?.telephone,
                    birthDate = bean?.birthDate,
                )
            )
        }
    }
}

/** POST users/verification/phone as the screen reads it: whether the number has an account, and the rejoin rule. */
class CertifyResponse(val data: Data?) {
    class Data(val isExist: Boolean, val isSameMember: Boolean, val withdrawal: Withdrawal)

    class Withdrawal(val canRejoin: Boolean, val withdrawalDays: Int)

    companion object {
        /** A number that is not available belongs to an account; it is this member's when it is their stored number. */
        fun of(response: MemberInfoResponse?, ownMobile: String?): CertifyResponse {
            val data = response?.data ?: return CertifyResponse(null)
            val digits = { s: String? -> s?.filter(Char::isDigit).orEmpty() }
            return CertifyResponse(
                Data(
                    isExist = !data.isAvailable,
                    isSameMember = !data.isAvailable && digits(data.telephone).isNotEmpty() && digits(data.telephone) == digits(ownMobile),
                    withdrawal = Withdrawal(
                        canRejoin = !data.isWithdrawn || data.daysUntilRejoin <= 0,
                        withdrawalDays = data.daysUntilRejoin,
                    ),
                )
            )
        }
    }
}

/** GET sms/certify/{phone}/{code}: the certification id sent back with the modify request (type "2"). */
class SmsVerifyResponse(val data: Data?) {
    class Data(val verificationId: String?)

    companion object {
        fun of(response: CertificationData?) = SmsVerifyResponse(Data(response?.data?.certificationId))
    }
}

/** POST users/modify: a completed phrase with a body (a reward for the first edit) is the coupon popup; otherwise none. */
class ModifyResponse(val data: Data) {
    class Data(val couponPopup: CouponPopup?)

    class CouponPopup(val title: String?, val message: String?)

    companion object {
        fun of(response: ProfileModifyData): ModifyResponse {
            val phrase = response.data.completed_phrase?.takeIf { !it.contents.isNullOrBlank() }
            return ModifyResponse(Data(phrase?.let { CouponPopup(it.title, it.contents) }))
        }
    }
}
