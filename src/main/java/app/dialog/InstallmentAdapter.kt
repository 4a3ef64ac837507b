/*
 * Backs the installment list. Each row shows one label from list, and the selected row gets a
 * check mark and bold dark text. A click reports a month number plus whether that month is in
 * installmentMonthList. onCreateViewHolder builds the row binding by hand and gives each holder
 * the adapter's lists, selected month and callback, which onBindViewHolder then reads through the
 * holder.
 */
package app.dialog

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvarel.R
import com.zenvarel.databinding.ItemOrderInstallmentBinding
import app.extension.setDelayedClickListener

class InstallmentAdapter(
    private val list: List<String>,
    private val installmentMonthList: List<Int>,
    private val selectedMonth: Int,
    private val onMonthSelected: (month: Int, isCardFree: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class InstallmentViewHolder(
        val binding: ItemOrderInstallmentBinding,
        val selectedMonth: Int,
        val list: List<String>,
        val installmentMonthList: List<Int>,
        val listener: (Int, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Views are checked in the order divider, check icon, text. The first missing one is named
         * in the exception, and the later ones are not looked up.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_installment, parent, false)
        var missingId: Int

        val divider1 = view.findViewById<View>(R.id.divider1)
        if (divider1 == null) {
            missingId = R.id.divider1
        } else {
            val ivCheck = view.findViewById<ImageView>(R.id.iv_check)
            if (ivCheck == null) {
                missingId = R.id.iv_check
            } else {
                val tvInstallment = view.findViewById<TextView>(R.id.tv_installment)
                if (tvInstallment == null) {
                    missingId = R.id.tv_installment
                } else {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    val binding = ItemOrderInstallmentBinding(divider1, ivCheck, tvInstallment, view as ConstraintLayout)
                    return InstallmentViewHolder(binding, selectedMonth, list, installmentMonthList, onMonthSelected)
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val installmentHolder = holder as InstallmentViewHolder
        // Rows are 0-based but months are 1-based, so position 2 is month 3.
        val index = position + 1
        installmentHolder.binding.run {
            tvInstallment.text = installmentHolder.list[position]
            // A selected month of 0 marks the first row (lump sum) as selected
            if (index == installmentHolder.selectedMonth || (position == 0 && installmentHolder.selectedMonth == 0)) {
                // Position 0 is checked for a selectedMonth of 0 or 1, and a selectedMonth of 4
                // checks position 3.
                ivCheck.visibility = View.VISIBLE
                tvInstallment.setTypeface(tvInstallment.typeface, Typeface.BOLD)
                tvInstallment.setTextColor(ContextCompat.getColor(root.context, R.color.gray100))
            } else {
                // Visibility, weight and color are reset here because holders are reused. Without
                // the reset, a recycled row could keep the previous row's bold text and check
                // mark.
                ivCheck.visibility = View.GONE
                tvInstallment.typeface = Typeface.create(
                    tvInstallment.typeface,
                    Typeface.NORMAL
                )
                tvInstallment.setTextColor(ContextCompat.getColor(root.context, R.color.gray60))
            }

            // With an installmentMonthList of [3, 6], position 2 gives index 3 and isCardFree
            // true.
            val isCardFree = installmentHolder.installmentMonthList.contains(index)
            tvInstallment.setDelayedClickListener {
                // The first row reports month 0, not 1, matching the selectedMonth of 0 that
                // checks it. Every other row reports its month number.
                installmentHolder.listener(if (position == 0) position else index, isCardFree)
            }
        }
    }

    /**
     * Row count follows list alone; installmentMonthList only decides isCardFree.
     */
    override fun getItemCount(): Int = list.size
}
