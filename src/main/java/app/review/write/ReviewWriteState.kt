/*
 * Holds every value of the review-writing screen state, each wrapped in its own ObservableState2,
 * and marks the whole as a ViewState.
 */
package app.review.write

import app.model.response.ReviewAdditionalInfoData
import app.model.response.UsersReviews
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean
import app.order.OrderInfo
import app.photopicker.MediaStoreImage
import core.base.ObservableState2
import core.base.ViewState
import java.io.File

/**
 * Two image types are kept apart: ImagesBean for preSelectedPhotoList and deletedPhotoList,
 * MediaStoreImage for selectedPhotoList. Only reviewAdditionalInfoData and modifyReviewData may
 * hold null.
 */
data class ReviewWriteState(
    val reviewAdditionalInfoData: ObservableState2<ReviewAdditionalInfoData.DataBean?>,
    val modifyReviewData: ObservableState2<UsersReviews.Reviews.ChangeReviewData?>,
    val reviewProductTmpData: ObservableState2<OrderInfo>,
    val userName: ObservableState2<String>,
    val isCloth: ObservableState2<Boolean>,
    val preSelectedPhotoList: ObservableState2<List<ImagesBean>>,
    val reviewText: ObservableState2<String>,
    val selectedPhotoList: ObservableState2<List<MediaStoreImage>>,
    val starRatingScore: ObservableState2<Int>,
    val deletedPhotoList: ObservableState2<List<ImagesBean>>,
    val showRatingBar: ObservableState2<Boolean>,
    val isReviewTextIsEmptyorShort: ObservableState2<Boolean>,
    val fileList: ObservableState2<List<File>>,
) : ViewState
