/*
 * On each touch-down, aborts any running animation of the behavior's inherited OverScroller before
 * the normal touch interception runs. The scroller sits in a non-public superclass field and is
 * reached by reflection.
 */
package com.zenvarel.app.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

class FixScrollShakeBehavior : AppBarLayout.Behavior {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor() : super()

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, abl: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            var scroller: Any? = null
            try {
                // runCatching turns a missing field into null so the mScroller name two classes up
                // is tried next.
                var fs: Field? = runCatching { javaClass.superclass?.superclass?.superclass?.getDeclaredField("scroller") }.getOrNull()
                if (fs == null) {
                    fs = javaClass.superclass?.superclass?.getDeclaredField("mScroller")
                }
                if (fs != null) {
                    // Needed for a non-public field; any failure is only printed and leaves
                    // scroller null, so nothing is aborted.
                    fs.isAccessible = true
                    scroller = fs.get(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (scroller is OverScroller) {
                scroller.abortAnimation()
            }
        }

        // Every event still goes to the superclass.
        return super.onInterceptTouchEvent(parent, abl, ev)
    }
}
