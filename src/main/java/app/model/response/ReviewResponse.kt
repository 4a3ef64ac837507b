package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The accounts already joined with a verified phone number, as CertifyAccountDialogFragment reads
 * them from its "join" argument (the identity check's JoinMapper builds the item).
 */
class ReviewResponse {
    class ReviewMedia {
        @Parcelize
        data class ReviewMediaItem(val items: List<JoinedAccount> = emptyList()) : Parcelable

        /** One joined account: its email and how it signs in (type "B" = email, else an SNS id). */
        @Parcelize
        data class JoinedAccount(val email: String? = null, val account: Account = Account()) : Parcelable

        @Parcelize
        data class Account(val type: String? = null, val snsId: String? = null) : Parcelable
    }
}
