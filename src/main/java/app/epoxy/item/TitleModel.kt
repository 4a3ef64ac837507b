/*
 * Renders one title row in an Epoxy list from an HTML string, with settable text size, color,
 * weight, row height, padding and line limit. Each onBind applies every field to the reused
 * TitleHolder, hides the ivMore icon and clears onMoreClick. The holder's root click then runs
 * onMoreClick only if something assigns it afterwards.
 */
package app.epoxy.item

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import app.extension.setDelayedClickListener
import com.zenvarel.databinding.FItemTitleBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.util.ColorUtils
import app.epoxy.item.TitleModel.TitleHolder
abstract class TitleModel: BindingEpoxyModel<TitleHolder>() {


    @JvmField
    var html: String? = null
    @JvmField
    var bold: Boolean = false
    /**
     * Both color strings go to Color.parseColor in onBind, which throws IllegalArgumentException
     * for a string it cannot parse.
     */
    @JvmField
    var textColor: String = "#000000"
    @JvmField
    var textSize: Float = 12f
    @JvmField
    val backgroundColor: String = "#ffffff"

    @JvmField
    var horizontalPadding = ColorUtils.dpToPx(12.0F)
    @JvmField
    var rowHeight = ColorUtils.dpToPx(52f)

    /**
     * 텍스트 몇 줄 제한 걸기.
     */
    @JvmField
    var maxLines = Int.MAX_VALUE

    override fun inflateHolder(parent: ViewParent?): TitleHolder {
        return TitleHolder()
    }

    /**
     * 패딩이 적용되어있는 형태를 띠고있는지
     */
    @JvmField
    var padded: Boolean = false

    override fun onBind(holder: TitleHolder) {
        val captionHolder: TitleHolder = holder as TitleHolder
        // Cleared on every bind because holders are reused; without this, a click could run a
        // callback left over from an earlier item.
        captionHolder.onMoreClick = null

        captionHolder.viewBinding.apply{

            // ------------------------------------------------
            // Layout
            // ------------------------------------------------

            val backgroundColor = Color.parseColor(backgroundColor)
            contentLayout.run {
                setBackgroundColor(backgroundColor)
                // The height is set directly in pixels, so the row stays rowHeight tall however
                // long the text is.
                layoutParams.height = rowHeight

                // padded puts horizontalPadding on all four sides; otherwise only left and right
                // get it. For example, the default gives 12 dp on each side with no top or bottom
                // padding.
                if(padded) {
                    setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding)
                } else {
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                }
            }


            // ------------------------------------------------
            // Text
            // ------------------------------------------------
            val html = Html.fromHtml(html)
            tvTitle.text = html
            tvTitle.run {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                setTextColor(Color.parseColor(textColor))
                // The normal branch builds a non-bold typeface from the current one, so a holder
                // that was last bound as bold does not keep its bold style.
                if(bold) {
                    setTypeface(typeface, Typeface.BOLD)
                } else {
                    setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                }
            }

            // ------------------------------------------------
            // Image
            // ------------------------------------------------
            ivMore.apply {
                // The more icon is hidden on every bind.
                visibility = View.GONE
            }
            // The default of Int.MAX_VALUE leaves the number of lines unlimited.
            tvTitle.maxLines = maxLines
        }

    }

    /**
     * Attaches its root click listener once and calls onMoreClick only at click time, so the
     * listener sees whatever value the latest bind left.
     */
    class TitleHolder: ViewBindingHolder<FItemTitleBinding>(FItemTitleBinding::bind) {
        var onMoreClick : (() -> Unit)? = null
        override fun onViewBound() {
            viewBinding.root.setDelayedClickListener {
                onMoreClick?.invoke()
            }
        }
    }

    override fun onUnbind(holder: TitleHolder) {
    }
}
