package com.zenvarel.app.page.review_write_act

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import com.appboy.models.outgoing.AppboyProperties
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity.ReviewWriteMode
import kotlinx.coroutines.launch
import model.UsersReviews.Reviews.ReviewData
import model.UsersReviews.Reviews.ReviewData.ReviewImage
import mvi.CommonEvents
import core.base.ViewEvent
import core.base.ViewState
import order.OrderInfo
import org.json.JSONObject
import app.photopicker.MediaStoreImage
import review.OnChangeRatingEvent
import app.review.write.OnChangeReviewTextEvent
import app.review.write.OnClickDeletePhotoEvent
import app.review.write.OnClickRegisterEvent
import app.review.write.ReviewWriteState
import app.review.write.SelectedPhotosSender
import app.search.ProductQuery
import app.tracking.BrazeTracker
import app.mvi.FragmentEventViewModel
import java.util.Date

class ReviewWriteViewModel(
    private val productNumber: String,
    private val orderInfo: OrderInfo,
    private val reviewMode: ReviewWriteMode,
    private val reviewDetail: ReviewData,
    private val shopApi: ShopApi,
) : FragmentEventViewModel() {

    /**
     * Stored images are seeded as selectable photos. The thumbUri is the only link back to the
     * stored image, and the delete handler matches on it.
     */
    init {
        if (value(currentState().reviewImages).isNotEmpty()) {
            sendState(currentState().currentSelectedPhotos,
                SelectedPhotosSender(value(currentState().reviewImages)
                    .mapIndexed { index, photo ->
                        MediaStoreImage(id = index.toLong(),
                            displayName = "",
                            contentUri = null,
                            thumbUri = photo.imageThumbnailUrl?.toUri() ?: Uri.EMPTY)
                    }))
        }
    }

    private fun trackReviewWrite(vm: ReviewWriteViewModel) {
        // This is true when at least one photo is selected.
        val listSize = vm.value(vm.currentState().currentSelectedPhotos).isNotEmpty()
        // A photo label is used when writing with at least one photo, or in MODIFY_PHOTO mode
        // whatever the photo count.
        val reviewType =
            if ((vm.reviewMode == ReviewWriteMode.WRITE && listSize) || vm.reviewMode == ReviewWriteMode.MODIFY_PHOTO) {
                "포토리뷰"
            } else "텍스트리뷰"
        val rating = vm.value(vm.currentState().rating)

        val eventProperties = JSONObject()
        eventProperties.put("주문번호", vm.orderInfo.orderNumber)
        eventProperties.put("상품번호", vm.productNumber)
        eventProperties.put("상품명", vm.orderInfo.productName)
        eventProperties.put("헬피상품여부", vm.orderInfo.isHelpyProduct)
        eventProperties.put("배송구분", vm.orderInfo.deliveryType)
        eventProperties.put("리뷰타입", reviewType)
        // Store type is added only when present.
        if (vm.orderInfo.storeType != null) {
            eventProperties.put("스토어유형", vm.orderInfo.storeType)
        }

        val properties = AppboyProperties()
        properties.addProperty("상품명", vm.orderInfo.productName)
        properties.addProperty("상품번호", vm.productNumber)
        properties.addProperty("리뷰유형", reviewType)
        // This is the time of tracking, after the API call has finished.
        properties.addProperty("리뷰작성일", Date())
        properties.addProperty("리뷰만족도", rating)
        properties.addProperty("헬피상품여부", vm.orderInfo.isHelpyProduct)
        BrazeTracker.logCustomEvent("리뷰를 작성하다", properties)
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ReviewWriteAction.RatingEvents.NonClothRatingEvent -> {
                // Scrolling happens only in WRITE mode. The event never changes state.
                if (reviewMode == ReviewWriteMode.WRITE) {
                    sendEffect(ReviewWriteEffect.ScrollToReviewInput)
                }
                return
            }
            is OnChangeRatingEvent -> {
                sendState(currentState().rating) { event.rating }
            }
            is OnClickRegisterEvent -> {
                // Fewer than 30 characters shows a dialog and sends no request. For example, 29
                // characters is blocked.
                if (value(currentState().reviewText).length < 30) {
                    sendEffect { ReviewWriteEffect.Dialog.ShortReviewText }
                    return
                }

                val reviewPhotoList = event.photoFiles

                this.let {
                    if (it.reviewMode == ReviewWriteMode.WRITE) {
                        viewModelScope.launch {
                            shopApi.writeReview(productNumber, orderInfo.orderNumber, it.value(currentState().reviewText), reviewPhotoList)
                            // This runs only after writeReview returns. If the call throws, no
                            // tracking event is logged.
                            trackReviewWrite(it)
                        }
                        // Return so WRITE mode never falls through to updateReview below.
                        return
                    } else if (it.reviewMode == ReviewWriteMode.MODIFY_PHOTO) {
                        // at least one image has to remain after deletions and new photos
                        if (value(currentState().reviewImages).size - value(currentState().deletedImages).size +
                            reviewPhotoList.size <= 0
                        ) {
                            // For example, 2 stored, 2 deleted and 0 new gives 0, so this toast
                            // shows and nothing is sent.
                            this.sendCommonEvent(CommonEvents.ToastEvent.ToastMessage("이미지는 반드시 1개 이상 등록해야합니다."))
                            return
                        }
                    }
                    // Reached in every mode other than WRITE. MODIFY_PHOTO gets here only after
                    // the image-count check passes.
                    viewModelScope.launch {
                        shopApi.updateReview(orderInfo.orderNumber,
                            it.value(currentState().reviewText),
                            it.value(currentState().deletedImages),
                            reviewPhotoList)
                        trackReviewWrite(it)
                    }
                }
            }

            is OnChangeReviewTextEvent -> {
                sendState(currentState().reviewText) { event.text }
            }
            is OnClickDeletePhotoEvent -> {
                // A fresh list is built so the state receives a new instance instead of the
                // current one being mutated.
                val tempFiles: MutableList<MediaStoreImage> = arrayListOf()
                val removeResult = value(currentState().currentSelectedPhotos)
                // If the photo is not in the current selection, the selection is left unchanged.
                if (removeResult.contains(event.photo)) {
                    tempFiles.addAll(removeResult)
                    tempFiles.remove(event.photo)
                    sendState(currentState().currentSelectedPhotos) { tempFiles }
                }

                // Only stored images (empty in WRITE mode) are recorded as deleted. Newly picked
                // photos are only dropped from the selection.
                if (value(currentState().reviewImages).isNotEmpty()) {
                    this.let {
                        val deletedImages: MutableList<ReviewImage> =
                            if (value(currentState().deletedImages).isEmpty()) {
                                arrayListOf()
                            } else {
                                value(currentState().deletedImages).toMutableList()
                            }

                        // The match is by thumbnail URI, the same value init put into thumbUri.
                        // Newly picked photos find nothing here.
                        val deletedImage = value(currentState().reviewImages).find { image -> image.imageThumbnailUrl?.toUri() == event.photo.thumbUri }
                        if (deletedImage != null) {
                            deletedImages.add(deletedImage)
                            sendState(currentState().deletedImages) { deletedImages }
                        }
                    }
                }
            }
            is ReviewWriteAction.RequestFocusReview -> {
                sendState(currentState().focusTextReview) { event.isFocused }
            }
            is ReviewWriteAction.SetSelectedPhotoEvent -> {
                sendState(currentState().currentSelectedPhotos, SelectedPhotosSender(event.photoList))
            }
            else -> {
            }
        }
    }

    override fun initialData() {
        // Clearing this makes the next loadData fetch the product again.
        sendState(currentState().productDetailInfo) { null }
    }

    override fun initialState(): ViewState {
        // WRITE starts empty. Other modes prefill text and images from reviewDetail.
        return if (reviewMode == ReviewWriteMode.WRITE) {
            ReviewWriteState(
                orderInfo = mutableBrandiStateOf(orderInfo),
                isSuccessFailure = mutableBrandiStateOf(false),
                rating = mutableBrandiStateOf(0),
                nickName = mutableBrandiStateOf(getDataManager().getPreferenceHelper().preferences.getString(" user_nickname", null) ?: ""),
                productDetailInfo = mutableBrandiStateOf(null),
                isDataLoading = mutableBrandiStateOf(false),
                focusTextReview = mutableBrandiStateOf(false),
                reviewText = mutableBrandiStateOf(""),
                currentSelectedPhotos = mutableBrandiStateOf(emptyList()),
                reviewImages = mutableBrandiStateOf(emptyList()),
                selectedQuickReviews = mutableBrandiStateOf(emptyList()),
                singleProductQuickReview = mutableBrandiStateOf(null),
                deletedImages = mutableBrandiStateOf(emptyList())
            )
        } else {
            ReviewWriteState(
                orderInfo = mutableBrandiStateOf(orderInfo),
                isSuccessFailure = mutableBrandiStateOf(false),
                rating = mutableBrandiStateOf(0),
                nickName = mutableBrandiStateOf(getDataManager().getPreferenceHelper().preferences.getString(" user_nickname", null) ?: ""),
                productDetailInfo = mutableBrandiStateOf(null),
                isDataLoading = mutableBrandiStateOf(false),
                focusTextReview = mutableBrandiStateOf(false),
                reviewText = mutableBrandiStateOf(reviewDetail.content ?: ""),
                currentSelectedPhotos = mutableBrandiStateOf(emptyList()),
                reviewImages =
                mutableBrandiStateOf(reviewDetail.images?.toList() ?: emptyList()),
                selectedQuickReviews = mutableBrandiStateOf(emptyList()),
                singleProductQuickReview = mutableBrandiStateOf(null),
                deletedImages = mutableBrandiStateOf(emptyList())
            )
        }
    }

    override fun loadData() {
        // Fetch only when nothing is loaded yet.
        if (value(currentState().productDetailInfo) == null) {
            val productQuery = ProductQuery().apply {
                this.addParam("product-id", orderInfo.productId)
            }
            viewModelScope.launch {
                // A null response leaves the current product info unchanged.
                shopApi.getProductInfo(productQuery)?.let { response ->
                    sendState(currentState().productDetailInfo) { response.singleProduct }
                }
            }
        }
    }

    override fun isComposeViewModel(): Boolean = true
}
