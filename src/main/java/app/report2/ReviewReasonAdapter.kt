/*
 * RecyclerView adapter for report reasons that builds a HeaderTextBinding by hand around
 * item_review_report and hands the tapped DataBean to the callback. The list is a public var, and
 * nothing here notifies the adapter when it is replaced.
 */
package app.report2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.HeaderTextBinding
import app.extension.setDelayedClickListener
import app.model.response.ReviewReportReasonsData
import com.zenvarel.R

class ReviewReasonAdapter(
    var list: List<ReviewReportReasonsData.DataBean>,
    private val onReasonClick: (ReviewReportReasonsData.DataBean) -> Unit,
): RecyclerView.Adapter<ReviewReasonAdapter.ReviewViewHolder>() {
    override fun onBindViewHolder(
        holder: ReviewReasonAdapter.ReviewViewHolder,
        position: Int
    ) {
        // holder binding으로 text view 설정
        holder.binding.text.text = list.getOrNull(position)?.text ?: ""
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReviewViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_review_report, parent, false)
        // Throws with the resource name when the layout lacks the text view, so a layout mismatch
        // fails at creation time.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_review_report)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_review_report)
            )
        val binding = HeaderTextBinding(
            view as ConstraintLayout,
            textView
        )

        val holder = ReviewViewHolder(binding)

        binding.text.setDelayedClickListener {
            // The position is read at tap time, so a recycled holder reports its current item;
            // during a removal it is NO_POSITION (-1), getOrNull returns null and the tap is
            // ignored.
            list.getOrNull(holder.bindingAdapterPosition)?.let(onReasonClick)
        }

        return holder
    }

    class ReviewViewHolder(val binding: HeaderTextBinding) : RecyclerView.ViewHolder(binding.root)
}
