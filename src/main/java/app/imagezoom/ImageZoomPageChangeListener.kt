/*
 * Handles a pager page change by showing or hiding the indicator and then passing the position on
 * to onPageChange.
 */
package app.imagezoom

import android.view.View

class ImageZoomPageChangeListener(val view: ImageZoomPager<Any>) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        view.indicator?.let {
            // The check reads the pager's currentPosition rather than the position argument:
            // initial 0 and current 2 give VISIBLE.
            if (view.currentPosition == view.initialPosition) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
            }
        }
        view.onPageChange?.invoke(position)
    }
}
