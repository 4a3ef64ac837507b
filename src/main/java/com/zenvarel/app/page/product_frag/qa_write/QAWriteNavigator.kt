/*
 * Carries out the write screen's listener callbacks against the hosting fragment. Results go out
 * as request_qa_write fragment results, and closing navigates up. showQaTypes opens the inquiry
 * type dialog, building a result listener that sends a QAType action to the fragment's view model.
 * That listener is handed, with the request key and the fragment, to m0_2.W.
 */
package com.zenvarel.app.page.product_frag.qa_write

import androidx.core.os.bundleOf
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.m0_2
import app.converter.DataModelConverter
import app.qa.ui.QnaTypeDialogFragment
import app.model.response.QnAListDataWithTotalCount

class QAWriteNavigator(private val fragment: QAWriteFragment) : QaWriteScreen.Listener {
    override fun onResult(bundle: Bundle) {
        fragment.setFragmentResult("request_qa_write", bundle)
    }

    override fun onClose() {
        fragment.findNavController().navigateUp()
    }

    override fun showQaTypes(
        inquiryTypes: ArrayList<QnAListDataWithTotalCount.DataBean.InquiryTypesData>?,
        selectedId: String?,
    ) {
        // Acts only when the bundle has isResult true and a non-null qnaTypeId; otherwise the
        // choice is dropped.
        val fragmentResultListener: (Bundle) -> Unit = { bundle ->
            if (bundle.getBoolean("isResult", false)) {
                bundle.getString("qnaTypeId")?.let {
                    fragment.viewModelLazy.value.sendEvent(QAWriteAction.FieldAction.QAType(it))
                }
            }
        }
        // One key serves three roles: it goes in the dialog's arguments, it is the show tag, and
        // it is passed to m0_2.W.
        val requestKey = m0_2.V(fragment)
        val qnaTypeDialog = QnaTypeDialogFragment()
        val converter = DataModelConverter()
        val arguments = bundleOf("requestKey" to requestKey)
        // A null inquiryTypes list still writes the qnaTypeList key, with a null value.
        arguments.putSerializable("qnaTypeList", inquiryTypes?.let { converter.convert(it) })
        arguments.putString("selectedId", selectedId)
        qnaTypeDialog.arguments = arguments
        // The parent fragment manager both shows the dialog and goes to m0_2.W with the same key.
        val supportFragmentManager = fragment.parentFragmentManager
        qnaTypeDialog.show(supportFragmentManager, requestKey)
        m0_2.W(
            supportFragmentManager,
            requestKey,
            fragment,
            fragmentResultListener,
        )
    }
}
