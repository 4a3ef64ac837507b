package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent

@Serializable
data class ReviewsBean(
  val id: String = "",
  @SerialName("created_time")
  val createdTime: Long = 0,
  val type: String? = null,
  val text: String? = null,
  val like_count: Int = 0,
  val product: ProductBean? = null,
  val user: UserBean2? = null,
  val evaluation: EvaluationBean? = null,
  @SerialName("photo_reviews")
  val photoReviews: List<PhotoReviewsBean> = listOf(),
  val images: List<ImagesBean>? = null,
  @SerialName("is_liked")
  val isLiked: Boolean = false,
  @SerialName("is_own_review")
  val isOwnReview: Boolean = false,
  val isDbReviewLike: Boolean = false,
) : KoinComponent {
  /** like_count under the name the review rows read. */
  val likeCount: Int get() = like_count
  /** The names the image viewer's tracking reads. */
  val reviewNo: String get() = id
  val createdAt: Long get() = createdTime
  val reviewer: UserBean2? get() = user

  /** The review summary (counts and rating) of a product's reviews. */
  typealias DataBean = ReviewMetaData.DataBean

  /**
   * All fields are nullable and default to null, so a partial product object still decodes.
   */
  @Serializable
  data class ProductBean(
    val id: String? = null,
    val parent_id: String? = null,
    val option_name: String? = null,
    val seller_id: String? = null,
  ) {
    /** option_name under the name the review rows read. */
    val optionName: String? get() = option_name
    val productNo: String? get() = id
  }

  /**
   * Any image URL may be null, so callers must handle absent sizes.
   */
  @Serializable
  data class ImagesBean(
    val id: String? = null,
    val image_thumbnail_url: String? = null,
    val image_medium_url: String? = null,
    val image_url: String? = null,
  ) {
    /** image_url under the name the photo rows read. */
    val imageUrl: String? get() = image_url
  }
}
