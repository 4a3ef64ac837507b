package shape

import android.content.Context
import app.extension.DimenUtils
import kr.co.fenlerex.core.widget.button.ButtonSize
import xy.ButtonStyle

/** Corner radii of the design-system buttons, in pixels. */
object RadiusUtils {
    /**
     * SHARP has square corners; ROUND and CIRCLE are pills (the drawable caps the radius at half the
     * height); DEFAULT and ICON round by 4dp, one more step of 2dp per size from SIZE_3 up.
     */
    fun cornerRadius(context: Context, style: ButtonStyle, size: ButtonSize): Float = when (style) {
        ButtonStyle.SHARP -> 0f
        ButtonStyle.ROUND, ButtonStyle.CIRCLE -> DimenUtils.dpToPx(context, 100f).toFloat()
        ButtonStyle.DEFAULT, ButtonStyle.ICON -> DimenUtils.dpToPx(context, 4f + 2f * maxOf(0, size.value - 3)).toFloat()
    }
}
