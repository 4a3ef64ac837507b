/*
 * Holds the state of an event page as separate holders: the fetched event body with its text and
 * image fields, a tag list and selected tag, the products loaded for tags, answer and share-dialog
 * flags, a button, an image type and detail HTML. Every field but the last is an ObservableState2
 * or ListStateHolder, while isWebViewDestroyState is a plain Compose MutableState. Because this is
 * a data class, equality and copy() compare the holder objects, not only the values they contain.
 */
package app.detail

import app.model.response.EventBodyData
import app.model.response.ProductListData
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import androidx.compose.runtime.MutableState

data class EventPageState(
    val eventBodyData: ObservableState2<EventBodyData.DataBean?>,
    val name: ObservableState2<String?>,
    val title: ObservableState2<String?>,
    val text: ObservableState2<String?>,
    val dateText: ObservableState2<String?>,
    val heading: ObservableState2<String?>,
    val imageUrl: ObservableState2<String?>,
    val isTag: ObservableState2<Boolean>,
    val tags: ListStateHolder<EventBodyData.DataBean.TagBean>,
    val selectedTag: ObservableState2<EventBodyData.DataBean.TagBean?>,
    val tagsProductsList: ListStateHolder<ProductListData.CouponProduct>,
    val isAnswer: ObservableState2<Boolean>,
    val button: ObservableState2<EventBodyData.DataBean.ButtonBean?>,
    val imageType: ObservableState2<String?>,
    val detailHtml: ObservableState2<String?>,
    val isShowShareDialog: ObservableState2<Boolean>,
    val isWebViewDestroyState: MutableState<Boolean>,
) : ViewState {
    /**
     * Prints all seventeen fields under the name State.
     */
    override fun toString(): String =
        "State(eventBodyData=$eventBodyData, name=$name, title=$title, text=$text, dateText=$dateText, " +
            "heading=$heading, imageUrl=$imageUrl, isTag=$isTag, tags=$tags, selectedTag=$selectedTag, " +
            "tagsProductsList=$tagsProductsList, isAnswer=$isAnswer, button=$button, imageType=$imageType, " +
            "detailHtml=$detailHtml, isShowShareDialog=$isShowShareDialog, isWebViewDestroyState=$isWebViewDestroyState)"
}
