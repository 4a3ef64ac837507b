/*
 * Posts a product inquiry through the repository flow and handles each ApiResult it emits. On
 * success it sends an analytics event with product and category details, shows a one-button
 * dialog, clears the inquiry text and refreshes. On error it shows a toast and records the error
 * state, and other results are ignored.
 */
package app.obnovio

import analytics2.AnalyticsEvent2
import core.base.ToastEvent
import kotlinx.coroutines.flow.collectLatest
import app.model.ApiResult
import app.model.response.MenuItemData

internal suspend fun ObnoVioViewModel.requestPostProductsInquiries(
    productId: String,
    inquiryTitle: String,
    notifyOnSave: Boolean,
    inquiryDraft: MenuItemData.OptionGroup
) {
    repository.setAutoLogin(productId, inquiryTitle, notifyOnSave)
        .dialogLoading()
        .systemError()
        .collectLatest { d ->
            when (d) {
                is ApiResult.Success<*> -> {
                    // Log the registered inquiry with product, brand and category details
                    AnalyticsEvent2.Inquiry.Registered
                        .apply {
                            // When product data is null, the event is still sent, but with none of
                            // these params.
                            uiState.productData.value()?.let {
                                params.put("상품ID", it.id.orEmpty())
                                params.put("브랜드명", it.seller?.name.orEmpty())

                                // Type codes 1, 2 and 3 each map to a fixed key. A null type or
                                // any other code skips only that entry, because return@forEach
                                // continues the loop. Types 1 and 3, for example, add the root and
                                // second-level names.
                                inquiryDraft.categoryHierarchies?.forEach {
                                    it.type?.let { code ->
                                        params.put(when (code) {
                                            "1" -> "루트카테고리"
                                            "2" -> "1차카테고리"
                                            "3" -> "2차카테고리"
                                            else -> return@forEach
                                        }, it.name.orEmpty())
                                    }
                                }
                            }
                        }.send()

                    sendEffect { QaIntent.QaDialogIntent.OneButtonDialog("등록되었습니다.") }
                    uiState.inquiryText sendState { "" }

                    onRefresh()
                }
                is ApiResult.Error -> {
                    sendCommonEffect { ToastEvent.ToastMessage("문의 등록에 실패했어요. 다시 시도해 주세요.") }
                    setErrorState(d)
                }
                else -> {}
            }
        }

}
