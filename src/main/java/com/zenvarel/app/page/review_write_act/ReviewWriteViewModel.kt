/*
 * Holds the state of a review write or edit screen and turns view events into state updates,
 * effects and network requests. initialState fills the review text and existing images from
 * reviewDetail unless the mode is WRITE, and init copies those existing images into
 * selectedPhotoList as MediaStoreImage entries. Deleting one of those images records it in
 * deletedPhotoList by matching its thumbnail URI. Registering checks the text length and, for
 * MODIFY_PHOTO, the remaining photo count before it launches RequestPostReviews or
 * RequestModifyReview. loadData fetches additional product info only while
 * reviewAdditionalInfoData is null, and initialData clears that value so the next load fetches it
 * again.
 */
package com.zenvarel.app.page.review_write_act

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean
import com.braze.models.outgoing.BrazeProperties
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity.ReviewType
import kotlinx.coroutines.launch
import core.base.UiEvent
import core.base.ViewEvent
import core.base.ViewState
import app.order.OrderInfo
import org.json.JSONObject
import app.photopicker.MediaStoreImage
import app.review.write.StarRatingChangedEvent
import app.review.write.OnChangeReviewTextEvent
import app.review.write.OnClickDeletePhotoEvent
import app.review.write.OnClickRegisterEvent
import app.review.write.ReviewWriteState
import app.review.write.SelectedPhotosSender
import app.search.ProductQuery
import app.mvi.FragmentEventViewModel
import java.util.Date

