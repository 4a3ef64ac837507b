/*
 * Feeds report reasons to a ListView and reuses row views by keeping a ReasonViewHolder in each
 * view's tag. Every bind copies the reason's id and text into the holder. The click listener,
 * installed once per row, reads that id at tap time, so the callback gets the reason the row
 * currently shows.
 */
package app.report2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.model.response.ReviewReportReasonsData
import app.extension.setDelayedClickListener
import com.zenvarel.R

class ReasonAdapter(
    private val context: Context,
    private val reasonList: List<ReviewReportReasonsData.DataBean>,
    private val onReasonClick: (reasonId: String) -> Unit
) : BaseAdapter() {
    override fun getCount(): Int = reasonList.size

    override fun getItem(position: Int): Any = reasonList[position]

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ReasonViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lv_item_report, null)
            holder = ReasonViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ReasonViewHolder
        }
        holder.onClick = onReasonClick
        reasonList[position].let {
            // Overwritten on each bind because a recycled row may have shown a different reason
            // before.
            holder.reasonId = it.id
            holder.titleView.text = it.text
        }
        return view
    }

    inner class ReasonViewHolder(convertView: View) {
        var reasonId: String? = null
        var onClick: ((reasonId: String) -> Unit)? = null

        val titleView: TextView

        init {
            titleView = convertView.findViewById(R.id.tv_title)
            convertView.setDelayedClickListener {
                val id = reasonId
                // Taps before the first bind, or on a reason whose id is null, do nothing.
                if (onClick == null || id == null) return@setDelayedClickListener
                onClick?.invoke(id)
            }
        }
    }
}
