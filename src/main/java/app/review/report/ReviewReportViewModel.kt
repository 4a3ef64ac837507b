package app.review.report

import androidx.lifecycle.MutableLiveData
import app.inquiry.data.ShopApi
import app.model.response.ReviewReportReasonsData
import app.dialog2.BaseViewModel
import app.report2.PostItemsReportCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The review report dialog's view model: loads the report reasons and reports the review for the
 * reason picked. A reported review is remembered locally (review_report_ids) so the lists hide it.
 */
class ReviewReportViewModel(val shopApi: ShopApi) : BaseViewModel() {

    var productId: String? = null
    var reviewId: String? = null
    var isPhotoReview: Boolean? = null

    val reasons = MutableLiveData<List<ReviewReportReasonsData.DataBean>?>()
    val submitSuccess = MutableLiveData<Boolean>()

    init {
        // The reasons are loaded as soon as the dialog's view model exists.
        viewModelScope.launch { ReviewReportReasonsCoroutine(this@ReviewReportViewModel).load() }
    }

    suspend fun postItemsReport(reasonId: String) {
        PostItemsReportCoroutine(this, reasonId)()
    }
}
