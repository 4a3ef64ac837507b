/*
 * A RecyclerView that registers a ScrollRecyclerListener on itself when built. It exposes two
 * public lists for scroll-change and scroll-state listeners.
 */
package com.zenvarel.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ui.phonecertify.ScrollRecyclerListener

class ScrollRecyclerView : RecyclerView {
    interface OnScrollRecyclerChangeListener {
        abstract fun onScrollRecyclerChanged()
    }

    interface OnScrollStateChangedListener {
        abstract fun onScrollStateChanged()
    }

    /**
     * The context must be non-null, because the !! assertion throws otherwise.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    }

    val onScrollRecyclerChangeListenerList = ArrayList<OnScrollRecyclerChangeListener>()
    var onScrollStateChangedList = ArrayList<OnScrollStateChangedListener>()
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
    }

    fun setScrollDelay(scrollDelay: Boolean) {
    }

    /**
     * Runs after the list properties above exist, since Kotlin runs property initializers and init
     * blocks in order before the constructor body.
     */
    init {
        addOnScrollListener(ScrollRecyclerListener(this))
    }
}