class ReviewWriteViewModel(
    val productNumber: String,
    val orderInfo: OrderInfo,
    val reviewMode: ReviewType,
    val reviewDetail: ReviewsBean,
    val shopApi: ShopApi,
) : FragmentEventViewModel() {

    /**
     * Read again through state() on each access rather than stored in a field.
     */
    val state: ReviewWriteState get() = state()

    init {
        // Ids are the list indexes 0, 1, 2… A null thumbnail URL becomes Uri.EMPTY, and the delete
        // handler never matches such an entry back to its image.
        if (value(state.preSelectedPhotoList).isNotEmpty()) {
            sendState(state.selectedPhotoList,
                SelectedPhotosSender(value(state.preSelectedPhotoList)
                    .mapIndexed { index, photo ->
                        MediaStoreImage(id = index.toLong(),
                            displayName = "",
                            dateTaken = null,
                            contentUri = photo.imageThumbnailUrl?.toUri() ?: Uri.EMPTY)
                    }))
        }
    }

    /**
     * The review counts as a photo review in WRITE mode with at least one selected photo, or in
     * any MODIFY_PHOTO case. For example, WRITE with no photos is a text review. Only the Braze
     * properties are sent.
     */
    fun trackReviewWrite(vm: ReviewWriteViewModel = this) {
        val listSize = vm.value(vm.state.selectedPhotoList).isNotEmpty()
        val reviewType =
            if ((vm.reviewMode == ReviewType.WRITE && listSize) || vm.reviewMode == ReviewType.MODIFY_PHOTO) {
                "포토리뷰"
            } else "텍스트리뷰"
        val rating = vm.value(vm.state.starRatingScore)

        val eventProperties = JSONObject()
        eventProperties.put("주문번호", vm.orderInfo.orderDetailNo)
        eventProperties.put("상품번호", vm.productNumber)
        eventProperties.put("상품명", vm.orderInfo.productName)
        eventProperties.put("헬피상품여부", vm.orderInfo.isPartnerSeller)
        eventProperties.put("배송구분", vm.orderInfo.shippingType)
        eventProperties.put("리뷰타입", reviewType)
        // The key is left out when there is no seller type name.
        if (vm.orderInfo.sellerTypeName != null) {
            eventProperties.put("스토어유형", vm.orderInfo.sellerTypeName)
        }

        val properties = BrazeProperties()
        properties.addProperty("상품명", vm.orderInfo.productName)
        properties.addProperty("상품번호", vm.productNumber)
        properties.addProperty("리뷰유형", reviewType)
        // The timestamp is taken when tracking runs, not from the server response.
        properties.addProperty("리뷰작성일", Date())
        properties.addProperty("리뷰만족도", rating)
        properties.addProperty("헬피상품여부", vm.orderInfo.isPartnerSeller)
        vm.trackerService.brazeTracker().sendEventWithProperties("리뷰를 작성하다", properties)
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ReviewWriteAction.RatingEvents.NonClothRatingEvent -> {
                // Only WRITE mode shows Loading. The return skips the rest of the handler in every
                // mode.
                if (reviewMode == ReviewType.WRITE) {
                    sendEffect(ReviewWriteEffect.Loading)
                }
                return
            }
            is StarRatingChangedEvent -> {
                sendState(state.starRatingScore) { event.rating }
            }
            is OnClickRegisterEvent -> {
                // Text shorter than 30 characters stops registration. For example, 29 characters
                // fails and 30 passes.
                if (value(state.reviewText).length < 30) {
                    sendEffect { ReviewWriteEffect.Error.Minimum }
                    return
                }

                val reviewPhotoList = event.fileList

                this.let {
                    // WRITE returns early, so the modify request below is never launched for it.
                    if (it.reviewMode == ReviewType.WRITE) {
                        viewModelScope.launch {
                            // Tracks the review once the request succeeds.
                            RequestPostReviews(it, reviewPhotoList)()
                        }
                        return
                    } else if (it.reviewMode == ReviewType.MODIFY_PHOTO) {
                        // at least one image has to remain after deletions and new photos
                        if (value(state.preSelectedPhotoList).size - value(state.deletedPhotoList).size +
                            reviewPhotoList.size <= 0
                        ) {
                            // For example, 2 existing images, 2 deleted and 0 new gives 0, so the
                            // toast shows and no request starts.
                            this.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("이미지는 반드시 1개 이상 등록해야합니다."))
                            return
                        }
                    }
                    // Reached by every mode other than WRITE, including MODIFY_PHOTO once the
                    // count check passes.
                    viewModelScope.launch {
                        RequestModifyReview(it, reviewPhotoList)()
                    }
                }
            }

            is OnChangeReviewTextEvent -> {
                sendState(state.reviewText) { event.reviewText }
            }
            is OnClickDeletePhotoEvent -> {
                // The list is copied into a new one before removal, so the state receives a fresh
                // list. Nothing is sent if the image is absent.
                val tempFiles: MutableList<MediaStoreImage> = arrayListOf()
                val removeResult = value(state.selectedPhotoList)
                if (removeResult.contains(event.mediaStoreImage)) {
                    tempFiles.addAll(removeResult)
                    tempFiles.remove(event.mediaStoreImage)
                    sendState(state.selectedPhotoList) { tempFiles }
                }

                // Runs whether or not the image was found in selectedPhotoList, so an existing
                // image is still recorded as deleted.
                if (value(state.preSelectedPhotoList).isNotEmpty()) {
                    this.let {
                        val deletedImages: MutableList<ImagesBean> =
                            if (value(state.deletedPhotoList).isEmpty()) {
                                arrayListOf()
                            } else {
                                value(state.deletedPhotoList).toMutableList()
                            }

                        // The match is by thumbnail URI, the same value init put into contentUri.
                        // Newly picked photos find nothing here.
                        val deletedImage = value(state.preSelectedPhotoList).find { image -> image.imageThumbnailUrl?.toUri() == event.mediaStoreImage.contentUri }
                        if (deletedImage != null) {
                            deletedImages.add(deletedImage)
                            sendState(state.deletedPhotoList) { deletedImages }
                        }
                    }
                }
            }
            is ReviewWriteAction.RequestFocusReview -> {
                // The flag is passed through unchanged; ReviewWriteEffectCoroutine sends true.
                sendState(state.isReviewTextIsEmptyorShort) { event.isReviewTextIsEmpty }
            }
            is ReviewWriteAction.SetSelectedPhotoEvent -> {
                // Null picker entries are dropped, and the result replaces the whole selected
                // list, not appends to it.
                sendState(state.selectedPhotoList, SelectedPhotosSender(event.photoList.filterNotNull()))
            }
            else -> {
            }
        }
    }

    override fun initialData() {
        // Clearing this makes the next loadData fetch the additional info again.
        sendState(state.reviewAdditionalInfoData) { null }
    }

    /**
     * Edit modes take the text and images from reviewDetail, with null becoming empty, while WRITE
     * starts blank. The rating starts at 0, and a missing nickname preference gives an empty
     * userName.
     */
    override fun initialState(): ViewState {
        return ReviewWriteState(
            reviewAdditionalInfoData = mutableBrandiStateOf(null),
            modifyReviewData = mutableBrandiStateOf(null),
            reviewProductTmpData = mutableBrandiStateOf(orderInfo),
            userName = mutableBrandiStateOf(dataManager.repository.preferences.getString(" user_nickname", null) ?: ""),
            isCloth = mutableBrandiStateOf(false),
            preSelectedPhotoList = mutableBrandiStateOf(
                if (reviewMode == ReviewType.WRITE) emptyList() else reviewDetail.images?.toList() ?: emptyList()
            ),
            reviewText = mutableBrandiStateOf(if (reviewMode == ReviewType.WRITE) "" else reviewDetail.text ?: ""),
            selectedPhotoList = mutableBrandiStateOf(emptyList()),
            starRatingScore = mutableBrandiStateOf(0),
            deletedPhotoList = mutableBrandiStateOf(emptyList()),
            showRatingBar = mutableBrandiStateOf(false),
            isReviewTextIsEmptyorShort = mutableBrandiStateOf(false),
            fileList = mutableBrandiStateOf(emptyList()),
        )
    }

    override fun loadData() {
        // The null check keeps repeated loadData calls from fetching again once the info is
        // stored.
        if (value(state.reviewAdditionalInfoData) == null) {
            val productQuery = ProductQuery().apply {
                // The product id comes from orderInfo, not from productNumber.
                this.addParam("product-id", orderInfo.productId)
            }
            viewModelScope.launch {
                RequestGetReviewsAdditionalInfo(this@ReviewWriteViewModel, productQuery)()
            }
        }
    }

    override fun isComposeViewModel(): Boolean = true
}
