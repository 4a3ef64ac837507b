package core.base

import app.model.ApiResult

/**
 * Each field is a separate holder, with its own enabled flag and snapshot.
 */
data class PagedState(
    val uiState: ObservableState2<LoadState>, // 使用 ObservableState2 包装 LoadState
    val apiErrorData: ObservableState2<ApiResult.Error?>, // 使用 ObservableState2 包装 Error 数据
    val stateIsRefresh: ObservableState2<Boolean>, // 使用 ObservableState2 包装刷新状态
    val apiResponseCount: ObservableState2<Int>, // 使用 ObservableState2 包装响应次数
) : ViewState
