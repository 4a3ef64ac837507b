/*
 * Binds the comment input row and reacts to its send button and text field. The send callback is
 * stored on the holder and read at click time, so the callback from the latest bind is the one
 * used. The text watcher updates the send icon through a new SendIconUpdater on every change.
 */
package app.epoxy.item

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.extension.setDelayedClickListener
import com.zenvarel.databinding.EpoxyItemCommentsInputBinding
import core.base.ViewBindingHolder

class CommentsInputHolder : ViewBindingHolder<EpoxyItemCommentsInputBinding>(EpoxyItemCommentsInputBinding::bind) {
    var onSendClick: ((EditText) -> Unit)? = null

    override fun onViewBound() {
        view.apply {
            ibtnSend.setDelayedClickListener {
                // Empty input never reaches the callback. The callback receives the EditText
                // itself, not its text.
                if (etComments.text?.isNotEmpty() == true) {
                    onSendClick?.invoke(etComments)
                }
            }

            // Switch the send icon between black and gray as the comment text changes
            root.post {
                etComments.doAfterTextChanged { text ->
                    SendIconUpdater(this, text).update()
                }
            }
        }
    }
}
class SendIconUpdater(private val binding: EpoxyItemCommentsInputBinding,
                      private val text: Any?) {

    fun update() {
        with (binding.ibtnSend) {
            if (text.toString().isNotEmpty()) {
                setImageResource(com.zenvarel.R.drawable.ic_icons_24_pt_ic_send_black_24_pt)
            } else {
                setImageResource(com.zenvarel.R.drawable.ic_icons_24_pt_ic_send_gray_24_pt)
            }
        }
    }
}
