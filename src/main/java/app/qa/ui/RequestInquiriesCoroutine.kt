package app.qa.ui

import app.model.response.QnAListDataWithTotalCount
import kotlinx.coroutines.flow.collectLatest
import app.search.ProductQuery
import app.model.ApiResult
import com.zenvarel.app.page.product_frag.qa_write.QAWriteViewModel

/** Loads the product's inquiry types into the screen state and turns paging off;
 *  a failed request is reported through `setErrorState`. */
internal suspend fun QAWriteViewModel.requestGetProductsInquiries(params: ProductQuery) {
    shopApi.fetchQnaList(productInfo.productNo, params.params).loading().systemError().collectLatest { result ->
        if (result is ApiResult.Success<*>) {
            // A null anywhere in this chain leaves selections untouched; otherwise they get a
            // fresh ArrayList copy.
            (result.data as QnAListDataWithTotalCount?)?.data?.inquiry_types?.let { types ->
                state.qnaTypeList sendState { ArrayList(types) }
            }
            // Paging stops on every success, even when no types arrived.
            enableMoreToLoad(false)
        } else if (result is ApiResult.Error) {
            setErrorState(result, "requestGetProductsInquiries")
        }
    }
}
