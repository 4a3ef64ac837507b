package app.page

import app.event.AppEvent
import app.model.ApiResult
import app.model.response.BookMarkResponseData
import app.navigation.ActivityEventHandler
import app.tracking.PageInfo
import com.zenvarel.app.base.database.table.ProductDataTable

/**
 * isAdding chooses the repository call. Toasts show only when showSuccessToast is true.
 */
suspend fun changeProductsBookmarks(
    isAdding: Boolean,
    viewModel: MainViewModel,
    product: ProductDataTable,
    showSuccessToast: Boolean,
    eventSink: ActivityEventHandler,
    pageInfo: PageInfo,
) {
    when (isAdding) {
        false -> {
            viewModel.storeRepository.fetchStoreInfo(product.id).collect {
                when (it) {
                    is ApiResult.Success<*> -> {
                        // Tracking runs only when the response carries data; the toast below shows
                        // even without it.
                        (it.data as? BookMarkResponseData)?.data?.let {
                            // isAdding is false in this branch, so isSelected is tracked as true.
                            viewModel.trackProductBookmark(
                                isSelected = isAdding.not(),
                                product = product,
                                pageInfo,
                                productInfo = it
                            )
                        }

                        if (showSuccessToast) {
                            eventSink.sendGlobalEvent(AppEvent.ShowToastEvent("좋아요 목록에 추가되었습니다."))
                        }
                    }

                    is ApiResult.Error -> {
                        // Any Error result, whatever its code, passes the product and the same
                        // isAdding flag to changedProductBookmark.
                        viewModel.changedProductBookmark(product, isAdding)

                        if (showSuccessToast) {
                            eventSink.sendGlobalEvent(AppEvent.ShowToastEvent("일시적으로 좋아요 목록 추가/삭제가 실패했습니다. 다시 시도해 주세요."))
                        }
                    }
                }
            }
        }

        else -> {
            viewModel.storeRepository.checkVersion(product.id).collect {
                when (it) {
                    is ApiResult.Success<*> -> {
                        (it.data as? BookMarkResponseData)?.data?.let {
                            // isAdding is true in this branch, so isSelected is tracked as false.
                            viewModel.trackProductBookmark(
                                isSelected = isAdding.not(),
                                product = product,
                                pageInfo,
                                productInfo = it
                            )
                        }

                        if (showSuccessToast) {
                            eventSink.sendGlobalEvent(AppEvent.ShowToastEvent("좋아요 목록에서 삭제되었습니다."))
                        }
                    }

                    is ApiResult.Error -> {
                        viewModel.changedProductBookmark(product, isAdding)

                        if (showSuccessToast) {
                            eventSink.sendGlobalEvent(AppEvent.ShowToastEvent("일시적으로 좋아요 목록 추가/삭제가 실패했습니다. 다시 시도해 주세요."))
                        }
                    }
                }
            }
        }
    }
}
