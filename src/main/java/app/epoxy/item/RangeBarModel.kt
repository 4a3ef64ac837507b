/*
 * Epoxy model and holder for a height range selector whose bounds are whole steps from 0 to 16.
 * onBind copies the callback and the bounds into the holder and, when both bounds are set, pushes
 * them to rangeBar. The listener installed in onViewBound reads and rewrites those holder fields,
 * updates tvSelectHeight and reports through onRangeChanged, so it does nothing until a bind has
 * supplied both bounds.
 */
package app.epoxy.item

import android.view.ViewParent
import app.databinding.EpoxyItemRangebarBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.RangeBarModel.RangeBarHolder

@EpoxyModelClass
abstract class RangeBarModel : BindingEpoxyModel<RangeBarHolder>() {
    /**
     * Left out of Epoxy's equals and hashCode, so handing in a new lambda alone does not count as
     * a model change.
     */
    @EpoxyAttribute(hash = false)
    @JvmField
    var onRangeChanged: ((min: Int, max: Int) -> Unit)? = null

    @EpoxyAttribute
    @JvmField
    var minValue: Int? = null

    @EpoxyAttribute
    @JvmField
    var maxValue: Int? = null

    override fun inflateHolder(parent: ViewParent?): RangeBarHolder {
        return RangeBarHolder()
    }

    override fun onBind(holder: RangeBarHolder) {
        val binding = (holder as RangeBarHolder).apply {
            onRangeChanged = this@RangeBarModel.onRangeChanged
            minValue = this@RangeBarModel.minValue
            maxValue = this@RangeBarModel.maxValue
        }.viewBinding

        val min = minValue
        val max = maxValue
        // With either bound null, the bar is left as it was, and the holder's listener ignores its
        // events.
        if (min != null && max != null) {
            binding.rangeBar.apply {
                h(0f, 16f, 0f)
                g(min, max)
            }
        }
    }

    override fun onUnbind(holder: RangeBarHolder) {
    }

    class RangeBarHolder : ViewBindingHolder<EpoxyItemRangebarBinding>(EpoxyItemRangebarBinding::bind) {
        /**
         * Holder copies of the model's attributes, refreshed on every bind and rewritten by the
         * range listener as events arrive.
         */
        var onRangeChanged: ((min: Int, max: Int) -> Unit)? = null

        var minValue: Int? = null

        var maxValue: Int? = null

        override fun onViewBound() {
            val binding = viewBinding
            binding.rangeBar.run {
                getLeftSeekBar()?.m()
                getRightSeekBar()?.m()

                setOnRangeChangedListener(
                    object : vk.a_2 {
                        override fun c(min: Float, max: Float, isFromUser: Boolean) {
                            if (minValue == null || maxValue == null) return
                            // Float bounds are truncated to Int, so a thumb at 3.7 stores step 3.
                            minValue = min.toInt()
                            maxValue = max.toInt()
                            // Read after the store above, so the label and the reset below follow
                            // this event's bounds, not the ones before it.
                            val oldMin = minValue ?: return
                            val oldMax = maxValue ?: return
                            // steps 0..16 map to heights of 5 * step + 120 cm
                            if (max <= 16f) {
                                // An event whose max is above 16 skips this call and the label
                                // update but still stores its bounds. For example, 0..15 reads
                                // "120~195cm".
                                onRangeChanged?.invoke(min.toInt(), max.toInt())

                                // The label uses the bounds this event stored. Steps 0..16
                                // read "전체", 2..2 reads "130cm", and 2..4 reads "130~140cm".
                                binding.tvSelectHeight.text = if (oldMin == 0 && oldMax == 16) {
                                    "전체"
                                } else if (oldMin == oldMax) {
                                    "${5 * oldMin + 120}cm"
                                } else {
                                    "${5 * oldMin + 120}~${5 * oldMax + 120}cm"
                                }
                            }

                            // For events not from the user, the stored Int bounds are written back
                            // to the bar with the listener detached, so that call cannot re-enter
                            // this method. The listener is then attached again.
                            if (!isFromUser) {
                                binding.rangeBar.setOnRangeChangedListener(null)
                                binding.rangeBar.g(
                                    oldMin,
                                    oldMax,
                                )
                                binding.rangeBar.setOnRangeChangedListener(this)
                            }
                        }

                        override fun a() {
                            // Reports the bounds last stored by a bind or by c, and only when the
                            // callback and both bounds are present.
                            val onValueChanged = onRangeChanged
                            val oldMin = minValue
                            val oldMax = maxValue
                            if (onValueChanged != null && oldMin != null && oldMax != null) {
                                onValueChanged(oldMin, oldMax)
                            }
                        }

                        override fun b() {
                        }
                    }
                )
            }
        }
    }
}
