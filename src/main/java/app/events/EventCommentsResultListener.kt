/*
 * Launches a comment-deletion coroutine for the stored event and comment in the comments view
 * model's scope, but only when the result bundle has "isResult" set to true. A missing or false
 * flag does nothing.
 */
package app.events

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenvarel.app.page.event_frag.legacy.EventPageFragment
import kotlinx.coroutines.launch
import app.model.response.CommentsEntity

internal class EventCommentsResultListener(
    val fragment: EventPageFragment,
    val eventId: String,
    val commentsEntity: CommentsEntity
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.viewModel.commentsViewModel.apply {
                viewModelScope.launch {
                    DeleteEventsCommentsCoroutine(
                        this@apply,
                        eventId,
                        commentsEntity
                    )
                }
            }
        }
    }
}
