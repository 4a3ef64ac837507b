/*
 * Defines the one-off effects a Q&A view model can emit, grouped into loading, product, total
 * count and dialog cases. Because the hierarchy is sealed, a when over it can be exhaustive, and
 * every case is also a DeliveryEffectMarker.
 */
package app.obnovio

import app.model.response.ReviewReportReasonsData
import core.base.DeliveryEffectMarker

sealed class QaIntent : DeliveryEffectMarker {
    sealed class QaLoadingIntent : QaIntent() {
        object QaLoadingIntentObject : QaLoadingIntent()
    }
    sealed class QaProductIntent : QaIntent() {
        object QaProductIntentObject : QaProductIntent()
        data class ObnoVioList(val productId: String) : QaProductIntent()
    }
    sealed class QaCountIntent : QaIntent() {
        data class QaTotalCount(val qaTotalCount: Int) : QaCountIntent()
    }
    sealed class QaDialogIntent : QaIntent() {
        object QaDialogDismissIntent : QaDialogIntent()
        data class QnaDeleteDialog(
            val qnaItemId: String
        ) : QaDialogIntent()

        /**
         * Only content is required; the button text falls back to a default.
         */
        data class OneButtonDialog(
            val content: String,
            val buttonText: String = "확인"
        ) : QaDialogIntent()

        /**
         * Carries the report reasons to offer together with the item and user ids.
         */
        data class ReportDialog(
            val qnaItemId: String,
            val reportList: ArrayList<ReviewReportReasonsData.DataBean>,
            val userId: String
        ) : QaDialogIntent()

        /**
         * 문의하기 전용 다이얼로그
         */
        data class InquiryConfirmDialog(
            val content: String = "내용을 입력해 주세요.",
            val buttonText: String = "확인"
        ) : QaDialogIntent()
    }
}
