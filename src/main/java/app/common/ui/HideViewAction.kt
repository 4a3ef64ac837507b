/*
 * Click action that sets the referenced view to GONE and then runs the completion callback.
 */
package app.common.ui

import android.view.View

import kotlin.jvm.internal.Ref

class HideViewAction(
    private val view: Ref.ObjectRef<View>,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        view.element.visibility = View.GONE
        onComplete.invoke()
    }
}
