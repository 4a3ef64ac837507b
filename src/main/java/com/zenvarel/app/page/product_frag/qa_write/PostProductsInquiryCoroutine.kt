/*
 * Posts a product inquiry and reacts to how it turns out. run sends the request using the stored
 * product number, content and secret flag. It wraps the resulting flow with the view model's
 * dialogLoading and systemError, then passes each emitted value to
 * PostProductsInquiryResultCoroutine. On success, the handler sends an empty effect, looks up the
 * inquiry type name in the qnaTypeList state and sends a Braze event. On ApiResult.Error, it shows
 * a toast and records the error state.
 */
package com.zenvarel.app.page.product_frag.qa_write

import com.braze.models.outgoing.BrazeProperties
import core.base.ToastEvent
import app.model.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

internal class PostProductsInquiryCoroutine(
    private val heldViewModel: QAWriteViewModel,
    private val productNo: String,
    private val inquiryContent: String,
    private val isSecret: Boolean,
    private val productThumbnailUrl: String,
    private val inquiryTypeId: String,
    private val productName: String
) {

    suspend fun run(scope: CoroutineScope) {
        val localViewModel = heldViewModel
        // The request itself uses only productNo, inquiryContent and isSecret; the thumbnail URL,
        // type id and product name are kept only for the result handler.
        val result = localViewModel.shopApi.setAutoLogin(productNo, inquiryContent, isSecret)
        // wrap the request with the loading dialog and system error handling
        val resultFlow = with(localViewModel) {
            result.dialogLoading().systemError()
        }

        val resultHandler = PostProductsInquiryResultCoroutine(
            heldViewModel,
            productThumbnailUrl,
            inquiryTypeId,
            productNo,
            productName
        )
        // collectLatest cancels a handler call that is still running if the flow emits again, so
        // only the newest result is sure to be fully handled.
        resultFlow.collectLatest { resultHandler.run(it) }
    }

    // handles each result emitted by the inquiry request
    class PostProductsInquiryResultCoroutine(
        private val viewModel: QAWriteViewModel,
        private val productThumbnailUrl: String,
        private val inquiryTypeId: String,
        private val productNo: String,
        private val productName: String
    ) {
        suspend fun run(result: Any?) {

            if (result is ApiResult.Success<*>) {

                // Success path
                viewModel.sendEffect { QAWriteEffect.EmptyEffect }

                val inquiryTypesResult = viewModel.state.qnaTypeList

                // find type name
                val currentInquiryType = with(viewModel) { inquiryTypesResult.value() }.firstOrNull { it.id == inquiryTypeId }

                // If qnaTypeList is empty or no entry matches inquiryTypeId, this is null, and
                // that null is passed as-is into the Braze property below.
                val inquiryTypeName = currentInquiryType?.name

                // track with Braze properties
                val trackerService = viewModel.trackerService
                val props = BrazeProperties()
                props.addProperty("문의유형", inquiryTypeName)
                props.addProperty("상품썸네일url", productThumbnailUrl)

                trackerService.brazeTracker().sendEventWithProperties("Q&A 문의글을 작성하다", props)

                val analyticsTracker = viewModel.trackerService.appInitializer()

                // Prepare JSON extras; they are built but not sent anywhere
                val jsonObject = JSONObject()
                jsonObject.put("상품번호", productNo)
                jsonObject.put("상품명", productName)
                jsonObject.put("문의유형", inquiryTypeName)

            } else {
                // A value that is neither Success nor Error, null included, falls through here
                // without any toast or error state.
                val error = result as? ApiResult.Error
                if (error != null) {
                    viewModel.sendCommonEffect { ToastEvent.ToastMessage("문의 등록에 실패했어요. 다시 시도해 주세요.") }
                    viewModel.setErrorState(error, "requestPostProductsInquiries")
                }
            }
        }
    }
}
