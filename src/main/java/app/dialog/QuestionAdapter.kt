/*
 * Lists question types in the question sheet. ListAdapter diffs each submitted list with
 * QuestionDiff. Each row inflates lv_item_report and shows its type's label in tv_title. Taps go
 * to a click action built once per view holder, which is given both the adapter and that holder.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.QuestionDialogFragment.QuestionType
import app.extension.setDelayedClickListener
import com.zenvarel.R

/**
 * Rows of the question sheet: each shows its type's label, and a tap hands the type to [onItemClick].
 */
class QuestionAdapter(
    val onItemClick: (QuestionType) -> Unit
) : ListAdapter<QuestionType, QuestionViewHolder>(QuestionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lv_item_report, parent, false)
        return QuestionViewHolder(view).also {
            // The listener is set once when the holder is created, not in onBindViewHolder, so
            // rebinding a recycled row adds no further listeners.
            it.itemView.setDelayedClickListener(QuestionItemClickAction(this, it))
        }
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.title.text = getItem(position).label
    }

    /**
     * Both checks use equality, so a row counts as unchanged only when its type is equal. A type
     * that differs is removed and inserted rather than updated in place.
     */
    private object QuestionDiff : DiffUtil.ItemCallback<QuestionType>() {
        override fun areItemsTheSame(oldItem: QuestionType, newItem: QuestionType) = oldItem == newItem
        override fun areContentsTheSame(oldItem: QuestionType, newItem: QuestionType) = oldItem == newItem
    }
}

/**
 * Looks up tv_title once per row view, so each bind only sets its text.
 */
class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.tv_title)
}
