package core.base

import app.model.ApiResult

/**
 * Each field is a separate holder, with its own enabled flag and snapshot.
 */
data class PagedState(
    val uiState: EventPageComposeViewModel<PageUiState>, // 使用 EventPageComposeViewModel 包装 PageUiState
    val apiErrorData: EventPageComposeViewModel<ApiResult.Error>, // 使用 EventPageComposeViewModel 包装 Error 数据
    val stateIsRefresh: EventPageComposeViewModel<Boolean>, // 使用 EventPageComposeViewModel 包装刷新状态
    val apiResponseCount: EventPageComposeViewModel<Int>, // 使用 EventPageComposeViewModel 包装响应次数
) : ViewState
