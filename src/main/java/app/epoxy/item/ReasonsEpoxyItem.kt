/*
 * Shows one cancellation reason in a list and sends title taps to onReasonSelected. When
 * detailVisible is set, the row is expanded and shows a detail input capped at maxLength, with a
 * live character counter. Whatever is typed there is written straight into the bound ReasonsBean's
 * detailText. Binding a collapsed row clears that text, so only the expanded reason keeps any
 * detail.
 */
package app.epoxy.item

import android.text.InputFilter
import android.view.View
import android.view.ViewParent
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding.EpoxyItemReasonsBinding
import app.extension.setDelayedClickListener
import app.model.response.OrderRequestCancelData.DataBean.ReasonsBean
import androidx.core.text.parseAsHtml as toSpanned
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.widget.textChanges

/**
 * Selectable reason row with an optional detail input and a character counter.
 */
@EpoxyModelClass(layout = R.layout.epoxy_item_reasons)
abstract class ReasonsEpoxyItem : BindingEpoxyModel<ReasonsEpoxyItem.ReasonsItemHolder>() {

    @JvmField
    @EpoxyAttribute var selectedReason: ReasonsBean? = null
    @JvmField
    @EpoxyAttribute var detailVisible: Boolean = false
    @JvmField
    @EpoxyAttribute var onReasonSelected: ((ReasonsBean) -> Unit)? = null

    /**
     * The listeners read these fields when an event fires, so each rebind changes which bean and
     * callback they use.
     */
    class ReasonsItemHolder : ViewBindingHolder<EpoxyItemReasonsBinding>(EpoxyItemReasonsBinding::bind) {
        val debounceMillis: Long = 500L
        val maxLength: Int = 200
        var reason: ReasonsBean? = null
        var detailVisible: Boolean = false
        var onReasonSelected: ((ReasonsBean) -> Unit)? = null

        override fun onViewBound() {
            viewBinding.apply {
                // The LengthFilter stops input at maxLength, so the counter can never show more
                // than 200.
                etReasonDetail.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                // Text changes are collected once the view is attached to a lifecycle owner
                root.post {
                    val owner = root.findViewTreeLifecycleOwner() ?: return@post
                    etReasonDetail.textChanges()
                        .onEach { input ->
                            val color = if (input.length == maxLength) "#202429" else "#989CA1"
                            tvCount.text = "<font color=\"$color\">${input.length}</font>/$maxLength".toSpanned()
                        }
                        .onEach {
                            if (detailVisible) {
                                // This changes the bean the model holds in place, so the typed
                                // text stays with the reason data after the row is recycled.
                                reason?.detailText = etReasonDetail.text.toString()
                            }
                        }
                        .launchIn(owner.lifecycleScope)
                }
                tvTitle.setDelayedClickListener {
                    // Taps are ignored while the row is expanded, or when either the reason or the
                    // callback is null.
                    if (!detailVisible && arrayOf(reason, onReasonSelected).contains(null).not()) {
                        onReasonSelected!!.invoke(reason!!)
                    }
                }
                etReasonDetail.setOnTouchListener(DisallowInterceptTouchListener(this))
            }
        }
    }

    /**
     * Fields are set before the views because setText below fires the text flow, which reads
     * detailVisible and reason from the holder.
     */
    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        (holder as ReasonsItemHolder).apply {
            // 1단계 Model -> 변수 저장
            this.reason = selectedReason
            this.detailVisible = this@ReasonsEpoxyItem.detailVisible
            this.onReasonSelected = this@ReasonsEpoxyItem.onReasonSelected

            // 2단계 View -> ViewBinging UI Dispatch
            viewBinding.apply {
                tvTitle.text = selectedReason?.text
                tvTitle.setSelected(this@ReasonsEpoxyItem.detailVisible)
                // GONE also removes the detail area's space, so a collapsed row shows only the
                // title.
                clReasonDetail.visibility = if (this@ReasonsEpoxyItem.detailVisible) View.VISIBLE else View.GONE
                if (this@ReasonsEpoxyItem.detailVisible) {
                    etReasonDetail.setText(selectedReason?.detailText)
                } else {
                    // A collapsed reason drops its stored detail, so expanding it again starts
                    // with an empty input.
                    selectedReason?.detailText = null
                }
            }

        }
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        (holder as ReasonsItemHolder).apply {
        }
    }

    override fun inflateHolder(parent: ViewParent?): ReasonsItemHolder {
        return ReasonsItemHolder()
    }
}
