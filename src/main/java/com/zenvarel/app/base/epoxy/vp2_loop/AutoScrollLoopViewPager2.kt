package com.zenvarel.app.base.epoxy.vp2_loop

import android.content.Context
import android.util.AttributeSet
import app.viewpager.AutoScrollAttachListener
import app.viewpager.AutoScrollScrollListener
import viewpager.AutoScrollTask
import app.viewpager.InfiniteViewPager

/**
 * 자동 스크롤을 사용하는 ViewPager2 입니다.
 */
class AutoScrollLoopViewPager2(
	context: Context,
	attributeSet: AttributeSet?,
) : InfiniteViewPager(context, attributeSet, 0, 0) {

	companion object {
		/**
		 * 자동 스크롤 딜레이 시간입니다.
		 * 2초 후 자동으로 스크롤됩니다.
		 */
		var delayMillis = 2_000L
	}

	private val autoScrollRunnable = AutoScrollTask(this)

	init {
		val scrollListener = AutoScrollScrollListener(this)

		recyclerView.l(scrollListener)
		addOnAttachStateChangeListener(AutoScrollAttachListener(this))
	}

	/**
	 * Any pending run is removed first, so repeated calls keep at most one scheduled. With 0 or 1
	 * items nothing is scheduled again, and auto scroll stops.
	 */
	fun scheduleAutoScroll() {
		val runnable = autoScrollRunnable
		// 자동스크롤 중지
		removeCallbacks(runnable)

		if (getTotalItemCount() > 1) {
			// 특정 시간 후에 다시 예약
			postDelayed(runnable, delayMillis)
		}
	}

	/**
	 * delayMillis is kept in the companion, so this changes the delay for every instance.
	 */
	fun setDelayMillis(delayTime: Long) {
		delayMillis = delayTime
	}

}
