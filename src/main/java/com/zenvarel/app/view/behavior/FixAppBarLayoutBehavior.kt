/*
 * Extends the Material app bar behavior so that, in non-touch scrolling, a p_2 scroll target gets
 * a(1) once the bar reaches an edge in the scroll direction; both overrides feed stopFlingAtEdge.
 */
package com.zenvarel.app.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import app.view.p_2

class FixAppBarLayoutBehavior : AppBarLayout.Behavior {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // Runs after super, so the edge check sees the state left once the superclass has consumed
        // its share.
        stopFlingAtEdge(dy, child, target, type)
    }

    /**
     * Calls no super method and passes axes into the dy slot of stopFlingAtEdge.
     */
    override fun l(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, axes: Int, type: Int) {
        stopFlingAtEdge(axes, child, target, type)
    }

    private fun stopFlingAtEdge(dy: Int, child: AppBarLayout, target: View, type: Int) {
        // type 1 is the non-touch (fling) scroll
        if (type == 1) {
            val topAndBottomOffset = t()
            // With totalScrollRange 200, dy = 5 matches when t() returns -200 and dy = -5 when it
            // returns 0; dy = 0 never matches.
            if ((dy < 0 && topAndBottomOffset == 0) || (dy > 0 && topAndBottomOffset == -child.totalScrollRange)) {
                if (target is p_2) {
                    target.a(1)
                }
            }
        }
    }
}
