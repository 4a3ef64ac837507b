/*
 * Posts the text typed in an EditText as a new comment on the fragment's event, hiding the
 * keyboard first.
 */
package com.zenvarel.app.page.event_frag.legacy

import android.widget.EditText
import app.events.CommentsViewModel

class CommentsSendHandler(
    private val fragment: EventPageFragment
) : (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        with(fragment) {
            this.activity?.closeKeyboard()
            CommentsViewModel.postComment(
                viewModel.commentsViewModel,
                eventId,
                editText.text.toString()
            )
            // Cleared only after the text has been read for posting.
            editText.setText("")
        }

    }
}
