/*
 * Holds the observable parts of a comments screen: the loaded comment list, a flag for showing a
 * load-more button, and the starting text field value.
 */
package app.detail

import app.model.response.CommentsEntity
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import androidx.compose.ui.text.input.TextFieldValue

data class CommentsState(
    val commentsList: ListStateHolder<CommentsEntity>,
    val isVisibleLoadMoreButton: ObservableState2<Boolean>,
    val initialQuery: ObservableState2<TextFieldValue>,
) : ViewState {
    /**
     * The output names the type State, not CommentsState.
     */
    override fun toString(): String =
        "State(commentsList=$commentsList, isVisibleLoadMoreButton=$isVisibleLoadMoreButton, initialQuery=$initialQuery)"
}
