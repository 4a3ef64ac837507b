package com.zenvarel.app.view.round

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container whose content is clipped to its rounded background (the round_* layouts and the
 * bottom sheets frame their content in it).
 */
class RoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        clipToOutline = true
    }
}
