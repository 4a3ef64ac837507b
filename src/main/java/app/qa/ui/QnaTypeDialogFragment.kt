/*
 * Bottom sheet that lets the user pick one inquiry type from a list passed in its arguments and
 * returns the pick as a result bundle. Setup follows the lifecycle: onCreate marks the preselected
 * type and builds the adapter, onViewCreated wires the adapter into the list, and the show
 * listener opens the sheet fully expanded. A tap sends the chosen ID and then closes the sheet.
 */
package app.qa.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.model.response.QnAListDataWithTotalCount.DataBean.InquiryTypesData
import com.zenvarel.databinding.BottomDialogQaTypeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class QnaTypeDialogFragment :
    BaseBottomSheetFragment<BottomDialogQaTypeBinding, BaseViewModel>(BottomDialogQaTypeBinding::inflate) {

    override val viewModel: BaseViewModel by viewModel()

    /**
     * Both values are read from the arguments on first use in onCreate, and requireArguments
     * throws if the fragment has no arguments.
     */
    private val qnaTypeList by lazy { requireArguments().getSerializable("qnaTypeList") as ArrayList<InquiryTypesData> }
    private val selectedId by lazy { requireArguments().getString("selectedId") }
    private var qnaTypeAdapter: QnaTypeAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(QnaTypeSheetShowListener())
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val qnaTypes = qnaTypeList
        // Flags the first type whose id matches, changing the same item the adapter reads. With no
        // ID or no match, nothing is flagged here.
        selectedId?.let { id ->
            qnaTypes.find { it.id == id }?.isSelected = true
        }

        qnaTypeAdapter = QnaTypeAdapter(qnaTypes) {
            val data = Bundle().apply {
                putBoolean("isResult", true)
                putString("qnaTypeId", it)
            }
            sendResult(data)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter already exists here, because onCreate runs before onViewCreated.
        binding?.let {
            it.rvQnaType.layoutManager = LinearLayoutManager(it.rvQnaType.context)
            it.rvQnaType.adapter = qnaTypeAdapter
        }
    }
}
