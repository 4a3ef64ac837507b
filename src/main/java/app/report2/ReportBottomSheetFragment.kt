/*
 * Bottom sheet that lists the report reasons passed in the "reasonList" argument. Picking one
 * sends a result bundle with isResult true and the reason id, then dismisses; the close icon
 * dismisses without sending anything. The adapter is built in onCreate, attached in onViewCreated
 * and detached in onDestroyView, so it outlives view recreation.
 */
package app.report2

import android.os.Bundle
import android.view.View
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import app.model.response.ReviewReportReasonsData
import com.zenvarel.databinding.BottomDialogFragmentReportBinding
import org.koin.android.ext.android.get

class ReportBottomSheetFragment :
    BaseBottomSheetFragment<BottomDialogFragmentReportBinding, BaseViewModel>(BottomDialogFragmentReportBinding::inflate) {
    override val viewModel: BaseViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    companion object {
        const val RESULT_NONE = 0

    }

    lateinit var adapter: ReasonAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields an empty list rather than a crash.
        val reasons = requireArguments().getParcelableArrayList<ReviewReportReasonsData.DataBean>("reasonList")

        val context = requireContext()

        adapter = ReasonAdapter(
            context = context,
            reasonList = reasons ?: emptyList()
        ) { reasonId ->
            this.sendResult(
                Bundle().apply {
                    putBoolean("isResult", true)
                    putString("reasonId", reasonId)
                }
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Detached before super so the list view stops referencing the adapter that the fragment
        // keeps.
        binding?.lvReport?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lvReport?.adapter = adapter
        binding?.ivClose?.setDelayedClickListener { dismiss() }
    }
}
