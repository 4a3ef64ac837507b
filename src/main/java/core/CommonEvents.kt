package core

import core.base.UiEvent

/** The events every compose view model hands its screen (a toast). */
object CommonEvents {
    object Toast {
        typealias ToastMessage = UiEvent.ToastEvent.ToastMessage
    }
}
