/*
 * Shows a dialog as an overlay view inside the activity's content view instead of in a separate
 * window. The constructor reads every setting from the builder: it inflates the base container,
 * applies the outer margins and background, and sizes the content container. It also loads the in
 * and out animations, resolves unset content margins and adds the holder's view along with any
 * header and footer. show() attaches the container and plays the in-animation. dismiss() plays the
 * out-animation and removes the container once that animation ends. Cancelable dialogs dismiss on
 * a touch outside the content, and expanded list dialogs also get a drag listener.
 */
package dialog.plus

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import reviewfilter.DispatchingCallback
import com.zenvarel.R
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationFragment
import core.base.ViewEventsContainer

/**
 * Dialog supporting arbitrary content of View with custom header and footer.
 */
class DialogPlus(builder: DialogPlusBuilder) {

    /**
     * The activity's android.R.id.content view; show() adds baseContainer to it and the dismiss
     * animation's end removes it.
     */
    private val contentRoot: ViewGroup
    private val baseContainer: ViewGroup
    private val contentContainer: ViewGroup
    private val inAnimation: Animation
    private val outAnimation: Animation
    private val dispatchingCallback: DispatchingCallback?
    private val holder: DialogHolder
    private val cancelable: Boolean
    /**
     * Set when the out-animation starts and cleared only by the posted removal, so extra dismiss()
     * calls during the animation return at once.
     */
    private var dismissing = false
    @SuppressLint("ClickableViewAccessibility")
    private val outsideTouchListener = OnTouchListener { view, event ->
        if (MotionEvent.ACTION_DOWN == event.action) {
            dismiss()
        }
        false
    }

    init {
        val mInflater = LayoutInflater.from(builder.context)
        val context = builder.context
        // The builder's context must be an Activity, otherwise this cast throws
        // ClassCastException.
        val activity = context as Activity

        // The default holder is written back into the builder, so a builder reused for another
        // dialog hands over this same holder instance.
        if (builder.holder == null) {
            builder.holder = DefaultDialogHolder()
        }
        this.holder = builder.holder!!
        dispatchingCallback = null
        this.cancelable = builder.cancelable
        this.contentRoot = activity.window.decorView.findViewById(android.R.id.content) as ViewGroup
        // attachToRoot is false: contentRoot only supplies layout params here, and the view is
        // added later by show().
        this.baseContainer =
            mInflater.inflate(R.layout.base_container, contentRoot, false) as ViewGroup

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Read in setMargins order (left, top, right, bottom), so the array needs at least four
        // entries.
        val outMostMargin = builder.outMostMargin
        params.setMargins(
            outMostMargin[0],
            outMostMargin[1],
            outMostMargin[2],
            outMostMargin[3]
        )

        this.baseContainer.layoutParams = params

        this.baseContainer.findViewById<View>(R.id.dialogplus_outmost_container).setBackgroundResource(
            builder.outMostBackground
        )
        this.contentContainer =
            this.baseContainer.findViewById<View>(R.id.dialogplus_content_container) as ViewGroup
        val expanded = builder.isExpanded
        val params2 = builder.getContentLayoutParams()
        // When expanded, the computed height replaces whatever height the builder's content params
        // carried.
        if (expanded) {
            params2.height = builder.calculateHeight()
        }
        this.contentContainer.layoutParams = params2

        val innerInAnim: Int
        innerInAnim = builder.inAnimationRes
        // -1 means no resource was given, so a default is picked from the gravity, with false for
        // entering and true for leaving.
        val resInAnim = if ((innerInAnim == -1)) DialogAnimations.getAnimation(
            builder.gravity,
            false
        ) else innerInAnim
        inAnimation = AnimationUtils.loadAnimation(context, resInAnim)

        val innerOutAnim: Int
        innerOutAnim = builder.outAnimationRes
        val resOutAnim: Int =
            if ((innerOutAnim == -1)) DialogAnimations.getAnimation(
                builder.gravity,
                true
            ) else innerOutAnim
        outAnimation = AnimationUtils.loadAnimation(context, resOutAnim)

        val mHeaderInflater = LayoutInflater.from(context)
        // With a null parent, the layout params declared on the header's XML root are not applied.
        val header: View? = if ((builder.headerRes != -1)) mHeaderInflater.inflate(
            builder.headerRes, null
        ) else null
        val mFooterInflater = LayoutInflater.from(context)
        val footer: View? = if ((builder.footerRes != -1)) mFooterInflater.inflate(
            builder.footerRes, null
        ) else null

        // Determine margin value when gravity is set.
        val centerMargin = context.resources.getDimensionPixelSize(
            R.dimen.dialogplus_default_center_margin
        )
        // Entries still at -1 are filled in the builder's own array. For example, [-1, 10, -1, -1]
        // becomes [c, 10, c, c] with CENTER gravity, where c is the center-margin dimension, and
        // [0, 10, 0, 0] with any other gravity.
        for (i in 0 until builder.contentMargins.size) {
            if (builder.gravity == Gravity.CENTER) {
                if (builder.contentMargins[i] == -1) builder.contentMargins[i] = centerMargin
            } else {
                if (builder.contentMargins[i] == -1) builder.contentMargins[i] = 0
            }
        }

        // The holder builds its view first. Header and footer are passed to it only afterwards.
        val content = holder.createView(mInflater, this.baseContainer)
        if (holder is ListDialogHolder) {
            visitViewTree(content)
        }
        if (header != null) {
            visitViewTree(header)
            holder.addHeader(header)
        }
        if (footer != null) {
            visitViewTree(footer)
            holder.addFooter(footer)
        }

        val contentParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        contentParams.setMargins(
            builder.contentMargins[0],
            builder.contentMargins[1],
            builder.contentMargins[2],
            builder.contentMargins[3]
        )

        content.layoutParams = contentParams
        // Padding goes on holder.view, while margins go on the view returned by createView.
        holder.view.setPadding(
            builder.contentPadding[0],
            builder.contentPadding[1],
            builder.contentPadding[2],
            builder.contentPadding[3]
        )

        this.contentContainer.addView(content)

        // Only cancelable dialogs listen for touches on the outer container.
        if (cancelable) this.baseContainer.findViewById<View>(R.id.dialogplus_outmost_container)
            .setOnTouchListener(
                outsideTouchListener
            )

        if (builder.isExpanded) {
            val mMinHeight = builder.calculateHeight()
            if (builder.isExpanded) params2.height = builder.calculateHeight()
            val mGravity = params2.gravity
            val windowHeight = activity.windowManager.defaultDisplay.height
            val statusBarId = activity.resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            var accessibleHeight = windowHeight
            // The status bar height is subtracted only when the system resource is found
            // (identifier > 0).
            accessibleHeight -= if ((statusBarId > 0)) activity.resources.getDimensionPixelSize(
                statusBarId
            ) else 0
            // If no height was computed, 2/5 of the usable height is used. For example, a 2000 px
            // display with an 80 px status bar gives 1920 * 2 / 5 = 768.
            val mExpandedHeight = if ((mMinHeight == 0)) accessibleHeight * 2 / 5 else mMinHeight

            val releaseView = holder.view
            // Only an AbsListView holder view gets drag-to-dismiss. Any other view type gets no
            // drag handling.
            when (releaseView) {
                is AbsListView -> {
                    releaseView.setOnTouchListener(
                        DragDismissTouchListener(
                            activity,
                            releaseView,
                            contentContainer,
                            mGravity,
                            accessibleHeight,
                            mExpandedHeight
                        )
                    )
                }
            }
        }
    }

