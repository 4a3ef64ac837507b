/*
 * Notifies a scroll-state listener, then logs the new state. The listener is not given the state
 * value.
 */
package com.zenvarel.app.view

import logging.Logger

/**
 * 로그 처리.
 */
class ScrollStateChangedAction(private val newState: Int) : (ScrollRecyclerView.OnScrollStateChangedListener) -> Unit {
    override fun invoke(listener: ScrollRecyclerView.OnScrollStateChangedListener) {
        listener.onScrollStateChanged()
        Logger.d("ScrollRecyclerView >> newState >> " + newState)
    }
}
