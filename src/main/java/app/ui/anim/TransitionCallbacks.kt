/*
 * Implements l_2.d_2 by forwarding each of its five methods to one optional lambda and passing the
 * l_2 along. A null lambda makes that method a no-op. The letters don't follow constructor order:
 * a calls cancel, b start, c pause, d end, e resume.
 */
package app.ui.anim

import d5.l_2

class TransitionCallbacks(
    private val startCallback: ((transition: l_2) -> Unit)? = null,
    private val endCallback: ((transition: l_2) -> Unit)? = null,
    private val cancelCallback: ((transition: l_2) -> Unit)? = null,
    private val pauseCallback: ((transition: l_2) -> Unit)? = null,
    private val resumeCallback: ((transition: l_2) -> Unit)? = null
) : l_2.d_2 {
    override fun a(transition: l_2) {
        cancelCallback?.invoke(transition)
    }

    override fun b(transition: l_2) {
        startCallback?.invoke(transition)
    }

    override fun c(transition: l_2) {
        pauseCallback?.invoke(transition)
    }

    override fun d(transition: l_2) {
        endCallback?.invoke(transition)
    }

    override fun e(transition: l_2) {
        resumeCallback?.invoke(transition)
    }
}
