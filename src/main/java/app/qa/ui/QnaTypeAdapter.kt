/*
 * Shows inquiry types as a vertical list of rows, marking the selected one and reporting taps by
 * type ID. A row's look comes only from its item's isSelected flag, so the caller sets that flag
 * before the list binds. A tap passes the item's id to the callback, and nothing happens when
 * either of them is null.
 */
package app.qa.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extension.setDelayedClickListener
import app.model.response.QnAListDataWithTotalCount.DataBean.InquiryTypesData
import com.zenvarel.R
import com.zenvarel.databinding.ItemQnaTypeBinding

/**
 * 문의 유형 목록 어댑터
 */
class QnaTypeAdapter(private val list: ArrayList<InquiryTypesData>, private val onItemClick: ((String) -> Unit)?) : RecyclerView.Adapter<QnaTypeAdapter.QnaTypeViewHolder>() {

    class QnaTypeViewHolder(
        val binding: ItemQnaTypeBinding,
        val list: ArrayList<InquiryTypesData>,
        val onItemClick: ((String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: QnaTypeViewHolder, position: Int) {
        with(holder.binding) {
            tvTitle.text = holder.list[position].name

            // The check icon's visibility is read back as the single source for the weight and
            // color below.
            ivCheck.isVisible = holder.list[position].isSelected
            val isSelected = ivCheck.isVisible

            if (isSelected) {
                tvTitle.setTypeface(tvTitle.typeface, Typeface.BOLD)
            } else {
                // Creating with NORMAL drops the bold that a recycled row may still carry from an
                // earlier selected item.
                tvTitle.setTypeface(Typeface.create(tvTitle.typeface, Typeface.NORMAL))
            }

            tvTitle.setTextColor(
                root.context.getColor(
                    if (isSelected) R.color.gray100 else R.color.gray60
                )
            )

            // Only the last row hides the divider: with three items, rows 0 and 1 show it and row
            // 2 does not.
            viewLine.isVisible = position != holder.list.size - 1
            holder.itemView.setDelayedClickListener {
                val callback = holder.onItemClick
                val id = list[position].id
                // 콜백과 ID 가 모두 있을 때만 호출
                if (callback != null && id != null) {
                    callback(id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QnaTypeViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_qna_type, parent, false)

        val binding = ItemQnaTypeBinding.bind(view)
        return QnaTypeViewHolder(binding, list, onItemClick)
    }
}
