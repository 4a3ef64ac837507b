/*
 * Notifies a scroll-change listener and logs the old and new values. The listener itself receives
 * no arguments.
 */
package com.zenvarel.app.view

import androidx.recyclerview.widget.RecyclerView
import logging.Logger

class ScrollChangedAction(private val oldValue: Int, private val newValue: Int,  recycler : RecyclerView) :
        (ScrollRecyclerView.OnScrollRecyclerChangeListener) -> Unit {

    override fun invoke(listener: ScrollRecyclerView.OnScrollRecyclerChangeListener) {
        Logger.d("ScrollRecyclerView >> " + oldValue + " " + newValue)
        listener.onScrollRecyclerChanged()
    }
}
