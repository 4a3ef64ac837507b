/*
 * Constraint block for the review text field that centers it vertically in the parent and places
 * it horizontally between the parent's start and the given reference's start.
 */
package app.ratingbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainLayoutAction(private val verticalRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(top = parent.top, bottom = parent.bottom)
        linkTo(start = parent.start, end = verticalRef.start)
    }
}
