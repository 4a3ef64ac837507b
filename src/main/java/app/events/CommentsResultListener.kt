/*
 * Bundle callback: when the bundle has isResult true, it clears the fragment's reload flag and
 * asks its view model to delete the given comment.
 */
package app.events

import android.os.Bundle
import app.model.response.CommentsEntity
import com.zenvarel.app.page.event_frag.legacy.CommentsFragment

class CommentsResultListener(
    val fragment: CommentsFragment,
    val eventId: String,
    val commentsEntity: CommentsEntity,
) : ((Bundle) -> Unit) {
    override fun invoke(_bundle: Bundle) {
        // A missing key reads as false, so nothing is deleted.
        if (_bundle.getBoolean("isResult", false)) {
            fragment.viewModel.needsReload = false
            fragment.viewModel.deleteEventsComments(eventId, commentsEntity)
        }
    }
}
