package mapper

import app.model.response.ReviewResponse.ReviewMedia
import app.model.response.VerificationData

/** The accounts joined with a verified number, as the certify-account dialog reads them ("join"). */
class JoinMapper {
    fun map(item: VerificationData.Data): ReviewMedia.ReviewMediaItem = ReviewMedia.ReviewMediaItem(
        item.accounts.map { ReviewMedia.JoinedAccount(it.email, ReviewMedia.Account(it.type, it.snsId)) }
    )
}
