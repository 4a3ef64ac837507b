package app.qa.ui

import app.search.ProductQuery
import app.model.ApiResult
import com.airbnb.epoxy.m0_2
import com.zenvarel.app.page.product_frag.qa_write.QAWriteViewModel

/** Loads the product's inquiry types into the screen state and turns paging off;
 *  a failed request is reported through `setErrorState`. */
internal suspend inline fun QAWriteViewModel.requestGetProductsInquiries(params: ProductQuery) {
    m0_2.w(
        repository.getProductsInquiries(arguments.productId, params.queryMap).loading().systemError()
    ) { result ->
        if (result is ApiResult.Success) {
            // A null anywhere in this chain leaves selections untouched; otherwise they get a
            // fresh ArrayList copy.
            result.data?.data?.inquiryTypes?.let { types ->
                sendState(model.selections) { ArrayList(types) }
            }
            // Paging stops on every success, even when no types arrived.
            enableMoreToLoad(false)
        } else if (result is ApiResult.Error) {
            setErrorState(result, "requestGetProductsInquiries")
        }
    }
}
