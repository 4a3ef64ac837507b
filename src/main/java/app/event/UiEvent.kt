/*
 * UI events for home navigation and sharing. Signals without data are singleton objects compared
 * by identity. Clicks and share requests are data classes that carry their parameters.
 */
package app.event

import app.model.response.MenuItemData

sealed class UiEvent {

    object HomeBackEvent : UiEvent()

    object ShareCloseEvent : UiEvent()

    data class HomeClickEvent(val isHistoryBack: Boolean = false): UiEvent()

    object ShareOpenEvent : UiEvent()

    object ShareCancelEvent : UiEvent()

    //공유하기 버튼을 클릭했을때
    data class ShareClickEvent(
        val shareType: ShareType,
        val shareContentId: String,
        val shareDescription: String,
    ) : UiEvent()

    //이벤트 카카오톡 공유
    data class ShareByKakaoTalkEvent(
        val eventId: String,
        val description: String
    ) : UiEvent()

    //제품 카카오톡 공유
    data class ShareProductByKakaoTalkEvent(val productData: MenuItemData.OptionGroup) : UiEvent()

    /**
     * The kind of content a ShareClickEvent refers to; shareContentId is read as an id of this
     * kind.
     */
    enum class ShareType {
        Store,
        Event,
        Product
    }


}
