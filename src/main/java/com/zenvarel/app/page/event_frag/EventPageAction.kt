/*
 * Defines the closed set of view events for the page: replacing the text field value, adding text,
 * removing an entry by id, refreshing and resetting.
 */
package com.zenvarel.app.page.event_frag

import androidx.compose.ui.text.input.TextFieldValue
import core.base.ViewEvent

sealed class EventPageAction : ViewEvent {
    data class UpdateTextFieldValueAction(val textFieldValue: TextFieldValue
    ) : EventPageAction()

    data class RemoveAction(val id: String) : EventPageAction()

    data class AddTextAction(val text: String) : EventPageAction()

    object RefreshAction : EventPageAction()

    object ResetAction : EventPageAction()

}
