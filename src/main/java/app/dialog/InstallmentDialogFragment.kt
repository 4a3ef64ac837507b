/*
 * Bottom sheet listing twelve installment options: month 1 with a fixed lump-sum label, and the
 * other months with a different label when they appear in installmentFreeMonths. onCreate reads
 * the DataModel argument, builds the labels and the InstallmentAdapter. onViewCreated attaches
 * that adapter to the RecyclerView. A click sends the chosen month back through sendResult and
 * closes the sheet. onCreateDialog installs InstallmentShowListener so the sheet is sized and
 * expanded when shown.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvarel.R
import com.zenvarel.databinding.BottomDialogFragmentFastPayInstallmentBinding
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallmentDialogFragment :
    BaseBottomSheetFragment<BottomDialogFragmentFastPayInstallmentBinding, BaseViewModel>(InstallmentBindingInflater) {

    companion object {
        /**
         * Passed to the adapter as its selectedMonth, where 0 checks the first row.
         */
        private const val DEFAULT_SELECTION = 0
    }

    override val viewModel: BaseViewModel by viewModel()
    /**
     * Created in onCreate, which runs before onViewCreated reads it, so the lateinit is set by
     * then.
     */
    private lateinit var installmentAdapter: InstallmentAdapter
    private val monthLabels: ArrayList<String> = arrayListOf()
    private var installmentFreeMonths: List<Int> = listOf()
    /**
     * Holds a month number rather than a row index, because the adapter compares it with position
     * + 1.
     */
    private var selectedPosition: Int = DEFAULT_SELECTION

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener sizes and expands the sheet each time the dialog is shown.
        dialog.setOnShowListener(InstallmentShowListener(this))
        return dialog
    }

    @Parcelize
    data class DataModel(
        val installmentFreeMonths: List<Int>?,
        val selectedPosition: Int
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataModel: DataModel? =
            arguments?.getParcelable("dataModel")

        installmentFreeMonths = dataModel?.installmentFreeMonths ?: listOf()
        // A missing argument or a null list falls back to no free months and the first row.
        selectedPosition = dataModel?.selectedPosition ?: DEFAULT_SELECTION

        (1..12).forEach { month ->
            val label =
                if (month == 1) "일시불"
                else if (installmentFreeMonths.contains(month)) "${month}개월 무이자"
                else "${month}개월"
            // Label index i is month i + 1, matching the adapter's position-to-month mapping.
            // Month 1 always gets the lump-sum label, even if it is in installmentFreeMonths.
            monthLabels.add(label)
        }

        installmentAdapter = InstallmentAdapter(
            monthLabels,
            installmentFreeMonths,
            selectedPosition
        ) { month, isCardFree ->
            val resultBundle = Bundle().apply {
                // Only the month goes into the result, and 0 means the lump-sum row.
                putInt("month", month)
            }
            sendResult(resultBundle)
            // The sheet closes after the first click that reaches this callback.
            dismiss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binding, the list gets no layout manager or adapter.
        if (!arrayOf(binding).contains(null)) {
            binding!!.run {
                rvInstallment.run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = installmentAdapter
                    // Item changes do not resize the RecyclerView, and the twelve rows are fixed
                    // after onCreate.
                    setHasFixedSize(true)
                }
            }
        }
    }


    object InstallmentBindingInflater : (LayoutInflater) -> BottomDialogFragmentFastPayInstallmentBinding {

        override fun invoke(inflater: LayoutInflater): BottomDialogFragmentFastPayInstallmentBinding {
            // Four views must exist, checked in the order title container, root linear layout,
            // list, title. Only the root and the list go into the binding.
            val view = inflater.inflate(R.layout.bottom_dialog_fragment_fast_pay_installment, null, false)
            var missingId: Int

            val clTitleContainer = view.findViewById<ConstraintLayout>(R.id.cl_title_container)
            if (clTitleContainer == null) {
                missingId = R.id.cl_title_container
            } else {
                val rlRoot = view.findViewById<LinearLayout>(R.id.ll_root)
                if (rlRoot == null) {
                    missingId = R.id.ll_root
                } else {
                    val rvInstallment = view.findViewById<RecyclerView>(R.id.rv_installment)
                    if (rvInstallment == null) {
                        missingId = R.id.rv_installment
                    } else {
                        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                        if (tvTitle == null) {
                            missingId = R.id.tv_title
                        } else {
                            // The root must be a ConstraintLayout, or the cast throws.
                            return BottomDialogFragmentFastPayInstallmentBinding(
                                view as ConstraintLayout,
                                rvInstallment
                            )
                        }
                    }
                }
            }

            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }
}
