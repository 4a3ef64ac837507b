/*
 * Lists review modify actions in a RecyclerView, one label per row, and passes the tapped action
 * to an optional callback. The adapter gives its own list and callback to each holder it creates,
 * so a holder resolves a tap against the same list the adapter binds from.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvarel.databinding.ItemReviewModifyBinding
import app.extension.setDelayedClickListener

class ModifyOptionAdapter(
    private val list: List<ReviewModifyDialogFragment.ModifyAction>,
    private val action: ((ReviewModifyDialogFragment.ModifyAction) -> Unit)? = null
) : RecyclerView.Adapter<ModifyOptionAdapter.ModifyOptionViewHolder>() {
    /**
     * 수정 항목 뷰홀더
     */
    class ModifyOptionViewHolder(
        val binding: ItemReviewModifyBinding,
        val list: List<ReviewModifyDialogFragment.ModifyAction> = emptyList(),
        val onClick: ((ReviewModifyDialogFragment.ModifyAction) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setDelayedClickListener {
                // layoutPosition is read at click time, so the action matches the row currently
                // shown; with no callback the tap does nothing.
                onClick?.invoke(list[layoutPosition])
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ModifyOptionViewHolder, position: Int) {
        // 마지막 항목에는 구분선을 표시하지 않음
        val visibleDivider = (position == list.size - 1).not()
        // With two actions, position 0 shows the divider and position 1, the last, hides it.
        holder.binding.divider1.isVisible = visibleDivider
        holder.binding.tvReviewModify.text = list[position].label
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModifyOptionViewHolder {
        val viewModifyBinding = ItemReviewModifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModifyOptionViewHolder(
            viewModifyBinding, list, action
        )
    }
}
