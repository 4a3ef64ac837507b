package com.zenvarel.app.base.epoxy.vp2_loop

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	companion object {
		private const val TAG = "NestedScrollableHost"
	}

	private val touchSlop = 1

	private var lastX: Float = 0.toFloat()

	private var lastY: Float = 0.toFloat()

	private fun canChildScroll(orientation: Int, delta: Float): Boolean {
		// The sign is flipped because a finger moving by a positive delta scrolls content toward
		// the start. For example, a delta of 1f checks direction -1.
		val direction = -Math.signum(delta).toInt()
		return when (orientation) {
			// Orientation 0 is horizontal and 1 is vertical, as in ViewPager2. With no child, this
			// is false.
			ViewPager2.ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
			ViewPager2.ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
			else -> throw IllegalArgumentException()
		}
	}

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		val parentViewPager = getParentViewPager() ?: return super.onInterceptTouchEvent(e)
		val orientation = parentViewPager.orientation

		// 자식이 부모와 같은 방향으로 스크롤할 수 없는 경우는 처리하지 않을 것임.
		if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
			Log.v(TAG, "dev >> Early return if child can't scroll in same direction as parent")
			return super.onInterceptTouchEvent(e)
		}

		when (e.action) {
			MotionEvent.ACTION_DOWN -> {
				lastX = e.x
				lastY = e.y
				// 제스처가 x, y 방향으로 충분히 움직이기 전까지는 자식이 처리하도록 지정
				parent.requestDisallowInterceptTouchEvent(true)
				Log.v(TAG, "dev >> ACTION_MOVE $lastX, $lastY")
			}

			MotionEvent.ACTION_MOVE -> {
				val dx = e.x - lastX
				val dy = e.y - lastY
				val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

				Log.v(TAG, "dev >> ACTION_MOVE $lastX, $lastY, $isVpHorizontal")

				// 스케일링을 통해 x, y 중 어떤 값이 더 큰지 확인할 수 있음
				val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
				val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

				Log.v(TAG, "dev >> horizon $isVpHorizontal touchSlop $touchSlop, scaledDx $scaledDx, scaledDy $scaledDy")

				// slop을 넘어서면 이동을 감지
				if (scaledDx > touchSlop || scaledDy > touchSlop) {
					if (isVpHorizontal == (scaledDy > scaledDx)) {
						// 제스처가 부모와 직교하면 부모가 이벤트를 가로챌 수 있도록 허용
						parent.requestDisallowInterceptTouchEvent(false)
					} else {
						// 제스처가 부모와 같은 방향이고 자식이 그 방향으로 스크롤할 수 있으면 자식이 처리하도록 허가
						if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
							parent.requestDisallowInterceptTouchEvent(true)
						} else {
							parent.requestDisallowInterceptTouchEvent(false)
						}
					}
				}
			}
		}
		// Always returns the super result, so this view only changes whether the parent may
		// intercept.
		return super.onInterceptTouchEvent(e)
	}

	/**
	 * Only the first child is checked.
	 */
	private fun getChild() = if (childCount > 0) getChildAt(0) else null

	/**
	 * Walks up the ancestors and returns null if none is a ViewPager2.
	 */
	private fun getParentViewPager(): ViewPager2? {
		var v: View? = parent as? View
		while (v != null && v !is ViewPager2) {
			v = v.parent as? View
		}
		return v as? ViewPager2
	}

}
