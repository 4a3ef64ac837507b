/*
 * A button that reports its visibility changes to an optional listener.
 */
package com.zenvarel.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.o_2

class TopScrollButton : o_2 {
    var visibilityListener: ((Int) -> Unit)? = null
    constructor(context: Context, attr: AttributeSet): super(context, attr)

    /**
     * The listener runs after the superclass applies the value. It runs on every call, including
     * repeats of the same visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        /**
         * TopScrollButton visibility interface
         */
        visibilityListener?.invoke(visibility)
    }
}