    fun isCancelable(): Boolean = cancelable

    fun dismiss() {
        if (dismissing) return

        val outListener: AnimationListener = object : AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Removal is posted to run later on the UI thread instead of inside the animation
                // callback. dismissing is cleared there, so a new dismiss() is ignored until the
                // view is gone.
                contentRoot.post(object : Runnable {
                    override fun run() {
                        contentRoot.removeView(baseContainer)
                        dismissing = false

                        if (dispatchingCallback != null) {
                            val notificationFragment = dispatchingCallback.target as NotificationFragment
                            notificationFragment.viewModel.sendViewEvent(
                                ViewEventsContainer.Dismiss)
                        }
                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation) {
                //do nothing
            }

            override fun onAnimationStart(animation: Animation) {
                //do nothing
            }
        }

        outAnimation.setAnimationListener(outListener)
        contentContainer.startAnimation(outAnimation)
        dismissing = true
    }

    fun show() {
        // findViewById searches the whole content tree, so this returns early while any DialogPlus
        // container is already attached.
        if (contentRoot.findViewById<View?>(R.id.dialogplus_outmost_container) != null) return

        contentRoot.addView(this.baseContainer)

        contentContainer.startAnimation(inAnimation)
        contentContainer.requestFocus()
        // The holder gets its owner only after the container is attached and the in-animation has
        // started.
        holder.setOwner(ShowCallback(this))
    }

    companion object {
        @JvmStatic
        fun visitViewTree(view: View?) {
            if (view == null) return

            if (view is ViewGroup) {
                for (i in view.childCount - 1 downTo 0) {
                    val v = view.getChildAt(i)
                    visitViewTree(v)
                }
            }

            if (view.id != -1) {
                // The type check has no effect; no listener is attached here.
                view is AdapterView<*>
            }
        }
    }
}
