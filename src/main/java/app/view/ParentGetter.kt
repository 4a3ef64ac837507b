/*
 * Function object that returns the given ViewParent's own parent, which may be null.
 */
package app.view

import android.view.ViewParent

object ParentGetter : (ViewParent) -> ViewParent? {

    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
