/*
 * Models the JSON response for a user's reviews and lets those reviews travel between Android
 * components as Parcelables. A decoded UsersReviewsIsFirstData wraps a DataBean, which holds a
 * total count and a list of ReviewsBean items; each review nests product, user, evaluation,
 * point-status and image beans. ReviewsBean alone reaches outside the model: it pulls an
 * AccountManager from Koin and checks a local bookmark table. That lets screens reconcile the
 * server's like state and count with what the user toggled on the device. Koin must therefore be
 * started before any like-related method is called.
 */
package app.model.response

import android.annotation.SuppressLint
import android.os.Parcelable
import account.AccountManager
import com.zenvarel.app.base.database.table.BookMarkDataTable.BookMarkType
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The top-level response; the meta field carries an ErrorDetail or null next to the payload.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData")
data class UsersReviewsIsFirstData(
    val data: DataBean,
    val meta: ErrorDetail?

) : BaseResponse() {

    /**
     * Both fields have defaults, so a payload lacking total_count or reviews decodes to 0 or an
     * empty list instead of failing.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData.DataBean")
    data class DataBean (
        @SerialName("total_count")
        val totalCount: Int = 0,
        val reviews : List<ReviewsBean> = listOf()) {

        /**
         * Every field has a default, so any key may be missing from the JSON. Only constructor
         * properties are written by Parcelize and by the serializer, so the injected account
         * manager is never encoded.
         */
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean")
        @Parcelize
        data class ReviewsBean(
            @SerialName("id")
            val id: String? = null,
            @SerialName("created_time")
            val createdTime: String? = null,
            @SerialName("type")
            val type: String? = null,
            @SerialName("text")
            val text: String? = null,
            @SerialName("product")
            val product: ProductBean? = null,
            @SerialName("user")
            val user: UserBean? = null,
            @SerialName("like_count")
            val likeCount: Int = 0,
            @SerialName("evaluation")
            val evaluation: EvaluationBean? = null,
            @SerialName("point_status")
            val pointStatus: PointStatusBean? = null,
            @SerialName("point_status_reason")
            val pointStatusReason: PointStatusBean? = null,
            @SerialName("images")
            val images: ArrayList<ImagesBean>? = null,
            @SerialName("is_liked")
            val isLiked: Boolean = false,
            @SerialName("is_own_review")
            val isOwnReview: Boolean = false,
            @SerialName("is_modifiable")
            val isModifiable: Boolean = false,
            @SerialName("is_deletable")
            val isDeletable: Boolean = false) : KoinComponent, Parcelable {

            /**
             * Resolved lazily through Koin on first access, and kept out of serialization by the
             * transient delegate. An instance rebuilt from a Parcel or JSON gets its manager again
             * from Koin.
             */
            @delegate:Transient
            private val accountManager: AccountManager by inject()

            /** The review's text, as the my-review row reads it. */
            val description: String? get() = text

            // Like count corrected by the locally stored like state when it differs from the server's.
            fun adjustedLikeCount(): Int {
                // Starts from the server's count and moves it by one only when the local like
                // state disagrees with isLiked.
                var count = likeCount
                // canToggleLike hits the database on each call, so this branch does two lookups.
                if (canToggleLike() != isLiked) {
                    // Liked locally but not on the server: for example, likeCount 5 becomes 6.
                    if (canToggleLike()) {
                        ++count
                    } else {
                        // Unliked locally but liked on the server: 5 becomes 4, while 1 or 0
                        // becomes 0, so the count never drops below zero.
                        count = if (likeCount - 1 > 0) {
                            --count
                        } else {
                            0
                        }
                    }
                }
                // When both states agree, the server's likeCount is returned unchanged.
                return count
            }

            // Locally stored like state of this review.
            fun canToggleLike(): Boolean {
                // A null id is passed as an empty string, and the server's isLiked goes along as
                // the second argument. The result is whatever the bookmark table reports for a
                // review-type entry.
                return accountManager.databaseHandle.isBookMarked(id
                        ?: "", isLiked, BookMarkType.REVIEW)
            }

            /**
             * Only satisfaction is non-null: a missing key yields an empty string, while the
             * wearing-sensation fields stay null.
             */
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.EvaluationBean")
            @SuppressLint("ParcelCreator")
            @Parcelize
            data class EvaluationBean(
                @SerialName("satisfaction")
                val satisfaction: String = "",
                @SerialName("wearing_sensation_code")
                val wearingSensationCode: String? = null,
                @SerialName("wearing_sensation")
                val wearingSensation: String? = null) : Parcelable

            /**
             * Each image has three URL variants at different sizes; a missing id decodes as 0.
             */
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean")
            @SuppressLint("ParcelCreator")
            @Parcelize
            data class ImagesBean(
                @SerialName("id")
                val id: Int = 0,
                @SerialName("image_thumbnail_url")
                val imageThumbnailUrl: String? = null,
                @SerialName("image_medium_url")
                val imageMediumUrl: String? = null,
                @SerialName("image_url")
                val imageUrl: String? = null) : Parcelable

            /**
             * Used by both pointStatus and pointStatusReason, so the same code, name and text
             * shape describes the status and its reason.
             */
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.PointStatusBean")
            @SuppressLint("ParcelCreator")
            @Parcelize
            data class PointStatusBean(
                @SerialName("code")
                val code: String? = null,
                @SerialName("name")
                val name: String? = null,
                @SerialName("text")
                val text: String? = null) : Parcelable

            /**
             * The reviewed product; isCloth defaults to false when the key is absent.
             */
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.ProductBean")
            @SuppressLint("ParcelCreator")
            @Parcelize
            data class ProductBean(
                @SerialName("id")
                val id: String? = null,
                @SerialName("parent_id")
                val parentId: String? = null,
                @SerialName("option_name")
                val optionName: String? = null,
                @SerialName("seller_id")
                val sellerId: String? = null,
                @SerialName("is_cloth")
                val isCloth: Boolean = false,
                @SerialName("image_thumbnail_url")
                val imageThumbnailUrl: String? = null,
                @SerialName("image_medium_url")
                val imageMediumUrl: String? = null,
                @SerialName("image_url")
                val imageUrl: String? = null,
                @SerialName("name")
                val name: String? = null)

                : Parcelable

            /**
             * weight defaults to 0.0f when the key is missing but is null when the JSON sends null
             * explicitly; height defaults to 0.
             */
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.UserBean")
            @SuppressLint("ParcelCreator")
            @Parcelize
            data class UserBean(
                @SerialName("height")
                val height: Int = 0,
                @SerialName("weight")
                val weight: Float? = 0.0f,
                @SerialName("shirt_size")
                val shirtSize: String? = null,
                @SerialName("pants_size")
                val pantsSize: String? = null,
                @SerialName("footwear_size")
                val footwearSize: String? = null) : Parcelable
        }
    }
}
