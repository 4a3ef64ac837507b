/*
 * Epoxy model for an empty-state row that fills half the screen height. It fades in after a delay
 * on its first bind only. onBind sizes the root, sets the callback, then applies nothingData to
 * the text, icon, button, container height and top margin. Every value it applies is either set or
 * reset on each bind, so recycled views carry over little state. The exceptions are a zero
 * changeHeight or a null nothingData, which leave the earlier values in place.
 */
package app.epoxy

import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import app.extension.screenHeight
import app.model.NoItemHolder
import com.zenvarel.R
import core.base.BindingEpoxyModel

public abstract class NothingItemModel internal constructor() : BindingEpoxyModel<NothingItemHolder>() {
    /**
     * Stored per model instance, so only the first bind of each model is delayed. Later rebinds of
     * the same model show immediately.
     */
    private var firstBind: Boolean = true
    
    @JvmField
    public var nothingData: NoItemHolder? = null
    
    @JvmField
    public var onButtonClick: (() -> Unit)? = null
    
    override fun getDefaultLayout(): Int = R.layout.item_nothing_temp
    
    public override fun inflateHolder(parent: ViewParent?): NothingItemHolder = NothingItemHolder()
    
    public override fun onBind(holder: NothingItemHolder) {
        holder.onClick = this@NothingItemModel.onButtonClick
        with(holder.viewBinding) {
            // The root height is set to half the screen height, for example 2400 px gives 1200 px.
            root.context.let { context ->
                val halfHeight = screenHeight(context) / 2
                root.apply {
                    layoutParams.apply {
                        height = halfHeight
                    }
                    // Show the view only after a short delay on the first bind
                    if (this@NothingItemModel.firstBind) {
                        visibility = View.INVISIBLE
                        // Runs on the root view after 500 ms and makes it visible even if the
                        // holder was rebound in the meantime.
                        postDelayed({
                            visibility = View.VISIBLE
                        }, 500)
                        // Cleared right away so a rebind before the delay ends takes the else
                        // branch and shows the view at once.
                        this@NothingItemModel.firstBind = false
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }
            nothingData?.apply {
                tvContent.apply {
                    text = title
                    // Zero means no image, and the top drawable is cleared so a recycled view
                    // loses an old one.
                    if (image != 0) {
                        setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0)
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    btnMore.apply {
                        buttonText.let {
                            // A null or empty buttonText hides the button.
                            visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = it
                        }
                    }
                    // Zero leaves the container's current height unchanged, whatever an earlier
                    // bind or the layout set.
                    changeHeight.let { changeHeight ->
                        if (changeHeight != 0) {
                            container.layoutParams.height = changeHeight
                        }
                    }
                    // The margin is rewritten when a new one is given, or when tvContent still has
                    // a non-zero top margin. This resets a recycled view from, say, 40 back to 0,
                    // and skips the work when both are zero.
                    marginTop.let { marginTop ->
                        if (marginTop != 0 || (layoutParams as ConstraintLayout.LayoutParams).topMargin != 0) {
                            (layoutParams as ConstraintLayout.LayoutParams).apply {
                                setMargins(0, marginTop, 0, 0)
                            }.let {
                                // The params are assigned back so the view applies the new margin.
                                layoutParams = it
                            }
                        }
                    }
                }
            }
        }
    }
    
    public override fun onUnbind(holder: NothingItemHolder) {
    }
}
